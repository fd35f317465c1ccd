/*
 * Wraps an integer and a result code in a payload under the integer key. It also gives a cached
 * uptime reading that shared static counters refresh.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.SystemClock;

public final class IntegerRequest extends EventPayload {
    public static int counter;
    public static int lastUptime;

    public IntegerRequest(Integer value, EventPayload.ResultCode mode) {
        super(ResultKeys.IntegerKey.INSTANCE.getKey(), value, mode);
    }

    public static int nextCounter() {
        int counterLocal = counter++;
        // Uptime is re-read on the first call and every 7828748th call after it, and other calls
        // return the cached value.
        if (counterLocal % 7828748 == 0) {
            lastUptime = (int) SystemClock.uptimeMillis();
        }
        return lastUptime;
    }
}
