// A stand-in for the chart engine's BubbleChartRenderer, not the engine itself: the app draws no
// bubbles, so it draws nothing.
package com.ixvario.charting.renderer;

import android.graphics.Canvas;

import com.ixvario.charting.animation.ChartAnimator;
import com.ixvario.charting.charts.BarLineChartBase;
import com.ixvario.charting.utils.ViewPortHandler;

public class BubbleChartRenderer extends BarLineScatterCandleBubbleRenderer {
    public BubbleChartRenderer(BarLineChartBase chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
    }
}
