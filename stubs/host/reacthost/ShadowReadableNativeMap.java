// Part of the React Native host stand-in (tests only): a Robolectric shadow for React Native's
// native maps. The values live in a Java map here instead of in C++; React Native's own Java code
// of ReadableNativeMap reads them through the import methods shadowed below.
package reacthost;

import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;

@Implements(ReadableNativeMap.class)
public class ShadowReadableNativeMap {
    final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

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
        return values.values().stream().map(ShadowReadableNativeMap::typeOf).toArray();
    }

    static ReadableType typeOf(Object v) {
        if (v == null) return ReadableType.Null;
        if (v instanceof Boolean) return ReadableType.Boolean;
        if (v instanceof Number) return ReadableType.Number;
        if (v instanceof String) return ReadableType.String;
        if (v instanceof ReadableNativeMap) return ReadableType.Map;
        if (v instanceof ReadableNativeArray) return ReadableType.Array;
        throw new IllegalArgumentException("not a bridge value: " + v.getClass());
    }
}
