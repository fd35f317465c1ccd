/*
 * Draws a horizontal bar split into a left and a right part whose widths follow the shares of two
 * numbers, with a label and a percentage drawn over each part. Style attributes are read once in
 * the constructor, and initPaints turns them into paints and text metrics. onSizeChanged fixes the
 * bar rectangles and corner radii, setValues moves the split, and onDraw paints from that shared
 * state. The split either jumps at once or, when animateNext is set, grows through a 500 ms
 * ValueAnimator whose fraction also scales the percentages shown.
 */
package com.wk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvario.kline.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class WeightView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Applied only to the outer corners of the bar: the left corners of the left part and the
     * right corners of the right part.
     */
    private float cornerRadius;
    /**
     * View width from onSizeChanged, with a zero width stored as 1; it stays 0 until the first
     * size change.
     */
    private float totalWidth;

    //labels
    private TextPaint leftLabelPaint;
    private TextPaint rightLabelPaint;
    private String leftLabel;
    private String rightLabel;
    private int labelColor;
    private float labelTextSize;

    //values
    private TextPaint leftValuePaint;
    private TextPaint rightValuePaint;
    /**
     * Formats a ratio as a percentage with two decimals, so 0.25 becomes 25.00%.
     */
    private DecimalFormat percentFormat;
    /**
     * leftValue and rightValue divided by their sum, or by 1 when that sum is below 1.
     */
    private double leftRatio;
    private double rightRatio;
    private int valueColor;
    private float valueTextSize;
    private double leftValue;
    private double rightValue;

    //bars
    private RectF leftRect;
    private RectF rightRect;
    private Paint leftPaint;
    private Paint rightPaint;
    private Path leftPath;
    private Path rightPath;
    /**
     * x of the split between the two parts, left padding included.
     */
    private float leftBarWidth;
    private float barHeight;
    private int leftColor;
    private int rightColor;
    /**
     * Eight radii each, as x and y pairs in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect reads them.
     */
    private float[] leftRadii;
    private float[] rightRadii;

    //text positions
    private float leftLabelWidth;
    private float rightLabelWidth;
    private float labelMargin;
    private float valueMargin;
    private float textBaseline;

    //animation
    private ValueAnimator animator;
    /**
     * Runs from 0 to 1; it scales the left part's right edge and both percentages. It is 1
     * whenever no animation is running.
     */
    private float animFraction;
    /**
     * When true, the next setValues call animates and then clears this flag.
     */
    private boolean animateNext;

    public WeightView(Context context) {
        this(context, null);
    }

    public WeightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.weightViewAttr, defStyleAttr, defStyleAttr);

        // Any attribute missing from the layout or style falls back to a default: colours as ARGB
        // values and sizes converted from dp.
        try {
            leftColor = t.getColor(R.styleable.weightViewAttr_leftColor, 0xFF00ABFF);
            rightColor = t.getColor(R.styleable.weightViewAttr_rightColor, 0xFFFF8100);
            labelColor = t.getColor(R.styleable.weightViewAttr_labelTextColor, 0xFFFFFFFF);
            valueColor = t.getColor(R.styleable.weightViewAttr_valueTextColor, 0xFFFFFFFF);
            leftLabel = t.getString(R.styleable.weightViewAttr_leftLabel);
            rightLabel = t.getString(R.styleable.weightViewAttr_rightLabel);
            cornerRadius = t.getDimension(R.styleable.weightViewAttr_radius, 0);
            labelTextSize = t.getDimension(R.styleable.weightViewAttr_labelTextSize, dpToPx(10));
            valueTextSize = t.getDimension(R.styleable.weightViewAttr_valueTextSize, dpToPx(10));
            barHeight = t.getDimension(R.styleable.weightViewAttr_weightLineHeight, dpToPx(10));
            labelMargin = t.getDimension(R.styleable.weightViewAttr_labelMargin, dpToPx(15));
            valueMargin = t.getDimension(R.styleable.weightViewAttr_valueMargin, dpToPx(5));

            // Must run after every attribute is read, since it copies colours, sizes and labels
            // into the paints and measures the labels.
            initPaints();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the TypedArray even when reading an attribute throws.
            t.recycle();
        }
    }

    /**
     * Null, NaN and infinite inputs fall back to def. setValues passes the current value as def,
     * so such input leaves that side unchanged.
     */
    private double valueOrDefault(Double value, double def) {
        return value != null && !value.isNaN() && !value.isInfinite() ? value : def;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px.
     */
    private int dpToPx(float dp) {
        return (int) (dp *
                getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initPaints() {
        percentFormat = new DecimalFormat("0.00%");
        // HALF_UP rounds a halfway digit away from zero instead of DecimalFormat's default
        // rounding to the even neighbour.
        percentFormat.setRoundingMode(RoundingMode.HALF_UP);

        leftRect = new RectF();
        rightRect = new RectF();
        leftPath = new Path();
        rightPath = new Path();
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        rightLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        leftValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        rightValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        leftRadii = new float[8];
        rightRadii = new float[8];

        leftPaint.setColor(leftColor);
        leftPaint.setStyle(Paint.Style.FILL);

        rightPaint.setColor(rightColor);
        leftPaint.setStyle(Paint.Style.FILL);

        leftLabelPaint.setColor(labelColor);
        leftLabelPaint.setTextSize(labelTextSize);
        leftLabelPaint.setStyle(Paint.Style.FILL);

        rightLabelPaint.setColor(labelColor);
        rightLabelPaint.setTextSize(labelTextSize);
        rightLabelPaint.setStyle(Paint.Style.FILL);
        // A right-aligned paint takes its x as the text's right edge, so right-hand text is
        // positioned from the bar's right end.
        rightLabelPaint.setTextAlign(Paint.Align.RIGHT);

        leftValuePaint.setColor(valueColor);
        leftValuePaint.setTextSize(valueTextSize);
        leftValuePaint.setStyle(Paint.Style.FILL);

        rightValuePaint.setColor(valueColor);
        rightValuePaint.setTextSize(valueTextSize);
        rightValuePaint.setStyle(Paint.Style.FILL);
        rightValuePaint.setTextAlign(Paint.Align.RIGHT);

        // Created once and reused; setValues sets its 0 to 1 range before each start.
        animator = new ValueAnimator().setDuration(500);
        animator.addUpdateListener(this);

        animateNext = false;

        // Missing labels become empty strings so measureText and drawText always get a string.
        // Their widths are measured only here and later place the percentages.
        if (leftLabel == null) leftLabel = "";
        if (rightLabel == null) rightLabel = "";
        leftLabelWidth = leftLabelPaint.measureText(leftLabel);
        rightLabelWidth = rightLabelPaint.measureText(rightLabel);

        // The larger of the two text sizes decides the vertical centring. It is measured through
        // the left paints, which share their sizes with the right ones.
        Paint textPaint = labelTextSize > valueTextSize ? leftLabelPaint : leftValuePaint;
        // Centres the text vertically in the bar. With no top padding, ascent -8, descent 2 and
        // barHeight 10, the baseline is 5 + 3 = 8.
        textBaseline = getPaddingTop() + barHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    /**
     * Merges the new values, recomputes both ratios and the split point, then either starts the
     * animation or moves the rectangles at once. Example: 577.786 and 399.6577 sum to 977.4437,
     * giving ratios of about 0.5911 and 0.4089; on a 1000 px view without padding the split lands
     * near x = 591.
     */
    public void setValues(Double newLeftValue, Double newRightValue) {
        leftValue = valueOrDefault(newLeftValue, leftValue);
        rightValue = valueOrDefault(newRightValue, rightValue);

        // The floor of 1 avoids division by zero. With values 0 and 0 both ratios are 0; with 0.2
        // and 0.3 they stay 0.2 and 0.3 rather than summing to 1.
        final double total = Math.max(leftValue + rightValue, 1);
        leftRatio = leftValue / total;
        rightRatio = rightValue / total;
        // Uses totalWidth from onSizeChanged; before the first layout this is 0, and onSizeChanged
        // places the split once the width is known.
        leftBarWidth = (float) (getPaddingLeft() + leftRatio * (totalWidth - getPaddingLeft() - getPaddingRight()));

        if (animateNext) {
            animator.setFloatValues(0.0f, 1.0f);
            animator.start();
            animateNext = false;
        } else {
            // Without animation the fraction is set to 1 so onDraw shows full percentages. Only
            // the inner edges of the two rectangles move; their outer edges and height come from
            // onSizeChanged.
            animFraction = 1.0f;
            leftRect.set(leftRect.left, leftRect.top, leftBarWidth, leftRect.bottom);
            rightRect.set(leftBarWidth, rightRect.top, rightRect.right, rightRect.bottom);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Called on each animation frame. The left part's right edge runs from x = 0 to leftBarWidth,
     * and the right part starts where the left one ends, so the right part shrinks as the left
     * grows.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animFraction = animation.getAnimatedFraction();
        leftRect.set(leftRect.left, leftRect.top, leftBarWidth * animFraction, leftRect.bottom);
        rightRect.set(leftRect.right, rightRect.top, rightRect.right, rightRect.bottom);
        postInvalidateOnAnimation();
    }

    /**
     * The paths are rebuilt from the rectangles on each frame and rewound after drawing, so the
     * next frame starts from empty paths instead of stacking shapes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Labels sit labelMargin inside each outer end of the bar. The left percentage starts
        // valueMargin after the left label; the right-aligned right percentage ends valueMargin
        // before the right label. With labelMargin 15, a 30 px label and valueMargin 5, the left
        // percentage starts at left + 50.
        final float leftLabelPos = leftRect.left + labelMargin;
        final float rightLabelPos = rightRect.right - labelMargin;
        leftPath.addRoundRect(leftRect, leftRadii, Path.Direction.CW);
        rightPath.addRoundRect(rightRect, rightRadii, Path.Direction.CW);
        canvas.drawPath(leftPath, leftPaint);
        canvas.drawPath(rightPath, rightPaint);
        leftPath.rewind();
        rightPath.rewind();
        canvas.drawText(leftLabel, leftLabelPos, textBaseline, leftLabelPaint);
        canvas.drawText(rightLabel, rightLabelPos, textBaseline, rightLabelPaint);
        // Multiplying by animFraction makes the percentages count up with the animation.
        canvas.drawText(
                percentFormat.format(leftRatio * animFraction),
                leftLabelPos + leftLabelWidth + valueMargin,
                textBaseline,
                leftValuePaint
        );
        canvas.drawText(
                percentFormat.format(rightRatio * animFraction),
                rightLabelPos - rightLabelWidth - valueMargin,
                textBaseline,
                rightValuePaint
        );
    }

    /**
     * The height is the vertical padding plus barHeight, whatever the parent allows; the width is
     * the spec's size, whatever its mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + barHeight);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * Lays out both rectangles across the content area between the paddings, barHeight tall from
     * the top padding, and fills in the corner radii.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        totalWidth = w == 0 ? 1 : w;

        final float top = getPaddingTop();

        // When both ratios are 0, as before any non-zero values arrive, the split goes at half the
        // full width.
        leftBarWidth = leftRatio + rightRatio > 0
                ? (float) (getPaddingLeft() + leftRatio * (totalWidth - getPaddingLeft() - getPaddingRight()))
                : totalWidth / 2;
        leftRect.set(getPaddingLeft(), top, leftBarWidth, top + barHeight);
        rightRect.set(leftBarWidth, top, totalWidth - getPaddingRight(), top + barHeight);

        // Only the outer corners get cornerRadius. Indices 0, 1, 6 and 7 are the top-left and
        // bottom-left corners of the left part; 2 to 5 are the top-right and bottom-right corners
        // of the right part. The inner edge where the parts meet stays square.
        leftRadii[7] = cornerRadius;
        leftRadii[6] = cornerRadius;
        leftRadii[1] = cornerRadius;
        leftRadii[0] = cornerRadius;

        rightRadii[5] = cornerRadius;
        rightRadii[4] = cornerRadius;
        rightRadii[3] = cornerRadius;
        rightRadii[2] = cornerRadius;


        // The layout editor preview gets fixed sample values, drawn without animation.
        if (isInEditMode()) {
            animateNext = false;
            setValues(577.786d, 399.6577d);
        }
    }

    /**
     * Updates the stored colours and the bar paints. Nothing here requests a redraw, so the new
     * colours appear at the next draw.
     */
    public void setViewColor(int leftColor, int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        leftPaint.setColor(leftColor);
        rightPaint.setColor(rightColor);
    }


}
