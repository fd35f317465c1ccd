// Stand-in for the K-line engine's real-time price layer, not the engine's own class: a dashed
// line at the latest close across the main pane with its price in a tag on the right; the tag's
// width is the right inset it hands to the position listeners (crosshair, legends, axis).
package app.chart.overlay;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import A5.BarChartData;
import app.chart.PositionListener;
import app.chart.PositionRegistry;
import chartrender.AbstractChartRenderer;
import model.Candle;
import renderer.BaseChartRenderer;
import style.ChartStyle;

public class RealTimeListener extends BaseChartRenderer<AbstractChartRenderer> implements PositionRegistry {
    private final int layer;
    private final List<PositionListener> listeners = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] point = new float[2];
    private double position = -1;

    public RealTimeListener(int layer) {
        this.layer = layer;
    }

    @Override
    public void addPositionListener(PositionListener listener) {
        listeners.add(listener);
        if (position >= 0) {
            listener.onPositionChanged(position);
        }
    }

    @Override
    public void drawLabels(Canvas canvas, int start, int end, float[] extremes) {
        BarChartData data = (BarChartData) renderer.getModel();
        Candle last = data.getLastItem();
        if (last == null) {
            return;
        }
        ChartStyle style = renderer.getConfig();
        String text = data.formatPrice(last.close.value, data.getScaleEntry().getQuoteScale(), false, false);
        textPaint.setTextSize(style.textSize);
        textPaint.setColor(style.axisTextColor);
        float padding = style.labelPadding;
        float width = textPaint.measureText(text) + 2 * padding;
        if (width != position) {
            position = width;
            for (PositionListener listener : listeners) {
                listener.onPositionChanged(width);
            }
        }
        point[1] = last.close.value;
        renderer.mapPoints(entry.getMatrix(), point);
        float y = Math.max(bounds.top, Math.min(point[1], bounds.bottom));
        linePaint.setColor(style.priceTagBgColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
        canvas.drawLine(bounds.left, y, bounds.right - width, y, linePaint);
        tagPaint.setColor(style.priceTagBgColor);
        float half = textPaint.getTextSize() / 2f + padding / 2f;
        canvas.drawRect(bounds.right - width, y - half, bounds.right, y + half, tagPaint);
        canvas.drawText(text, bounds.right - width + padding, y + textPaint.getTextSize() / 3f, textPaint);
    }
}
