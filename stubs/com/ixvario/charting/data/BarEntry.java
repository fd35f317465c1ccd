// A stand-in for the chart engine's BarEntry, not the engine itself.
package com.ixvario.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
