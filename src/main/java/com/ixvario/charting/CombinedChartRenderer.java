/*
 * Draws a combined chart's candle, bar, bubble, line and scatter data inside a vertical band,
 * using private left and right Y axes and transformers owned by this renderer. setCombinedData
 * stores the data and passes bar and line data to their renderers. Each drawData call swaps the
 * viewport offsets for verticalBounds and recomputes the Y ranges from the visible X window. It
 * then draws the sub-renderers in drawOrder and finally restores the offsets it found. drawData
 * expects combinedData to be non-null, so setCombinedData must have supplied data first.
 */
package com.ixvario.charting;

import com.ixvario.charting.renderer.BarChartRenderer;
import com.ixvario.charting.renderer.BubbleChartRenderer;
import com.ixvario.charting.renderer.CandleStickChartRenderer;
import com.ixvario.charting.renderer.DataRenderer;
import com.ixvario.charting.renderer.LineChartRenderer;
import com.ixvario.charting.renderer.ScatterChartRenderer;

import com.ixvario.charting.utils.ViewPortHandler;
import com.ixvario.charting.utils.Transformer;

import com.ixvario.charting.data.CombinedData;

import com.ixvario.charting.animation.ChartAnimator;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.ixvario.charting.charts.CombinedChart;
import com.ixvario.charting.charts.CombinedChart.DrawOrder;
import com.ixvario.charting.components.XAxis;
import com.ixvario.charting.components.YAxis;

import java.util.List;

public class CombinedChartRenderer extends com.ixvario.charting.renderer.CombinedChartRenderer {

    /**
     * These axes are created here rather than taken from the chart. Their ranges are rebuilt from
     * visible data on every draw, and they exist only to feed the two transformers below.
     */
    private YAxis leftAxis, rightAxis;
    /**
     * Only setVerticalBounds writes this rect, and it sets only top and bottom. The left and right
     * values passed to restrainViewPort while drawing therefore stay 0.
     */
    private RectF verticalBounds = new RectF();
    private Transformer leftTransformer, rightTransformer;
    private XAxis xAxis;
    private float barWidth;
    private boolean drawEnabled = false;
    private CombinedData combinedData;
    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        xAxis = chart.getXAxis();
        leftAxis = new YAxis();
        leftAxis.setSpaceTop(0f);
        leftAxis.setSpaceBottom(0f);
        rightAxis = new YAxis();
        rightAxis.setSpaceTop(0f);
        rightAxis.setSpaceBottom(0f);
        leftTransformer = new Transformer(viewPortHandler);
        rightTransformer = new Transformer(viewPortHandler);

