// Stand-in for the K-line engine's enumeration of the same name (com.wk.chart), not the engine's own code.
package com.wk.chart.enumeration;

/** Indicator-type tests the legend asks. */
public final class c_2 {
    private c_2() {
    }

    /** True for the indicators drawn in the main (candle) pane. */
    public static boolean b(int type) {
        return IndicatorLookup.find(type) == MainIndicator.INSTANCE;
    }
}
