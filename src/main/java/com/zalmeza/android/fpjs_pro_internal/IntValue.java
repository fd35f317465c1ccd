/*
 * Wraps a fixed int and returns it boxed from evaluate. Along the way, evaluate and readValue
 * advance two static counters shared by every instance and throw when a derived sum is even. A
 * static helper samples process CPU time on a call-count schedule.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Process;

public final class IntValue extends RandomSource3<Integer> {
    public static int callCount7;
    public static int cachedCpuTime;
    private static int sequenceA;
    private static int sequenceB = 1;
    private final int value;

    public IntValue(int i) {
        super(null);
        this.value = i;
    }

    private Integer readValue() {
        sequenceA = (sequenceB + 67) % 128;
        Integer valueOf = Integer.valueOf(this.value);
        int step = sequenceA + 13;
        sequenceB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return valueOf;
    }

    /**
     * CPU time is read on call 0 and on every 5945561st call after it, and the long is narrowed to
     * its low 32 bits.
     */
    public static int nextElapsedCpuTime() {
        int count = callCount7;
        int phase = count % 5945561;
        callCount7 = count + 1;
        return phase == 0 ? (cachedCpuTime = (int) Process.getElapsedCpuTime()) : cachedCpuTime;
    }

    @Override
    public final Object evaluate() {
        // The or-shift-minus-xor form equals current + 43. From the initial sequenceB of 1 this
        // gives 44, readValue's step is 81 (odd) and mixed becomes 68 + 79 = 147 (odd), so the
        // first call returns the value.
        int current = sequenceB;
        sequenceA = (((current | 0x2b) << 1) - (current ^ 0x2b)) % 128;
        Integer readValue = readValue();
        int next = sequenceA;
        int mixed = (next & 0x4f) + (next | 0x4f);
        sequenceB = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return readValue;
    }
}
