// A stand-in for the chart engine's MPPointF, not the engine itself.
package com.ixvario.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
