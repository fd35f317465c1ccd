// Part of the React Native host stand-in (tests only): a Robolectric shadow for React Native's
// native arrays, their values in a Java list (see ShadowReadableNativeMap).
package reacthost;

import com.facebook.react.bridge.ReadableNativeArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(ReadableNativeArray.class)
public class ShadowReadableNativeArray {
    final ArrayList<Object> values = new ArrayList<>();

    @Implementation
    protected Object[] importArray() {
        return values.toArray();
    }

    @Implementation
    protected Object[] importTypeArray() {
        return values.stream().map(ShadowReadableNativeMap::typeOf).toArray();
    }
}
