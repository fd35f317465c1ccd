// Stand-in for the K-line engine's time-axis layer, not the engine's own class: the times of a
// few evenly spaced candles in the strip under the panes.
package element;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wk.chart.drawing.child.AxisTextMarker;

import A5.BarChartData;
import app.chartutil.DateFormatUtils;
import chartrender.AbstractChartRenderer;
import marker.AxisLabelMarker;
import model.Candle;
import renderer.BaseChartRenderer;

public class AxisValueRenderer extends BaseChartRenderer<AbstractChartRenderer> {
    private static final int LABELS = 4;
    private final AxisTextMarker textMarker;
    private final AxisLabelMarker labelMarker;
    private final String tag;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] point = new float[2];
    private final float[] padding = new float[4];

    public AxisValueRenderer(AxisTextMarker textMarker, AxisLabelMarker labelMarker, String tag) {
        this.textMarker = textMarker;
        this.labelMarker = labelMarker;
        this.tag = tag;
    }

    @Override
    public float[] getPadding(float width, float height) {
        padding[3] = renderer == null ? 0 : renderer.getConfig().textSize * 2;
        return padding;
    }

    @Override
    public void drawLabels(Canvas canvas, int start, int end, float[] extremes) {
        BarChartData data = (BarChartData) renderer.getModel();
        if (renderer.getLeadingItem() == null || data.getCount() == 0) {
            return;
        }
        paint.setTextSize(renderer.getConfig().textSize);
        paint.setColor(renderer.getConfig().textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = bounds.bottom + renderer.getConfig().textSize * 1.5f;
        for (int i = 0; i < LABELS; i++) {
            point[0] = bounds.left + bounds.width() * (i + 0.5f) / LABELS;
            renderer.invertPoints(renderer.getLeadingItem().getMatrix(), point);
            int index = (int) Math.floor(point[0]);
            if (index < 0 || index >= data.getCount()) {
                continue;
            }
            Candle candle = data.getCandle(index);
            String text = DateFormatUtils.formatDate(candle.getDate(), DateFormatUtils.dateTimeFormat);
            canvas.drawText(text, bounds.left + bounds.width() * (i + 0.5f) / LABELS, y, paint);
        }
    }
}
