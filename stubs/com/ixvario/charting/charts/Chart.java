// A stand-in for the chart engine's Chart, not the engine itself: data, highlights, marker and
// listeners of a chart view.
package com.ixvario.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixvario.charting.components.Description;
import com.ixvario.charting.components.MarkerView;

import com.ixvario.charting.animation.ChartAnimator;
import com.ixvario.charting.components.XAxis;
import com.ixvario.charting.data.ChartData;
import com.ixvario.charting.highlight.Highlight;
import com.ixvario.charting.listener.ChartGestureListener;
import com.ixvario.charting.listener.ChartTouchListener;
import com.ixvario.charting.listener.OnDrawListener;
import com.ixvario.charting.renderer.DataRenderer;
import com.ixvario.charting.utils.ViewPortHandler;

/**
 * Holds the data, the highlight array, the marker and the listeners, plus the viewport, animator
 * and x axis that subclasses render with. setData drops any highlight and, for non-null data,
 * calls the subclass's notifyDataSetChanged before invalidating. onLayout is empty, so child views
 * get no layout here.
 */
public abstract class Chart<T extends ChartData> extends ViewGroup {
    protected T mData;
    protected Description mDescription;
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected ChartAnimator mAnimator = new ChartAnimator();
    protected XAxis mXAxis = new XAxis();
    protected DataRenderer mRenderer;
    protected ChartTouchListener mChartTouchListener;
    protected ChartGestureListener mGestureListener;
    protected OnDrawListener mDrawListener;
    protected String mNoDataText;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mDragDecelerationEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            notifyDataSetChanged();
        }
        invalidate();
    }

    public abstract void notifyDataSetChanged();

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** Highlights h, or clears the highlight when h is null or matches no entry. */
    public void highlightValue(Highlight h) {
        if (h == null || mData == null || mData.getEntryForHighlight(h) == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{h};
        }
        invalidate();
    }

    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    public void setOnChartGestureListener(ChartGestureListener l) {
        mGestureListener = l;
    }

    public ChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnDrawListener(OnDrawListener l) {
        mDrawListener = l;
    }

    public OnDrawListener getDrawListener() {
        return mDrawListener;
    }

    public ChartTouchListener getChartTouchListener() {
        return mChartTouchListener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }
}
