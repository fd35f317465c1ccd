// A stand-in for the chart engine's LineDataSet, not the engine itself.
package com.ixvario.charting.data;

import com.ixvario.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = Utils.dpToPx(1f);
    private boolean mDrawCircles = true;
    private float mCircleRadius = Utils.dpToPx(4f);

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setLineWidth(float width) {
        mLineWidth = Utils.dpToPx(width);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = Utils.dpToPx(radius);
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }
}
