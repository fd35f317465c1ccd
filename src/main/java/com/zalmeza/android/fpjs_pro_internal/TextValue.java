/*
 * Wraps a fixed string and returns it from evaluate, with parity checks on a static counter sum.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TextValue extends RandomSource3<String> {
    private static int sequenceA;
    private static int sequenceB = 1;
    private final String value;

    public TextValue(String str) {
        super(null);
        this.value = str;
    }

    private String readValue() {
        // sequenceA is only read in this class, so it stays 0 and the step is always 15 (odd).
        // This check therefore never raises.
        int current = sequenceA;
        String str = this.value;
        int step = current + 15;
        sequenceB = step % 128;
        if (step % 2 == 0) {
            int trap = 24 / 0;
        }
        return str;
    }

    @Override
    public final Object evaluate() {
        int current = sequenceA;
        // The and-plus-or form equals current + 31, which is always 31 here, so parity is 1 and
        // every call returns the string. readValue runs before the parity test.
        int mixed = (current & 0x1f) + (current | 0x1f);
        sequenceB = mixed % 128;
        int parity = mixed % 2;
        String readValue = readValue();
        if (parity == 0) {
            int trap = 62 / 0;
        }
        return readValue;
    }
}
