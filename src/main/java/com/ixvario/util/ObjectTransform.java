package com.ixvario.util;

/**
 * An untyped one-argument mapping; casting is left to the caller.
 */
public interface ObjectTransform {
    Object call(Object v1);
}
