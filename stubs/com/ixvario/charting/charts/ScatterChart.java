// A stand-in for the chart engine's ScatterChart, not the engine itself: only the shape kinds a
// scatter data set names.
package com.ixvario.charting.charts;

public class ScatterChart {
    public enum ScatterShape {
        SQUARE, CIRCLE, TRIANGLE, CROSS, X, CHEVRON_UP, CHEVRON_DOWN
    }
}
