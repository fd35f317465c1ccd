package com.ixvario.kline.testing;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * new WritableNativeMap() without libreactnativejni: the native puts store into a Java map, and
 * ReadableNativeMap's native imports read it back, so the real getters and toHashMap work.
 * Needs @Config(instrumentedPackages = "com.facebook.react.bridge").
 */
public final class ShadowNativeMaps {
    private ShadowNativeMaps() {
    }

    @Implements(value = ReactBridge.class, isInAndroidSdk = false)
    public static class ShadowReactBridge {
        @Implementation
        protected static void staticInit() {
        }
    }

    @Implements(value = ReadableNativeMap.class, isInAndroidSdk = false)
    public static class ShadowReadableNativeMap {
        final Map<String, Object> values = new LinkedHashMap<>();

        @Implementation
        protected String[] importKeys() {
            return values.keySet().toArray(new String[0]);
        }

        @Implementation
        protected Object[] importValues() {
            return values.values().toArray();
        }

        @Implementation
        protected Object[] importTypes() {
            return values.values().stream().map(v -> v == null ? ReadableType.Null
                    : v instanceof Boolean ? ReadableType.Boolean
                    : v instanceof Number ? ReadableType.Number
                    : v instanceof String ? ReadableType.String
                    : v instanceof ReadableNativeMap ? ReadableType.Map : ReadableType.Array).toArray();
        }
    }

    @Implements(value = WritableNativeMap.class, isInAndroidSdk = false)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        protected void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Implementation
        protected void putDouble(String key, double value) {
            values.put(key, value);
        }

        @Implementation
        protected void putInt(String key, int value) {
            values.put(key, (double) value);
        }

        @Implementation
        protected void putNull(String key) {
            values.put(key, null);
        }

        @Implementation
        protected void putString(String key, String value) {
            values.put(key, value);
        }

        @Implementation
        protected void putNativeMap(String key, ReadableNativeMap value) {
            values.put(key, value);
        }
    }
}
