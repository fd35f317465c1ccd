// A stand-in for the chart engine's BarLineScatterCandleBubbleRenderer, not the engine itself.
package com.ixvario.charting.renderer;

import android.graphics.Canvas;

import com.ixvario.charting.animation.ChartAnimator;
import com.ixvario.charting.charts.BarLineChartBase;
import com.ixvario.charting.components.YAxis;
import com.ixvario.charting.utils.Transformer;
import com.ixvario.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected BarLineChartBase mChart;

    public BarLineScatterCandleBubbleRenderer(BarLineChartBase chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    protected Transformer getTransformer(YAxis.AxisDependency axis) {
        Transformer own = axis == YAxis.AxisDependency.LEFT ? mLeftTransformer : mRightTransformer;
        return own != null ? own : mChart.getTransformer(axis);
    }

    /** Clips to the content rectangle when clipping is on; returns the save count to restore. */
    protected int clip(Canvas c) {
        int save = c.save();
        if (mClipEnabled) {
            c.clipRect(mViewPortHandler.getContentRect());
        }
        return save;
    }
}
