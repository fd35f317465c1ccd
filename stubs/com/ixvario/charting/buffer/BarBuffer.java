// A stand-in for the chart engine's BarBuffer, not the engine itself: four floats (left, top,
// right, bottom) per bar.
package com.ixvario.charting.buffer;

import com.ixvario.charting.data.BarDataSet;
import com.ixvario.charting.data.BarEntry;

/**
 * Turns each entry into one rectangle from its x and y alone and drops bars past buffer.length /
 * 4; setDataSet ignores its index here.
 */
public class BarBuffer {
    public final float[] buffer;
    private int mIndex = 0;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private boolean mInverted = false;
    private float mBarWidth = 1f;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        mPhaseX = phaseX;
        mPhaseY = phaseY;
    }

    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public int size() {
        return mIndex;
    }

    public void feed(BarDataSet data) {
        mIndex = 0;
        float size = Math.min(data.getEntryCount() * mPhaseX, buffer.length / 4f);
        float half = mBarWidth / 2f;
        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY();
            float top = y >= 0 ? y : 0;
            float bottom = y <= 0 ? y : 0;
            if (mInverted) {
                float t = top;
                top = bottom;
                bottom = t;
            }
            buffer[mIndex++] = e.getX() - half;
            buffer[mIndex++] = top * mPhaseY;
            buffer[mIndex++] = e.getX() + half;
            buffer[mIndex++] = bottom * mPhaseY;
        }
    }
}
