// A stand-in for the chart engine's CombinedChartRenderer, not the engine itself: one sub-renderer
// per kind of data, drawn in the chart's draw order, and the crosshair for highlights.
package com.ixvario.charting.renderer;

import android.graphics.Canvas;

import com.ixvario.charting.animation.ChartAnimator;
import com.ixvario.charting.charts.Chart;
import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.data.ChartData;
import com.ixvario.charting.data.CombinedData;
import com.ixvario.charting.data.DataSet;
import com.ixvario.charting.highlight.Highlight;
import com.ixvario.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {
    protected List<DataRenderer> mRenderers = new ArrayList<>();
    protected WeakReference<Chart> mChart;
    protected BarChartRenderer mBarChartRenderer;
    protected BubbleChartRenderer mBubbleChartRenderer;
    protected LineChartRenderer mLineChartRenderer;
    protected CandleStickChartRenderer mCandleStickChartRenderer;
    protected ScatterChartRenderer mScatterChartRenderer;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = new WeakReference<>(chart);
        createRenderers();
    }

    public void createRenderers() {
        mRenderers.clear();
        CombinedChart chart = (CombinedChart) mChart.get();
        if (chart == null) {
            return;
        }
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) {
                        if (mBarChartRenderer == null) {
                            mBarChartRenderer = new BarChartRenderer(chart, mAnimator, mViewPortHandler);
                        }
                        mRenderers.add(mBarChartRenderer);
                    }
                    break;
                case LINE:
                    if (chart.getLineData() != null) {
                        if (mLineChartRenderer == null) {
                            mLineChartRenderer = new LineChartRenderer(chart, mAnimator, mViewPortHandler);
                        }
                        mRenderers.add(mLineChartRenderer);
                    }
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null) {
                        if (mCandleStickChartRenderer == null) {
                            mCandleStickChartRenderer = new CandleStickChartRenderer(chart, mAnimator, mViewPortHandler);
                        }
                        mRenderers.add(mCandleStickChartRenderer);
                    }
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null) {
                        if (mScatterChartRenderer == null) {
                            mScatterChartRenderer = new ScatterChartRenderer(chart, mAnimator, mViewPortHandler);
                        }
                        mRenderers.add(mScatterChartRenderer);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initBuffers() {
        for (DataRenderer renderer : mRenderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawData(c);
        }
    }

    /** A crosshair: a vertical line through the entry and a horizontal one at the touch. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        Chart chart = mChart.get();
        if (chart == null || !(chart.getData() instanceof CombinedData)) {
            return;
        }
        List<ChartData> all = ((CombinedData) chart.getData()).getAllData();
        for (Highlight h : indices) {
            if (h.getDataIndex() < 0 || h.getDataIndex() >= all.size()) {
                continue;
            }
            DataSet set = all.get(h.getDataIndex()).getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(Math.max(1f, set.getHighlightWidth()));
            c.drawLine(h.getXPx(), mViewPortHandler.contentTop(), h.getXPx(), mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), h.getYPx(), mViewPortHandler.contentRight(), h.getYPx(), mHighlightPaint);
        }
    }
}
