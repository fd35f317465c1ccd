// Stand-in for the K-line engine's enumeration of the same name (com.wk.chart), not the engine's own code.
package com.wk.chart.enumeration;

/** Candle interval: value() units of msec() milliseconds each. */
public enum TimeType {
    ONE_MINUTE(1, 60_000L), THREE_MINUTE(3, 60_000L), FIVE_MINUTE(5, 60_000L),
    FIFTEEN_MINUTE(15, 60_000L), THIRTY_MINUTE(30, 60_000L),
    ONE_HOUR(1, 3_600_000L), TWO_HOUR(2, 3_600_000L), THREE_HOUR(3, 3_600_000L),
    FOUR_HOUR(4, 3_600_000L), SIX_HOUR(6, 3_600_000L), EIGHT_HOUR(8, 3_600_000L),
    TWELVE_HOUR(12, 3_600_000L), DAY(1, 86_400_000L), WEEK(7, 86_400_000L), MONTH(1, 2_592_000_000L);

    private final int value;
    private final long msec;

    TimeType(int value, long msec) {
        this.value = value;
        this.msec = msec;
    }

    public int value() {
        return value;
    }

    public long msec() {
        return msec;
    }
}
