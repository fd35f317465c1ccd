// A stand-in for the chart engine's CandleDataSet, not the engine itself.
package com.ixvario.charting.data;

import android.graphics.Paint;

import com.ixvario.charting.utils.Utils;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    private float mBarSpace = 0.1f;
    private float mShadowWidth = Utils.dpToPx(1f);
    private boolean mShadowEnabled = true;
    private int mShadowColor = 0xff000000;
    private int mIncreasingColor = 0xff00ff00;
    private int mDecreasingColor = 0xffff0000;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    public void setBarSpace(float space) {
        mBarSpace = Math.max(0f, Math.min(0.45f, space));
    }

    public float getBarSpace() {
        return mBarSpace;
    }

    /** The shadow (wick) width, in dp. */
    public void setLineWidth(float width) {
        mShadowWidth = Utils.dpToPx(width);
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    public void setShadowEnabled(boolean enabled) {
        mShadowEnabled = enabled;
    }

    public boolean isShadowEnabled() {
        return mShadowEnabled;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }
}
