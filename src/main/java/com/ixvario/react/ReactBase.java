/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.ixvario.react;

public abstract class ReactBase {
}
