/*
 * Base settings shared by chart components: an enabled flag, text typeface, size and colour, and x
 * and y offsets, with defaults set in the constructor that subclass constructors overwrite after
 * it runs.
 */
package com.ixvario.charting.components;

import com.ixvario.charting.utils.Utils;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean enabled;
    protected float xOffset;
    protected float yOffset;
    protected Typeface typeface;
    protected float textSize;
    protected int textColor;

    public ComponentBase() {
        enabled = true;
        // The offsets default to a raw 5, while textSize is converted from 10 dp to pixels.
        xOffset = 5.f;
        yOffset = 5.f;
        typeface = null;
        textSize = Utils.dpToPx(10.f);
        textColor = Color.BLACK;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        // Clamps to the range 6 to 24 dp before converting, so 30 becomes 24 dp and 4 becomes 6
        // dp.
        if (size > 24f)
            size = 24f;
        if (size < 6f)
            size = 6f;
        textSize = Utils.dpToPx(size);
    }

    /**
     * Converts from dp, whereas setYOffset stores the value as pixels unchanged.
     */
    public void setYOffsetDp(float offset) {
        yOffset = Utils.dpToPx(offset);
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
