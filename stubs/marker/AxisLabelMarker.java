// Stand-in for the K-line engine's axis label marker, not the engine's own class: a filled box
// with a label, placed on the chart's bottom edge at the crosshair's x (the time label).
package marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import chartrender.AbstractChartRenderer;
import module.ChartEntry;
import style.ChartStyle;

public class AxisLabelMarker {
    protected final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Rect textBounds = new Rect();
    protected final float[] rect = new float[4];
    protected final float[] extra = new float[4];
    protected float padding = 8f;

    public void configure(AbstractChartRenderer view, ChartEntry entry) {
        ChartStyle style = view.getConfig();
        textPaint.setTextSize(style.textSize);
        textPaint.setColor(style.axisTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(style.priceTagBgColor);
        padding = style.labelPadding;
    }

    public void bind(AbstractChartRenderer view, ChartEntry entry) {
        configure(view, entry);
    }

    /** Box of label centred on x at the bottom of bounds, kept inside bounds: l, t, r, b. */
    public float[] computeLabelRect(RectF bounds, float[] insets, float x, float y, String label, boolean bottom) {
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        float half = textBounds.width() / 2f + padding;
        float height = textBounds.height() + 2 * padding;
        float cx = Math.max(bounds.left + half, Math.min(x, bounds.right - half));
        rect[0] = cx - half;
        rect[2] = cx + half;
        rect[3] = bottom ? bounds.bottom : bounds.top + height;
        rect[1] = rect[3] - height;
        return rect;
    }

    public void draw(Canvas canvas, String label) {
        canvas.drawRect(rect[0], rect[1], rect[2], rect[3], boxPaint);
        float baseline = (rect[1] + rect[3]) / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(label, (rect[0] + rect[2]) / 2f, baseline, textPaint);
    }

    public float[] getExtraBounds(float left, float top) {
        return extra;
    }

    public float[] computeExtent(float width, float height) {
        return extra;
    }
}
