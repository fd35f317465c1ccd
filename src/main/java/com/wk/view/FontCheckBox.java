/*
 * A check box that, from each of its constructors, swaps its typeface for one held by
 * TypefaceHolder, and whose toggle is overridden with an empty body.
 */
package com.wk.view;

import app.chartutil.TypefaceHolder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class FontCheckBox extends AppCompatCheckBox {

    public FontCheckBox(Context context) {
        super(context);
        applyFont();
    }

    public FontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Clicks do not change the checked state.
     */
    @Override
    public void toggle() {
    }

    /**
     * Uses secondaryTypeface when the current typeface is bold, and primaryTypeface otherwise
     * (including when none is set), then posts a redraw.
     */
    public void applyFont() {
        if (getTypeface() != null && getTypeface().isBold()) {
            setTypeface(TypefaceHolder.secondaryTypeface);
        } else {
            setTypeface(TypefaceHolder.primaryTypeface);
        }
        postInvalidate();
    }

}
