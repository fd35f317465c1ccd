/*
 * Writes a pair's first value as the key and its second as a string value, then returns the same
 * map for chaining.
 */
package com.ixvario.react;

import com.facebook.react.bridge.WritableNativeMap;

import kotlin.Pair;

public abstract class WritableMapUtils {
    public static final WritableNativeMap putPair(WritableNativeMap map, Pair<String, String> pair) {
        map.putString(pair.getFirst(), pair.getSecond());
        return map;
    }
}
