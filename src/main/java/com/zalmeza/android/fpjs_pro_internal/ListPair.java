/*
 * Immutable holder of two lists fixed at construction and read back through getFirst and
 * getSecond. The lists are stored by reference, so changes the caller makes to them later show
 * through both getters.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class ListPair {
    /**
     * Static counters that each getter rewrites on every read; the returned list is never derived
     * from them.
     */
    private static int lastGuard = 0;
    private static int guardSeed = 1;
    private final List first;
    private final List second;

    public ListPair(List first, List second) {
        this.first = first;
        this.second = second;
    }

    public final List getFirst() {
        int a = guardSeed;
        List l = first;
        int i = (a & 5) + (a | 5);
        lastGuard = i % 128;
        if (i % 2 != 0) {
            int guard = 38 / 0;
        }
        return l;
    }

    public final List getSecond() {
        int a = guardSeed;
        List l = second;
        int i = ((a | 81) << 1) - (a ^ 81);
        lastGuard = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return l;
    }
}
