// Stand-in for the K-line engine's handle-line layer, not the engine's own class: each handle
// line of the adapter as a horizontal line at its price with its tag text at the left.
package chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import A5.BarChartData;
import chartrender.AbstractChartRenderer;
import model.HandleLine;
import renderer.BaseChartRenderer;

public class LineModule extends BaseChartRenderer<AbstractChartRenderer> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] point = new float[2];

    private static int color(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    public void drawLabels(Canvas canvas, int start, int end, float[] extremes) {
        int fallback = renderer.getConfig().priceTagBgColor;
        textPaint.setTextSize(renderer.getConfig().textSize);
        for (HandleLine line : ((BarChartData) renderer.getModel()).getHandleLines()) {
            point[1] = (float) line.getPrice();
            renderer.mapPoints(entry.getMatrix(), point);
            if (point[1] < bounds.top || point[1] > bounds.bottom) {
                continue;
            }
            linePaint.setColor(color(line.getColor(), fallback));
            canvas.drawLine(bounds.left, point[1], bounds.right, point[1], linePaint);
            textPaint.setColor(color(line.getTextColor(), linePaint.getColor()));
            canvas.drawText(line.getTag(), bounds.left + 4, point[1] - 4, textPaint);
        }
    }
}
