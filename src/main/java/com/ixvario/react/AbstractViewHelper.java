/*
 * Declares an empty abstract class with no fields, methods or state.
 */
package com.ixvario.react;

public abstract class AbstractViewHelper {
}
