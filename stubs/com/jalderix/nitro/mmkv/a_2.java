// A stand-in for the MMKV package's native-library loader, not MMKV: libmmkv can't load on the
// JVM, so this only records that the app asked for it.
package com.jalderix.nitro.mmkv;

import android.util.Log;

public class a_2 {
    private static boolean requested;

    public static void c() {
        requested = true;
        Log.i("MMKV", "native library load requested (not loadable on the JVM)");
    }

    public static boolean isRequested() {
        return requested;
    }
}
