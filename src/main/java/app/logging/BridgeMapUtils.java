/*
 * Null-tolerant readers for React Native bridge maps. Every getter returns the stored value only
 * when the map is non-null and holds the key with a non-null value; otherwise it returns the
 * default or null. parseIntOr turns a string into an int with the same fallback.
 */
package app.logging;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public final class BridgeMapUtils {
   public static final BridgeMapUtils instance = new BridgeMapUtils();

   private BridgeMapUtils() {
   }

   public static final ReadableArray getArray(ReadableMap map, String key) {
      return map != null && map.hasKey(key) && !map.isNull(key) ? map.getArray(key) : null;
   }

   public static final boolean getBooleanOr(ReadableMap map, String key, boolean defaultValue) {
      return map != null && map.hasKey(key) && !map.isNull(key) ? map.getBoolean(key) : defaultValue;
   }

   public static final double getDoubleOr(ReadableMap map, String key, double defaultValue) {
      return map != null && map.hasKey(key) && !map.isNull(key) ? map.getDouble(key) : defaultValue;
   }

   public static final float getFloatOr(ReadableMap map, String key, float defaultValue) {
      // Read as a double and narrowed, so precision beyond float is lost.
      return map != null && map.hasKey(key) && !map.isNull(key) ? (float)map.getDouble(key) : defaultValue;
   }

   public static final int getIntOr(ReadableMap map, String key, int defaultValue) {
      return map != null && map.hasKey(key) && !map.isNull(key) ? map.getInt(key) : defaultValue;
   }

   public static final ReadableMap getMap(ReadableMap map, String key) {
      return map != null && map.hasKey(key) && !map.isNull(key) ? map.getMap(key) : null;
   }

   public static final String getString(ReadableMap map, String key) {
      // A missing key, a null value and a null map all give null.
      return getStringOr(map, key, null);
   }

   public static final String getStringOr(ReadableMap map, String key, String defaultValue) {
      return map != null && map.hasKey(key) && !map.isNull(key) ? map.getString(key) : defaultValue;
   }

   /**
    * Null or unparsable text, such as '12a' or an out-of-range number, returns defaultValue.
    */
   public static final int parseIntOr(String value, int defaultValue) {
      if (value == null) {
         return defaultValue;
      } else {
         try {
            defaultValue = Integer.parseInt(value);
         } catch (Exception e) {
         }

         return defaultValue;
      }
   }
}
