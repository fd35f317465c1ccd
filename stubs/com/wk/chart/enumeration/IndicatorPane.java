// Stand-in for the K-line engine's indicator-pane test (com.wk.chart), not the engine's own code.
package com.wk.chart.enumeration;

/** Indicator-type tests the legend asks. */
public final class IndicatorPane {
    private IndicatorPane() {
    }

    /** True for the indicators drawn in the main (candle) pane. */
    public static boolean isMain(int type) {
        return IndicatorLookup.find(type) == MainIndicator.INSTANCE;
    }
}
