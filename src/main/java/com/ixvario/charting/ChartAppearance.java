/*
 * Declares an empty interface with no members.
 */
package com.ixvario.charting;

public interface ChartAppearance {
}
