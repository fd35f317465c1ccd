/*
 * A SeekBar that draws its current value as text above the thumb. The value flows in through
 * setCurrentProgress, which applyProgress scales for percentages, rounds, and shifts by minValue
 * into the bar's zero-based progress. getLabelText reverses that shift for display, and onDraw
 * paints it centred over the thumb. setMinValue and setMaxValue go through applyRange, which
 * resizes the bar and then reapplies the stored progress so the thumb stays on the same value.
 */
package com.ixvario.widget.seekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar over the range minValue..maxValue (progress counts from minValue) that draws the
 * current value above its thumb in its main colour: "25%" for the label type "percentage", "5x"
 * for "multipleX", "5" for "normal". Percentage values are kept times 100.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    public static final String LABEL_TYPE_NORMAL = "normal";
    public static final String LABEL_TYPE_PERCENT = "percentage";
    public static final String LABEL_TYPE_MULTIPLE = "multipleX";

    private String labelType = LABEL_TYPE_NORMAL;
    /**
     * Progress runs from 0 to maxValue - minValue, so each value is shown as progress + minValue.
     */
    private int minValue = 0;
    private int maxValue = 100;
    /** The last progress given by setCurrentProgress, in the caller's units (0.25 for 25%). */
    private float currentProgress = 0;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint.setColor(Color.parseColor("#DB4D4D"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setFakeBoldText(true);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        // The secondary progress is filled to max so the whole track draws as the background
        // layer. applyRange repeats this because changing max would leave it short.
        setSecondaryProgress(getMax());
    }

    public void setMainColor(String color) {
        labelPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType == null ? LABEL_TYPE_NORMAL : labelType;
        applyProgress();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        applyRange();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        applyRange();
    }

    public void setCurrentProgress(float progress) {
        currentProgress = progress;
        applyProgress();
    }

    private void applyRange() {
        // A maxValue below minValue gives max 0 instead of a negative range.
        setMax(Math.max(0, maxValue - minValue));
        // the track behind the progress is the secondary progress layer, always full
        setSecondaryProgress(getMax());
        applyProgress();
    }

    /**
     * Worked example: with "percentage" and minValue 0, a progress of 0.253 becomes 25.3, rounds
     * to 25, and the label reads "25%". With "normal" and minValue 1, a progress of 5 sets
     * progress 4, and the label shows 4 + 1 = "5". Out-of-range results are clamped by setProgress
     * to 0..max.
     */
    private void applyProgress() {
        float value = LABEL_TYPE_PERCENT.equals(labelType) ? currentProgress * 100 : currentProgress;
        setProgress(Math.round(value) - minValue);
        invalidate();
    }

    /** The text shown above the thumb for the current position. */
    public String getLabelText() {
        int value = getProgress() + minValue;
        if (LABEL_TYPE_PERCENT.equals(labelType)) {
            return value + "%";
        } else if (LABEL_TYPE_MULTIPLE.equals(labelType)) {
            return value + "x";
        }
        return String.valueOf(value);
    }

    /**
     * x undoes the thumb offset so the text is centred on the thumb as drawn. y puts the text
     * baseline above the thumb's top, lifted by the text's descent plus a sixth of the thumb
     * height.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no thumb there is nothing to anchor the label to, so only the bar is drawn.
        if (getThumb() == null) {
            return;
        }
        Rect thumb = getThumb().getBounds();
        String text = getLabelText();
        labelPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = getPaddingLeft() - getThumbOffset() + thumb.exactCenterX();
        float y = getPaddingTop() + thumb.top - textBounds.bottom - thumb.height() / 6f;
        canvas.drawText(text, x, y, labelPaint);
    }
}
