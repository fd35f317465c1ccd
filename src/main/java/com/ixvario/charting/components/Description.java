/*
 * Chart description label that adds a text, an alignment and a custom position to the base
 * component, starting as right-aligned placeholder text at 8 dp, which replaces the base's 10 dp
 * because the base constructor runs first.
 */
package com.ixvario.charting.components;

import com.ixvario.charting.utils.MPPointF;
import com.ixvario.charting.utils.Utils;

import android.graphics.Paint;

public class Description extends ComponentBase {
    private MPPointF customPosition;
    private String text;
    private Paint.Align textAlign;

    public Description() {
        text = "Description Label";
        textAlign = Paint.Align.RIGHT;
        textSize = Utils.dpToPx(8f);
    }

    public MPPointF getCustomPosition() {
        return customPosition;
    }

    public String getText() {
        return text;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }
}
