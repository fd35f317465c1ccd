// Part of the React Native host stand-in (tests only): bridge values to and from JSON.
package reacthost;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {
    private Json() {
    }

    public static String of(Object value) {
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(plain(value));
    }

    static Object plain(Object v) {
        if (v instanceof ReadableMap) return plain(((ReadableMap) v).toHashMap());
        if (v instanceof ReadableArray) return plain(((ReadableArray) v).toArrayList());
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : new java.util.TreeMap<>((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), plain(e.getValue()));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(plain(o));
            return l;
        }
        if (v instanceof Object[]) {
            List<Object> l = new ArrayList<>();
            for (Object o : (Object[]) v) l.add(plain(o));
            return l;
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !Double.isInfinite((Double) v)) {
            return ((Double) v).longValue();
        }
        if (v instanceof Number || v instanceof Boolean || v instanceof String || v == null) return v;
        return String.valueOf(v);
    }

    /** A JSON value as JS hands it to native code: objects as maps, arrays, numbers as doubles. */
    public static Object bridge(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            JavaOnlyMap map = new JavaOnlyMap();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                Object v = bridge(en.getValue());
                if (v == null) map.putNull(en.getKey());
                else if (v instanceof String) map.putString(en.getKey(), (String) v);
                else if (v instanceof Double) map.putDouble(en.getKey(), (Double) v);
                else if (v instanceof Boolean) map.putBoolean(en.getKey(), (Boolean) v);
                else if (v instanceof JavaOnlyMap) map.putMap(en.getKey(), (JavaOnlyMap) v);
                else map.putArray(en.getKey(), (JavaOnlyArray) v);
            }
            return map;
        }
        if (e.isJsonArray()) {
            JavaOnlyArray array = new JavaOnlyArray();
            for (JsonElement item : (JsonArray) e) {
                Object v = bridge(item);
                if (v == null) array.pushNull();
                else if (v instanceof String) array.pushString((String) v);
                else if (v instanceof Double) array.pushDouble((Double) v);
                else if (v instanceof Boolean) array.pushBoolean((Boolean) v);
                else if (v instanceof JavaOnlyMap) array.pushMap((JavaOnlyMap) v);
                else array.pushArray((JavaOnlyArray) v);
            }
            return array;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isNumber()) return e.getAsDouble();
        return e.getAsString();
    }
}
