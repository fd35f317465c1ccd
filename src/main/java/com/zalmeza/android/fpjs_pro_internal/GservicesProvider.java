/*
 * Holds a content URI for the Google Services Framework gservices provider, chosen once in the
 * static initializer from the running API level and handed out by getUri. The stored string never
 * changes after class initialization, so every getUri call returns the same value.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Build;

abstract public class GservicesProvider {

    /**
     * Assigned only in the static initializer, so its value depends solely on the API level at
     * class load.
     */
    private static final String uri;
    /**
     * Static counters rewritten by the initializer and by getUri; the returned URI is never
     * computed from them.
     */
    private static int lastIndex = 0;
    private static int index = 1;
    private static int guard;
    private static int seed;

    static {
        guard = 1;
        int i;
        String str;
        // From API 35 upward the URI carries an extra prefix path segment; below that the bare
        // provider URI is used.
        if (Build.VERSION.SDK_INT >= 35) {
            i = seed;
            int sum = (i & 115) + (i | 115);
            guard = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            str = "content://com.google.android.gsf.gservices/prefix";
        } else {
            str = "content://com.google.android.gsf.gservices";
        }
        uri = str;
        int next = seed + 93;
        guard = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public static final String getUri() {
        int i = index;
        lastIndex = ((i & 77) + (i | 77)) % 128;
        String str = uri;
        int m = lastIndex + 107;
        index = m % 128;
        if (m % 2 == 0) {
            int res = 88 / 0;
        }
        return str;
    }

}
