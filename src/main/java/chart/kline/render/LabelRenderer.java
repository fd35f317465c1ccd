/*
 * Draws one row of centered labels just below the bounds. bindConfig styles the text paint and
 * measures the text bounds, which computeExtent uses to reserve bottom space and updateLayout uses
 * to place the baseline. updateLayout also derives the gap between pointCount evenly spaced
 * points. When showLabels is 1, drawContent places the two items next to their mapped positions,
 * shifted outward and clamped. Otherwise it pins the entry's start and end labels to the left and
 * right edges.
 */
package chart.kline.render;

import app.chartutil.ChartUtils;
import app.chartutil.TypefaceHolder;

import model.Baseline;
import module.ChartEntry;
import renderer.BaseRenderer;
import style.KlineStyle;

import chartrender.AbstractChartRenderer;
import chartrender.ChartView2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

/**
 * Renderer that draws text labels below the chart, either for two baseline items or for the
 * start and end baselines of the entry.
 */
public class LabelRenderer extends BaseRenderer {
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final float[] pointBuffer = new float[2];
    /**
     * Two slots; drawContent shifts slot 0 left and slot 1 right by index parity, and expects both
     * to be non-null.
     */
    private final Baseline[] items = new Baseline[2];

    private float baselineY;
    private float itemSpacing;

    private KlineStyle config;
    private int selectedIndex = -1;

    public LabelRenderer() {
        super(4);
    }

    @Override
    public void prepare(int limit, int extent, int range, float[] area) {
        if (config.showLabels == 1) {
            ((ChartView2) renderer).getModel();
            // Always ends in a NullPointerException.
            throw null;
        }
    }

    /**
     * Draws label text below the chart, kept inside the horizontal bounds.
     */
    @Override
    public void drawContent(Canvas canvas, int limit, int extent, float[] area) {
        if (config.showLabels == 1) {
            for (int i = 0; i < items.length; i++) {
                pointBuffer[0] = items[i].value;
                ((ChartView2) renderer).mapPoints(((ChartView2) renderer).getLeadingItem().getMatrix(), pointBuffer);
                // Half the label width, since text is centered on x: a 40-wide label gives 20,
                // limiting x to the range from left + 20 to right - 20.
                float inset = labelPaint.measureText(items[i].label) / 2.0F;
                float lowerBound = bounds.left + inset;
                float upperBound = bounds.right - inset;
                // A mapped x of 150, inset 20 and leading item width 6 give 124 for slot 0 and 176
                // for slot 1. With left at 0, a mapped x of 10 in slot 0 gives -16 and is raised
                // to 20 by the clamp below.
                pointBuffer[0] += (i & 1) == 0 ? (-inset - ((ChartView2) renderer).getLeadingItem().getWidth()) : (inset + ((ChartView2) renderer).getLeadingItem().getWidth());
                if (pointBuffer[0] < lowerBound) {
                    pointBuffer[0] = lowerBound;
                } else if (pointBuffer[0] > upperBound) {
                    pointBuffer[0] = upperBound;
                }

                canvas.drawText(items[i].label, pointBuffer[0], baselineY, labelPaint);
            }
        } else {
            String label = entry.getStartBaseline().label;
            // Centered text placed half its width from the edge, so the start label begins at
            // bounds.left and the end label ends at bounds.right.
            pointBuffer[0] = bounds.left + (labelPaint.measureText(label) / 2.0F);
            canvas.drawText(label, pointBuffer[0], baselineY, labelPaint);
            label = entry.getEndBaseline().label;
            pointBuffer[0] = bounds.right - (labelPaint.measureText(label) / 2.0F);
            canvas.drawText(label, pointBuffer[0], baselineY, labelPaint);
            int idx = 1;
            // Runs only with more than one point; idx 1 is the second point, one itemSpacing right
            // of the left edge.
            if (1 < config.pointCount) {
                float inset = bounds.left + (float) idx * itemSpacing;
                float shift = entry.getWidth();
                // Points in the left half are pushed right by the entry width: with 5 points, 5 >>
                // 1 = 2, so idx 1 gives inset + width.
                if (idx <= config.pointCount >> 1) {
                    shift = -shift;
                }

                pointBuffer[0] = inset - shift;
                ((ChartView2) renderer).invertPoints(((ChartView2) renderer).getLeadingItem().getMatrix(), pointBuffer);
                ((ChartView2) renderer).getModel();
                float anchorX = pointBuffer[0];
                ((ChartView2) renderer).getModel();
                // Always ends in a NullPointerException.
                throw null;
            }
        }
    }

    @Override
    public void bind(AbstractChartRenderer style, ChartEntry model) {
        bindConfig((ChartView2) style, model);
    }

    /**
     * Padding above and below plus text height, rounded up: padding 4.25 and height 17 give
     * ceil(25.5) = 26.
     */
    @Override
    public float[] computeExtent(float width, float height) {
        // Only the bottom inset is adjusted, to fit one line of label text.
        extentBuffer[3] = (float) Math.ceil(config.labelPadding * 2.0F + textBounds.height());
        return extentBuffer;
    }

    @Override
    public void updateLayout() {
        super.updateLayout();
        float[] glyphInsets = entry.getLabelInsets();
        // Gap between evenly spaced points: width 400 and 5 points give 100, so points fall at
        // left, left + 100 and so on up to right.
        itemSpacing = bounds.width() / (config.pointCount - 1);
        // Baseline sits below the bounds by text height, glyphInsets[3] and padding: bottom 500,
        // height 17, inset 3 and padding 8 give 528.
        baselineY = bounds.bottom + textBounds.height() + glyphInsets[3] + config.labelPadding;
    }

    /**
     * Copies configuration values needed for text and outline rendering.
     */
    public void bindConfig(ChartView2 context, ChartEntry model) {
        super.bind(context, model);
        config = (KlineStyle) context.getConfig();
        labelPaint.setTypeface(TypefaceHolder.primaryTypeface);
        labelPaint.setTextSize(config.labelTextSize);
        labelPaint.setColor(config.labelColor);
        // Center alignment makes the x passed to drawText the label's midpoint, which the
        // half-width offsets above rely on.
        labelPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(config.borderWidth);
        borderPaint.setColor(config.labelColor);
        ChartUtils.getTextBounds(labelPaint, textBounds);
    }
}
