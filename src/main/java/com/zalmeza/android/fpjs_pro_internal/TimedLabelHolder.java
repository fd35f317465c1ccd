/*
 * Holds a fixed item list, enabled flag, label and timestamp. Its accessors also step the shared
 * static counters, and getTotalMemory returns a cached reading of the runtime's total memory.
 * mapAndJoinFailedLabels tests its other arguments arithmetically to decide whether to return the
 * items or the label of the holder passed in args[0].
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class TimedLabelHolder {
    /**
     * callCounter and totalMemory back getTotalMemory. flowIndex and flowStep are step counters
     * that the accessors update.
     */
    public static int callCounter;
    public static int totalMemory;
    private static int flowIndex;
    private static int flowStep = 1;
    private final List items;
    private final boolean enabled;
    private final String label;
    private final long timestamp;

    public TimedLabelHolder(List items, boolean enabled, String label, long timestamp) {
        this.items = items;
        this.enabled = enabled;
        this.label = label;
        this.timestamp = timestamp;
    }

    private static Object setAction(Object[] args) {
        TimedLabelHolder timedLabelHolder = (TimedLabelHolder) args[0];
        int previous = flowIndex;
        // The expression equals previous + 1, so the method throws a NullPointerException exactly
        // when flowIndex is odd; with flowIndex 0 it returns the label.
        int next = ((previous | 1) << 1) - (previous ^ 1);
        flowStep = next % 128;
        int parity = next % 2;
        String label = timedLabelHolder.label;
        if (parity == 0) {
            throw null;
        }
        return label;
    }

    public static int getTotalMemory() {
        int count = TimedLabelHolder.callCounter;
        // Re-reads memory on the first call and every 6826473rd call after it; the int cast keeps
        // only the low 32 bits of the total.
        int remainder = count % 6826473;
        TimedLabelHolder.callCounter = count + 1;
        return remainder == 0 ? TimedLabelHolder.totalMemory = (int) Runtime.getRuntime().totalMemory() : TimedLabelHolder.totalMemory;
    }

    public final boolean isEnabled() {
        int previous = flowIndex;
        // (previous & 1) + (previous | 1) equals previous + 1, so an odd flowIndex divides by zero
        // and throws an ArithmeticException.
        int next = (previous & 1) + (previous | 1);
        flowStep = next % 128;
        int parity = next % 2;
        boolean enabled = this.enabled;
        if (parity == 0) {
            int unused = 78 / 0;
        }
        return enabled;
    }

    // Opaque arithmetic chooses between returning the items list and the label.
    public static Object mapAndJoinFailedLabels(int salt, int shift, int mask, Object[] args, int selector, int multiplier, int offset) {
        int notOffset = ~offset;
        int notMask = ~mask;
        // All int arithmetic wraps on overflow, so the comparison depends only on the low 32 bits
        // of each product.
        int combined = ~(~selector | notOffset) | ~(notMask | selector) | ~(offset | selector);
        int partial = notOffset | selector;
        int extended = notMask | partial;
        int sum = offset + selector + salt + -1542968645 * multiplier + 1789173782 * shift;
        int square = sum * sum;
        int mixed = offset * -930071408 + 1959937684 + selector * -930070194 + combined * 607 + partial * -1214 + extended * 607 + salt * -930070801
                + multiplier * 1059663509 + shift * -1428764534 + square * 484573184;
        Object result;
        if (1553370224 * offset + 752877568 + -368479342 * selector + combined * 1186558865 + 1921849566 * partial + 1186558865 * extended
                + -1555038208 * salt + 1802502144 * multiplier + 148897792 * shift + 289275904 * square + mixed * mixed * 411172864 != 1) {
            // Taken whenever the expression differs from 1; args[0] must be a TimedLabelHolder or
            // the cast throws.
            TimedLabelHolder timedLabelHolder = (TimedLabelHolder) args[0];
            int next = (flowStep + 17) % 128;
            flowIndex = next;
            result = timedLabelHolder.items;
            // The XOR-and-carry form equals next + 69 before the modulo.
            flowStep = ((next ^ 0x45) + ((next & 0x45) << 1)) % 128;
        } else {
            result = setAction(args);
        }
        return result;
    }

    public final long getTimestamp() {
        int next = flowStep + 81;
        int index = next % 128;
        flowIndex = index;
        // From flowStep 1, next is 82, which is even, so the timestamp is returned; an odd next
        // divides by zero and throws an ArithmeticException.
        int parity = next % 2;
        long timestamp = this.timestamp;
        if (parity != 0) {
            int unused = 64 / 0;
        }
        // Equals flowIndex + 103 modulo 128, so 82 gives 57.
        flowStep = (((index | 0x67) << 1) - (index ^ 0x67)) % 128;
        return timestamp;
    }
}
