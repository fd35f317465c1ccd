/*
 * Wraps a list of FingerprintItem and hands it back from evaluate. Two static counters shared by
 * all instances are advanced on each call, and their parity decides whether the call throws. A
 * static helper caches a bounded random int on a call-count schedule.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;
import java.util.Random;

public final class ListValue extends RandomSource3<List<? extends FingerprintItem>> {
    public static int callCount6;
    public static int cachedRandom2;
    private static int sequenceA;
    private static int sequenceB = 1;
    private final List values;

    public ListValue(List list) {
        super(null);
        this.values = list;
    }

    private List readValues() {
        int next = (sequenceA + 105) % 128;
        sequenceB = next;
        List list = this.values;
        sequenceA = (((next | 0x57) << 1) - (next ^ 0x57)) % 128;
        return list;
    }

    public static int nextRandomSeed() {
        int count = callCount6;
        int phase = count % 8999601;
        callCount6 = count + 1;
        // The bound keeps each fresh draw in the range 0 to 288794868, and the draw happens only
        // on call 0 and every 8999601st call.
        return phase == 0 ? (cachedRandom2 = new Random().nextInt(288794869)) : cachedRandom2;
    }

    @Override
    public final Object evaluate() {
        int current = sequenceA;
        // The xor plus shifted-and form equals current + 111. The initial sequenceA of 0 gives
        // 111, which is odd, so the list is returned. An even sum throws after readValues still
        // updates the counters.
        int mixed = (current ^ 0x6f) + ((current & 0x6f) << 1);
        sequenceB = mixed % 128;
        if (mixed % 2 == 0) {
            readValues();
            throw null;
        }
        return readValues();
    }
}
