/*
 * Wraps a fixed string and returns it from evaluate, while two static counters shared by all
 * instances decide by parity whether the call throws. A static helper caches the process uid on a
 * call-count schedule.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Process;

public final class StringValue extends RandomSource3<String> {
    public static int callCount5;
    public static int cachedUid;
    private static int sequenceA;
    private static int sequenceB = 1;

    private final String value;

    public StringValue(String str) {
        super(null);
        this.value = str;
    }

    private String readValue() {
        // Both identity-hash results are discarded, so the only effects of readValue are the field
        // read and the counter update.
        System.identityHashCode(this);
        System.identityHashCode(this);
        String str = this.value;
        sequenceB = (sequenceA + 103) % 128;
        return str;
    }

    public static int nextUid() {
        int count = callCount5;
        int phase = count % 9928775;
        callCount5 = count + 1;
        // The uid is read on call 0 and every 9928775th call after it; other calls return the
        // cached value.
        return phase == 0 ? (cachedUid = Process.myUid()) : cachedUid;
    }

    @Override
    public final Object evaluate() {
        // From the initial sequenceA of 0 the step is 21 (odd). readValue then sets sequenceB to
        // 103, and mixed becomes 103 + 3 = 106 (even), so the first call returns the string.
        int step = sequenceA + 21;
        sequenceB = step % 128;
        if (step % 2 == 0) {
            readValue();
            throw null;
        }
        String str = readValue();
        int current = sequenceB;
        int mixed = ((current | 3) << 1) - (current ^ 3);
        sequenceA = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return str;
    }
}
