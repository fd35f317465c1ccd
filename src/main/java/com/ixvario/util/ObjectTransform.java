package com.ixvario.util;

/**
 * A one-argument mapping.
 */
public interface ObjectTransform<V, R> {
    R call(V v1);
}
