/*
 * An edit field that applies a TypefaceHolder typeface on construction and forwards each text
 * change to at most one registered listener.
 */
package com.wk.view;

import app.chartutil.TypefaceHolder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FontEditTextView extends AppCompatEditText {

    public FontEditTextView(Context context) {
        super(context);
        applyFont();
    }

    public FontEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * A bold current typeface maps to secondaryTypeface; any other typeface, or none, maps to
     * primaryTypeface. A redraw is then posted.
     */
    public void applyFont() {
        if (getTypeface() != null && getTypeface().isBold()) {
            setTypeface(TypefaceHolder.secondaryTypeface);
        } else {
            setTypeface(TypefaceHolder.primaryTypeface);
        }
        postInvalidate();
    }

    /**
     * Only the new text reaches the listener; the start and length arguments are dropped. A change
     * made while the superclass constructor runs finds listener still null, so it is not reported.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (listener != null) {
            listener.onTextChanged2(text);
        }
    }

    private TextChangeListener listener;

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public interface TextChangeListener {
        void onTextChanged2(CharSequence text);
    }

}
