// Part of the React Native host stand-in (tests only): see ShadowReadableNativeArray.
package reacthost;

import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Pushes append to the inherited values list in call order; pushInt stores its value as a double.
 */
@Implements(WritableNativeArray.class)
public class ShadowWritableNativeArray extends ShadowReadableNativeArray {
    @Implementation
    public void pushNull() {
        values.add(null);
    }

    @Implementation
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Implementation
    public void pushDouble(double value) {
        values.add(value);
    }

    @Implementation
    public void pushInt(int value) {
        values.add((double) value);
    }

    @Implementation
    public void pushLong(long value) {
        values.add(value);
    }

    @Implementation
    public void pushString(String value) {
        values.add(value);
    }

    @Implementation
    protected void pushNativeArray(ReadableNativeArray value) {
        values.add(value);
    }

    @Implementation
    protected void pushNativeMap(ReadableNativeMap value) {
        values.add(value);
    }
}
