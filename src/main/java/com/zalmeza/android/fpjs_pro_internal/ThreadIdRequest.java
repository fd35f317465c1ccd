package com.zalmeza.android.fpjs_pro_internal;

/**
 * A PivotResult labelled with the thread component type's catalog label, plus a static thread id
 * read through Process.myTid on the first call and every 5117088th call.
 */
public final class ThreadIdRequest extends PivotResult {
    public static int callCounter;
    public static int cachedThreadId;

    public ThreadIdRequest(String str, PivotResult.Mode mode) {
        super(ComponentTypes.threadType.catalog.getLabel(), str, mode);
    }

    // Refreshes the cached thread id once every 5117088 calls.
    public static int getThreadId() {
        int counter = callCounter;
        int remainder = counter % 5117088;
        callCounter = counter + 1;
        if (remainder != 0) {
            return cachedThreadId;
        }
        // The cache is shared by all threads, so most calls get the id of whichever thread last
        // refreshed it.
        return cachedThreadId = android.os.Process.myTid();
    }
}
