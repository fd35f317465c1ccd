// A stand-in for the chart engine's MPPointD, not the engine itself.
package com.ixvario.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
