/*
 * A text view that, from every constructor, replaces its typeface with one held by TypefaceHolder.
 */
package com.wk.view;

import app.chartutil.TypefaceHolder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Reads the typeface applied by the superclass constructor and maps a bold one to
     * secondaryTypeface and anything else, null included, to primaryTypeface before posting a
     * redraw.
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
