package com.zalmeza.android.fpjs_pro_internal;

/**
 * Holds a long and returns it boxed as a Long from evaluate, which goes through getValueBoxed. The
 * flowState and flowStep counters are updated on the way, and their parity decides whether a
 * NullPointerException is thrown instead of returning.
 */
public final class SourceA extends ContextA<Long> {
    private static int flowState;
    private static int flowStep = 1;
    public static int callCounter;
    public static int cachedCpuTime;
    private final long value;

    public SourceA(long j) {
        super(null);
        this.value = j;
    }

    private Long getValueBoxed() {
        int i = flowStep;
        flowState = (((i | 29) << 1) - (i ^ 29)) % 128;
        // Long.valueOf may return a shared cached instance for small values, so callers should
        // compare with equals.
        Long value = Long.valueOf(this.value);
        int i2 = flowState + 41;
        flowStep = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return value;
    }

    // Refreshes the cached CPU time once every 6243387 calls.
    public static int elapsedCpuTime() {
        // Counter value 0 and each multiple of 6243387 read the process CPU time in milliseconds,
        // narrowed to int; other calls return the cached value.
        int counter = callCounter;
        int remainder = counter % 6243387;
        callCounter = counter + 1;
        if (remainder != 0) {
            return cachedCpuTime;
        }
        return cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
    }

    @Override
    public final Object evaluate() {
        flowStep = (flowState + 63) % 128;
        Long valueBoxed = getValueBoxed();
        int i = flowState + 125;
        flowStep = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return valueBoxed;
    }
}
