// Stand-in for the K-line engine's pane frame layer, not the engine's own class: the divider line
// under its module, in the style's divider colour.
package app.chart.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import chartrender.AbstractChartRenderer;
import renderer.BaseChartRenderer;

public class LayerModule extends BaseChartRenderer<AbstractChartRenderer> {
    private final int layer;
    private final Paint paint = new Paint();

    public LayerModule(int layer) {
        this.layer = layer;
    }

    @Override
    public void drawLines(Canvas canvas, int start, int end, float[] extremes) {
        paint.setColor(renderer.getConfig().dividerColor != 0 ? renderer.getConfig().dividerColor : renderer.getConfig().lineColor);
        canvas.drawLine(bounds.left, bounds.bottom, bounds.right, bounds.bottom, paint);
    }
}
