/*
 * Reads and writes string settings in the private preferences file named after the package plus
 * "_preferences". This is the same file PreferenceManager uses as its default.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The K-line module's string settings (IndexManager's "chart_index_config"), in the app's default
 * preferences file.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        // Returns defValue when the key is absent.
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getString already sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
