// A stand-in for the chart engine's ChartAnimator, not the engine itself: no animation, both
// phases stay 1.
package com.ixvario.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
