// A stand-in for the chart engine's YAxis, not the engine itself.
package com.ixvario.charting.components;


public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mDrawTopYLabelEntry = true;
    private boolean mDrawLimitLinesBehindData = false;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;
    private float mOffsetRatio = 0f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        drawLabels = true;
        xOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCountForced(count, force);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    /** Space above the data, in percent of the data range. */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    /** Space below the data, in percent of the data range. */
    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    /** The share of the height, from the bottom, that gets no labels. */
    public void setOffsetRatio(float ratio) {
        mOffsetRatio = ratio;
    }

    public float getOffsetRatio() {
        return mOffsetRatio;
    }

    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? axisMinimum : dataMin;
        float max = customAxisMax ? axisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = Math.abs(max - min);
        }
        if (!customAxisMin) {
            axisMinimum = min - range / 100f * mSpacePercentBottom;
        }
        if (!customAxisMax) {
            axisMaximum = max + range / 100f * mSpacePercentTop;
        }
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }

    /**
     * Always false in this stub, which keeps no inverted flag and has no setter for one; the
     * engine's axis exposes this because it can be inverted, so code run against the stub never
     * meets a top-down y axis.
     */
    public boolean isInverted() {
        return false;
    }
}
