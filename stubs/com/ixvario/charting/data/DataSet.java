// A stand-in for the chart engine's DataSet (with the base data set's styling), not the engine
// itself. Entries are kept in x order.
package com.ixvario.charting.data;

import android.graphics.Color;

import com.ixvario.charting.components.Legend;
import com.ixvario.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    protected List<T> mEntries;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;
    private Legend.LegendForm mForm = Legend.LegendForm.DEFAULT;
    private float mFormSize = Float.NaN;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mHighlightWidth = 0.5f;
    private final float[] mValueOffsets = new float[4];
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mEntries) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            calcMinMaxY(e);
        }
    }

    public void calcMinMaxY(float fromX, float toX) {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        for (T e : mEntries) {
            if (e.getX() >= fromX && e.getX() <= toX) {
                calcMinMaxY(e);
            }
        }
    }

    private void calcMinMaxY(T e) {
        if (e instanceof CandleEntry) {
            mYMin = Math.min(mYMin, ((CandleEntry) e).getLow());
            mYMax = Math.max(mYMax, ((CandleEntry) e).getHigh());
        } else {
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public int getEntryIndex(Entry e) {
        return mEntries.indexOf(e);
    }

    /**
     * The closestToY argument is ignored in this stub, so the entry depends only on xValue and
     * rounding, and when several entries share one x the result is whichever the binary search
     * lands on; the engine takes closestToY to choose among such entries.
     */
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        int index = getEntryIndex(xValue, rounding);
        return index > -1 ? mEntries.get(index) : null;
    }

    /** Binary search over x: the entry at xValue, or the nearest one on the side rounding asks for. */
    public int getEntryIndex(float xValue, Rounding rounding) {
        if (mEntries.isEmpty()) {
            return -1;
        }
        int low = 0;
        int high = mEntries.size() - 1;
        int closest = high;
        while (low < high) {
            int m = (low + high) / 2;
            float d1 = mEntries.get(m).getX() - xValue;
            float d2 = mEntries.get(m + 1).getX() - xValue;
            if (Math.abs(d2) <= Math.abs(d1)) {
                low = m + 1;
            } else {
                high = m;
            }
            closest = high;
        }
        float closestX = mEntries.get(closest).getX();
        if (rounding == Rounding.UP) {
            if (closestX < xValue && closest < mEntries.size() - 1) {
                ++closest;
            }
        } else if (rounding == Rounding.DOWN) {
            if (closestX > xValue && closest > 0) {
                --closest;
            }
        }
        return closest;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public int getColor() {
        return mColors.get(0);
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public int getValueTextColor(int index) {
        return getColor(index);
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setForm(Legend.LegendForm form) {
        mForm = form;
    }

    public void setFormSize(float formSize) {
        mFormSize = formSize;
    }

    public void setHighlightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighlightWidth(float width) {
        mHighlightWidth = width;
    }

    public float getHighlightWidth() {
        return mHighlightWidth;
    }

    public void setValueOffsets(float left, float top, float right, float bottom) {
        mValueOffsets[0] = left;
        mValueOffsets[1] = top;
        mValueOffsets[2] = right;
        mValueOffsets[3] = bottom;
    }
}
