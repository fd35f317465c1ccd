// A stand-in for the chart engine's BarLineChartBase, not the engine itself: two y axes, one x
// axis, x zoom and pan through the viewport's touch matrix, and the draw pass.
package com.ixvario.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixvario.charting.components.YAxis;
import com.ixvario.charting.data.BarData;
import com.ixvario.charting.data.CandleData;
import com.ixvario.charting.data.ChartData;
import com.ixvario.charting.data.Entry;
import com.ixvario.charting.data.LineData;
import com.ixvario.charting.data.ScatterData;
import com.ixvario.charting.highlight.Highlight;
import com.ixvario.charting.listener.BarLineChartTouchListener;
import com.ixvario.charting.renderer.XAxisRenderer;
import com.ixvario.charting.renderer.YAxisRenderer;
import com.ixvario.charting.utils.MPPointD;
import com.ixvario.charting.utils.Transformer;

/**
 * Keeps one x axis and two y axes, and each y axis has its own Transformer over the shared
 * ViewPortHandler. notifyDataSetChanged re-inits the renderer's buffers, recomputes the axis
 * ranges and then rebuilds both value-to-pixel matrices, so ranges must be set before the
 * matrices. onDraw draws the grid, then the clipped data and highlights, then the labels and
 * markers. Zoom and pan live only in the viewport's touch matrix.
 */
public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private final float[] mOffsets = new float[4];
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private boolean mAutoScaleMinMaxEnabled = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mHighlightPerDragEnabled = true;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChartTouchListener = new BarLineChartTouchListener(this);
    }

    public abstract LineData getLineData();

    public abstract BarData getBarData();

    public abstract CandleData getCandleData();

    public abstract ScatterData getScatterData();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void notifyDataSetChanged() {
        mRenderer.initBuffers();
        calcMinMax();
        calculateOffsets();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    protected void calculateOffsets() {
        // The content rect uses only the offsets from setViewPortOffsets, which are all 0 until it
        // is called; nothing here measures axis labels.
        mViewPortHandler.restrainViewPort(mOffsets[0], mOffsets[1], mOffsets[2], mOffsets[3]);
        mLeftAxisTransformer.prepareMatrixOffset(false);
        mRightAxisTransformer.prepareMatrixOffset(false);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.axisMinimum, mXAxis.axisRange, mAxisLeft.axisRange, mAxisLeft.axisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.axisMinimum, mXAxis.axisRange, mAxisRight.axisRange, mAxisRight.axisMinimum);
    }

    /** Fits the y axes to the entries in view. */
    protected void autoScale() {
        float fromX = getLowestVisibleX();
        float toX = getHighestVisibleX();
        mData.calcMinMaxY(fromX, toX);
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        calculateOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn here when there is no data, so the text from setNoDataText never shows
        // in this stub.
        if (mData == null || !mViewPortHandler.hasChartDimens()) {
            return;
        }
        if (mAutoScaleMinMaxEnabled) {
            autoScale();
        }
        mXAxisRenderer.computeAxis();
        mAxisRendererLeft.computeAxis();
        mAxisRendererRight.computeAxis();

        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);

        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawMarkers(canvas);
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, h.getXPx(), h.getYPx());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mChartTouchListener == null || mData == null) {
            return false;
        }
        return mChartTouchListener.onTouch(this, event);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight).isInverted();
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        mAxisRendererRight = renderer;
    }

    public YAxisRenderer getRendererRightYAxis() {
        return mAxisRendererRight;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mOffsets[0] = left;
        mOffsets[1] = top;
        mOffsets[2] = right;
        mOffsets[3] = bottom;
        calculateOffsets();
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    /**
     * setScaleYEnabled, setPinchZoom, setDoubleTapToZoomEnabled and setHighlightPerDragEnabled
     * only store private flags that nothing reads, so in this stub they change no behavior.
     */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** The widest x range in view: zooming out stops there. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mViewPortHandler.setMinimumScaleX(mXAxis.axisRange / maxXRange);
    }

    /** The narrowest x range in view: zooming in stops there. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mViewPortHandler.setMaximumScaleX(mXAxis.axisRange / minXRange);
    }

    public float getLowestVisibleX() {
        MPPointD p = getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        return (float) Math.max(mXAxis.axisMinimum, p.x);
    }

    public float getHighestVisibleX() {
        MPPointD p = getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        return (float) Math.min(mXAxis.axisMaximum, p.x);
    }

    public float getVisibleXRange() {
        return Math.abs(getHighestVisibleX() - getLowestVisibleX());
    }

    public float getYChartMax() {
        return Math.max(mAxisLeft.axisMaximum, mAxisRight.axisMaximum);
    }

    public float getYChartMin() {
        return Math.min(mAxisLeft.axisMinimum, mAxisRight.axisMinimum);
    }

    public float getXChartMax() {
        return mXAxis.axisMaximum;
    }

    public void resetZoom() {
        mViewPortHandler.resetZoom();
        invalidate();
    }

    /** Scrolls so that xValue is at the left edge of the content. */
    public void moveViewToX(float xValue) {
        float[] pts = new float[]{xValue, 0f};
        getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts);
        android.graphics.Matrix m = new android.graphics.Matrix(mViewPortHandler.getMatrixTouch());
        m.postTranslate(mViewPortHandler.contentLeft() - pts[0], 0f);
        mViewPortHandler.refresh(m);
        invalidate();
    }
}
