/*
 * Shrinks the text size of a TextView so its text fits the view. Every text change, size change,
 * setMaxTextSize or re-enabling of sizeToFit runs refitText. refitText first tries maxTextSize
 * and, if that does not fit, binary searches down toward minTextSize. fits measures a single line
 * with the paint, or lays out several lines with a StaticLayout against maxLines and the view
 * height. The chosen size goes through super.setTextSize in px, and turning sizeToFit off restores
 * maxTextSize.
 */
package com.ixvario.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvario.R;

/**
 * A TextView that, while sizeToFit is on, shrinks its text size until the text fits its width
 * (and its lines and height), never below minTextSize; precision is the step of the search in px.
 */
public class AutofitTextView extends AppCompatTextView {

    private boolean sizeToFit = true;
    private float minTextSize;
    private float maxTextSize;
    /**
     * The search stops once its interval is no wider than this many px, so a smaller value gives a
     * closer fit at the cost of more layout passes.
     */
    private float precision = 0.5f;
    private final TextPaint fitPaint = new TextPaint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text size from XML or style becomes the ceiling. Later calls to setTextSize(float)
        // on this view do not change it; only setMaxTextSize does.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                context.getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyleAttr, 0);
            sizeToFit = a.getBoolean(R.styleable.AutofitTextView_sizeToFit, sizeToFit);
            minTextSize = a.getDimension(R.styleable.AutofitTextView_minTextSize, minTextSize);
            precision = a.getFloat(R.styleable.AutofitTextView_precision, precision);
            a.recycle();
        }
    }

    public boolean isSizeToFit() {
        return sizeToFit;
    }

    public void setSizeToFit(boolean sizeToFit) {
        this.sizeToFit = sizeToFit;
        if (sizeToFit) {
            refitText();
        } else {
            // Restores the full size, since refitText will no longer run and a shrunken size would
            // otherwise stay.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }
    }

    /** The largest size, in sp like {@link #setTextSize(float)}. */
    public void setMaxTextSize(float size) {
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        refitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            refitText();
        }
    }

    private void refitText() {
        // maxTextSize is 0 while the super constructor sets the first text.
        if (!sizeToFit || maxTextSize <= 0) {
            return;
        }
        // Before the first layout the width is 0, so fitting is skipped here; onSizeChanged runs
        // it again once the view has real dimensions.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            return;
        }
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        float size = maxTextSize;
        // Worked example with max 20 px, min 8 px and precision 0.5: the mids are 14 (fits), 17
        // (no), 15.5 (fits), 16.25 (no), 15.875 (fits). The interval shrinks to 15.875..16.25,
        // which is under 0.5, so 15.875 is used. If nothing fits, lo stays at the minimum and that
        // size is applied anyway.
        if (!fits(text, size, width, height)) {
            // Binary search for the largest size that fits, between min and max.
            float lo = Math.min(minTextSize, maxTextSize);
            float hi = maxTextSize;
            while (hi - lo > precision) {
                float mid = (lo + hi) / 2;
                if (fits(text, mid, width, height)) {
                    lo = mid;
                } else {
                    hi = mid;
                }
            }
            size = lo;
        }
        // Comparing before setting avoids a needless relayout, which would call onSizeChanged and
        // start another refit.
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(CharSequence text, float size, int width, int height) {
        // A separate paint copied from the view's paint lets trial sizes be measured without
        // changing what the view draws.
        fitPaint.set(getPaint());
        fitPaint.setTextSize(size);
        int maxLines = getMaxLines();
        // A single line is judged by width alone; height is not checked in this branch.
        if (maxLines == 1) {
            return fitPaint.measureText(text, 0, text.length()) <= width;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), fitPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        if (layout.getLineCount() > maxLines) {
            return false;
        }
        // A height of 0 or less is treated as unconstrained, so only the line count limits a
        // multi-line fit.
        return height <= 0 || layout.getHeight() <= height;
    }
}
