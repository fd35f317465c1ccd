/*
 * Reads and writes boolean and string values in one private SharedPreferences file named after the
 * package plus "_preferences", looked up through the MainApplication instance on every call;
 * missing keys give false or null unless a default is passed.
 */
package com.ixvario.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvario.MainApplication;

public abstract class PreferenceUtils {

    public static boolean readBoolean(String key) {
        return readBoolean(key, false);
    }

    public static boolean readBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    private static SharedPreferences getPreferences() {
        Context context = MainApplication.getInstance().getApplicationContext();
        String name = context.getPackageName() + "_preferences";
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String readString(String key) {
        return readString(key, null);
    }

    public static String readString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void writeBoolean(String key, boolean value) {
        // apply() changes the in-memory value at once and writes to disk in the background,
        // reporting no result.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void writeString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

}