        // Each renderer already in mRenderers gets these two transformers, so its value-to-pixel
        // mapping follows the bounds that updateAxisRanges sets.
        for(DataRenderer r: mRenderers){
            r.setTransformers(leftTransformer, rightTransformer);
        }
    }

    /**
     * Takes the lowest and highest visible X, lets combinedData recompute Y min and max from
     * entries in that window only, and derives each axis from the result. For example, with X
     * visible from 10 to 40, only entries in that span decide the vertical scale, so panning
     * rescales Y.
     */
    private void updateAxisRanges(){
        CombinedChart chart = (CombinedChart) mChart.get();
        // The chart is held weakly. Once it is gone, the axes and transformers keep the last
        // computed ranges.
        if(chart == null) return;
        float minX = chart.getLowestVisibleX();
        float maxX = chart.getHighestVisibleX();
        combinedData.calcMinMaxY(minX, maxX);
        leftAxis.computeAxisValues(combinedData.getYMin(YAxis.AxisDependency.LEFT), combinedData.getYMax(YAxis.AxisDependency.LEFT));
        rightAxis.computeAxisValues(combinedData.getYMin(YAxis.AxisDependency.RIGHT), combinedData.getYMax(YAxis.AxisDependency.RIGHT));
        leftTransformer.setInverted(false);
        // Argument order is X minimum, X range, Y range, Y minimum. The X values come from the
        // chart's own X axis, so both transformers share one horizontal mapping.
        leftTransformer.setValueBounds(xAxis.axisMinimum, xAxis.axisRange, leftAxis.axisRange, leftAxis.axisMinimum);
        rightTransformer.setInverted(false);
        rightTransformer.setValueBounds(xAxis.axisMinimum, xAxis.axisRange, rightAxis.axisRange, rightAxis.axisMinimum);
    }


    @Override
    public void drawData(Canvas canvas) {
        // Captures the current offsets so the last statement of this method can put them back
        // after drawing.
        RectF contentBounds = new RectF(mViewPortHandler.offsetLeft(), mViewPortHandler.offsetTop()
                , mViewPortHandler.offsetRight(), mViewPortHandler.offsetBottom());
        mViewPortHandler.restrainViewPort(verticalBounds.left, verticalBounds.top
                , verticalBounds.right, verticalBounds.bottom);
        // Runs on every frame, so any change to the visible X window resizes the Y ranges before
        // any sub-renderer draws.
        updateAxisRanges();
        // Later entries in drawOrder paint over earlier ones, so scatter ends up on top and
        // candles at the bottom.
        for (DrawOrder order: drawOrder) {
            switch (order) {
                case CANDLE:
                    // Each branch skips its renderer when that data type is absent or has no
                    // entries.
                    if(combinedData.getCandleData() != null && combinedData.getCandleData().getEntryCount() > 0) mCandleStickChartRenderer.drawData(canvas);
                    break;

                case BAR:
                    if(combinedData.getBarData() != null && combinedData.getBarData().getEntryCount() > 0)  mBarChartRenderer.drawData(canvas);
                    break;

                case BUBBLE:
                    if(combinedData.getBubbleData() != null && combinedData.getBubbleData().getEntryCount() > 0) mBubbleChartRenderer.drawData(canvas);
                    break;

                case LINE:
                    if(combinedData.getLineData() != null && combinedData.getLineData().getEntryCount() > 0) mLineChartRenderer.drawData(canvas);
                    break;

                case SCATTER:
                    if(combinedData.getScatterData() != null  && combinedData.getScatterData().getEntryCount() > 0)  mScatterChartRenderer.drawData(canvas);
                    break;
            }
        }
        mViewPortHandler.restrainViewPort(contentBounds.left, contentBounds.top
                , contentBounds.right, contentBounds.bottom);
    }

    /**
     * Fixed painting order for drawData: candle, bar, bubble, line, scatter.
     */
    private DrawOrder[] drawOrder = new DrawOrder[]{
            DrawOrder.CANDLE,
            DrawOrder.BAR,
            DrawOrder.BUBBLE,
            DrawOrder.LINE,
            DrawOrder.SCATTER
    };

    /**
     * Each renderer is created and added to mRenderers only when its field is still null, so
     * repeated calls never add duplicates. The adds follow the same order as drawOrder.
     */
    @Override
    public void createRenderers() {
        CombinedChart chart = (CombinedChart) mChart.get();
        if(chart == null) return;
        if(mCandleStickChartRenderer == null){
            mCandleStickChartRenderer = new CandleStickChartRenderer(chart, mAnimator, mViewPortHandler);
            mCandleStickChartRenderer.setClipEnabled(false);
            mRenderers.add(mCandleStickChartRenderer);
        }
        if (mBarChartRenderer == null) {
            mBarChartRenderer = new BarChartRenderer(chart, mAnimator, mViewPortHandler);
            mBarChartRenderer.setClipEnabled(false);
            mRenderers.add(mBarChartRenderer);
        }

        if (mBubbleChartRenderer == null) {
            mBubbleChartRenderer = new BubbleChartRenderer(chart, mAnimator, mViewPortHandler);
            mBubbleChartRenderer.setClipEnabled(false);
            mRenderers.add(mBubbleChartRenderer);
        }

        if (mLineChartRenderer == null) {
            mLineChartRenderer = new LineChartRenderer(chart, mAnimator, mViewPortHandler);
            mLineChartRenderer.setClipEnabled(false);
            mRenderers.add(mLineChartRenderer);
        }

        if (mScatterChartRenderer == null) {
            mScatterChartRenderer = new ScatterChartRenderer(chart, mAnimator, mViewPortHandler);
            mScatterChartRenderer.setClipEnabled(false);
            mRenderers.add(mScatterChartRenderer);
        }
    }

    public YAxis getLeftAxis() {
        return leftAxis;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public Transformer getLeftTransformer() {
        return leftTransformer;
    }

    /**
     * Returns false whenever no data is set, whatever the flag says. For example,
     * setDrawEnabled(true) followed by setCombinedData(null) yields false.
     */
    public boolean isDrawEnabled() {
        if(combinedData == null) return false;
        return drawEnabled;
    }

    public void setCombinedData(CombinedData combinedData) {
        // calcMinMax runs before the bar and line renderers receive the data. mBarChartRenderer and
        // mLineChartRenderer must already exist, because createSubRenderers has to have run first.
        this.combinedData = combinedData;
        // Passing null only clears combinedData here. The bar and line renderers keep whatever
        // data they were last given.
        if(combinedData != null){
            combinedData.calcMinMax();
            mBarChartRenderer.setBarData(combinedData.getBarData());
            // initBuffers runs after setBarData so it works from the bar data just assigned.
            mBarChartRenderer.initBuffers();
            mLineChartRenderer.setLineData(combinedData.getLineData());
        }
    }

    public void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Only the vertical offsets are stored, and drawData applies them to every sub-renderer.
     */
    public void setVerticalBounds(float top, float bottom) {
        this.verticalBounds.top = top;
        this.verticalBounds.bottom = bottom;
    }
}
