/*
 * Holds a string that evaluate returns after stepping two static counters shared by all instances.
 * Either step can raise an exception, depending on the parity of the counter sums.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class NameValue extends RandomSource3<String> {
    private static int sequenceB = 1;
    private static int sequenceA;
    private final String value;

    public NameValue(String str) {
        super(null);
        this.value = str;
    }

    private String readValue() {
        int next = sequenceB = (sequenceA + 79) % 128;
        String str = this.value;
        // An odd step here makes the division below throw ArithmeticException.
        int step = next + 109;
        sequenceA = step % 128;
        if (step % 2 != 0) {
            int trap = 28 / 0;
        }
        return str;
    }

    @Override
    public final Object evaluate() {
        int current = sequenceA;
        // This sets sequenceB to sequenceA + 45. From the initial state of 0, readValue gets
        // sequenceB 79 and step 188 (even) and leaves sequenceA at 60. The sum 60 + 67 = 127 is
        // odd, so the first call returns the string.
        sequenceB = (((current | 0x2d) << 1) - (current ^ 0x2d)) % 128;
        String str = readValue();
        int latest = sequenceA;
        int mixed = (latest ^ 0x43) + ((latest & 0x43) << 1);
        sequenceB = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return str;
    }
}
