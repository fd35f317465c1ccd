// Part of the React Native host stand-in (tests only): see ShadowReadableNativeMap.
package reacthost;

import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Puts store into the inherited values map, replacing an earlier value for the key; ints become
 * doubles, and mergeNativeMap copies another shadow's entries over these.
 */
@Implements(WritableNativeMap.class)
public class ShadowWritableNativeMap extends ShadowReadableNativeMap {
    @Implementation
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Implementation
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Implementation
    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    @Implementation
    public void putLong(String key, long value) {
        values.put(key, value);
    }

    @Implementation
    public void putNull(String key) {
        values.put(key, null);
    }

    @Implementation
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Implementation
    protected void putNativeMap(String key, ReadableNativeMap value) {
        values.put(key, value);
    }

    @Implementation
    protected void putNativeArray(String key, ReadableNativeArray value) {
        values.put(key, value);
    }

    @Implementation
    protected void mergeNativeMap(ReadableNativeMap source) {
        ShadowReadableNativeMap other = Shadow.extract(source);
        values.putAll(other.values);
    }
}
