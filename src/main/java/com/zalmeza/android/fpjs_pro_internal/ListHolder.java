package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

/**
 * Wraps a list as a ContextA result: evaluate hands back the list given to the constructor through
 * getList. The flowState and flowStep updates along the way never change what is returned.
 */
public final class ListHolder extends ContextA<List<? extends TableDecoder>> {
    private static int flowState;
    private static int flowStep = 1;
    public static int callCounter;
    public static int cachedCpuTime;
    private final List list;

    public ListHolder(List list) {
        super(null);
        this.list = list;
    }

    private List getList() {
        int i = flowState = (flowStep + 5) % 128;
        List list = this.list;
        flowStep = (i + 81) % 128;
        return list;
    }

    // Refreshes the cached CPU time once every 7003507 calls.
    public static int elapsedCpuTime() {
        // Counter value 0 and each multiple of 7003507 read the process CPU time in milliseconds,
        // narrowed to int; every other call returns the cached value.
        int counter = callCounter;
        int remainder = counter % 7003507;
        callCounter = counter + 1;
        if (remainder != 0) {
            return cachedCpuTime;
        }
        return cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
    }

    @Override
    public final Object evaluate() {
        int i = flowState;
        flowStep = ((i & 91) + (i | 91)) % 128;
        List list = getList();
        int i2 = flowState;
        flowStep = ((i2 & 17) + (i2 | 17)) % 128;
        return list;
    }
}
