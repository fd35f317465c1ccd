/*
 * Abstract base for chart markers built from a data-binding layout. It keeps the binding and its
 * root view, a weak reference to one chart, an x/y offset, and an optional callback that fills
 * highlight labels. Subclasses implement the chart MarkerView interface on top of these fields.
 */
package com.ixvario.charting;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.ConstraintTextPairBinding;

import com.ixvario.charting.charts.Chart;
import com.ixvario.charting.data.Entry;

import com.ixvario.charting.highlight.Highlight;

import com.ixvario.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public abstract class MarkerView implements com.ixvario.charting.components.MarkerView {
    protected ViewDataBinding binding;
    protected View root;
    /**
     * A MarkerView can be registered to ONE chart only.
     */
    protected WeakReference chartRef;
    /**
     * The x- and y-offset of the marker.
     */
    protected MPPointF offset = new MPPointF();

    protected HighlightLabelCallback callback;

    private int pendingDraws = 0;

    public MarkerView(ViewDataBinding binding, Chart chart) {
        this.binding = binding;
        this.root = binding.getRoot();
        if(chart != null){
            setChart(chart);
        }
    }

    /**
     * Each call replaces the previous reference. Holding it weakly lets the chart be
     * garbage-collected while this marker still exists.
     */
    public void setChart(Chart chart) {
        chartRef = new WeakReference<>(chart);
    }

    public void setCallback(HighlightLabelCallback callback){
        this.callback = callback;
    }

    public void setOffset(float xOffset, float yOffset) {
        offset.x = xOffset;
        offset.y = yOffset;
    }

    /**
     * Both methods receive the highlighted entry, its Highlight and a label binding to fill, and
     * return a boolean to the caller.
     */
    public static interface HighlightLabelCallback{
        boolean setHighlightLabelX(Entry e, Highlight h, ConstraintTextPairBinding labelBinding);
        boolean setHighlightLabelRight(Entry e, Highlight h, ConstraintTextPairBinding labelBinding);
    }

}
