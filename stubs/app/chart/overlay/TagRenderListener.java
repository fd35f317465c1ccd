// Stand-in for the K-line engine's report layer, not the engine's own class: after each frame it
// tells the view manager (by the chart's tag) the price range of the main pane and the width of
// its widest price label, whenever they changed.
package app.chart.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvario.kline.KChartViewManager;
import com.wk.chart.ChartView;

import A5.BarChartData;
import app.chart.ValueCallback;
import app.chart.ValueListener;
import chartrender.AbstractChartRenderer;
import kotlin.Pair;
import renderer.BaseChartRenderer;

public class TagRenderListener extends BaseChartRenderer<AbstractChartRenderer> implements ValueCallback, ValueListener {
    private final String tag;
    private final Paint textPaint = new Paint();
    private ChartView view;
    private float lastMax = Float.NaN;
    private float lastMin = Float.NaN;
    private float lastWidth = -1;

    public TagRenderListener(String tag) {
        this.tag = tag;
    }

    public void bind(ChartView view) {
        this.view = view;
    }

    @Override
    public void onValue(double value) {
    }

    @Override
    public void onValueChanged(double value) {
    }

    @Override
    public void drawAfterItems(Canvas canvas, int start, int end, float[] extremes) {
        KChartViewManager manager = KChartViewManager.instance().get();
        if (manager == null || renderer == null || renderer.getModel() == null) {
            return;
        }
        float[] yBounds = renderer.getYBounds();
        if (Float.isNaN(yBounds[0]) || Float.isNaN(yBounds[1])) {
            return;
        }
        if (yBounds[0] != lastMax || yBounds[1] != lastMin) {
            lastMax = yBounds[0];
            lastMin = yBounds[1];
            manager.onReportMaxMinValue(new Pair<>((double) lastMax, (double) lastMin), tag);
        }
        BarChartData data = (BarChartData) renderer.getModel();
        int scale = data.getScaleEntry().getQuoteScale();
        textPaint.setTextSize(renderer.getConfig().textSize);
        float width = Math.max(textPaint.measureText(data.formatPrice(lastMax, scale, false, false)),
                textPaint.measureText(data.formatPrice(lastMin, scale, false, false)));
        if (width != lastWidth) {
            lastWidth = width;
            manager.onReportPriceRangeWidth(width, tag);
        }
    }
}
