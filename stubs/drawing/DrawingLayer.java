// Stand-in for the K-line engine's drawing-tools layer, not the engine's own class: it holds no
// user drawings; it tells the candle adapter how wide the drawn candles and gaps are.
package drawing;

import android.content.Context;

import A5.BarChartData;
import chartrender.AbstractChartRenderer;
import renderer.BaseChartRenderer;

public class DrawingLayer extends BaseChartRenderer<AbstractChartRenderer> implements BarChartData.WidthProvider {
    private final Context context;

    public DrawingLayer(Context context) {
        this.context = context;
    }

    private float slot() {
        return renderer == null ? 0 : renderer.contentWidth;
    }

    @Override
    public double getItemWidth() {
        return renderer == null ? 0 : slot() * (1 - 2 * renderer.unitScale);
    }

    @Override
    public double getItemSpacing() {
        return renderer == null ? 0 : slot() * 2 * renderer.unitScale;
    }

    @Override
    public double getScreenWidth() {
        return bounds.width() > 0 ? bounds.width() : context.getResources().getDisplayMetrics().widthPixels;
    }
}
