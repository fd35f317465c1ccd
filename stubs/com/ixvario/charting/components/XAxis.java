// A stand-in for the chart engine's XAxis, not the engine itself.
package com.ixvario.charting.components;


public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxis() {
        drawLabels = true;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setSpaceMax(float spaceMax) {
        this.spaceMax = spaceMax;
    }

    /** The range runs from the data's first to last x, widened by spaceMin and spaceMax. */
    public void calculate(float dataMin, float dataMax) {
        axisMinimum = customAxisMin ? axisMinimum : dataMin - spaceMin;
        axisMaximum = customAxisMax ? axisMaximum : dataMax + spaceMax;
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }
}
