// Stand-in for the K-line engine's concrete render object (the candle render), not the engine's
// own class: it gives AbstractChartRenderer the data extremes of a module over the candles in
// view, and turns drags into scrolling.
package chartrender;

import android.graphics.RectF;

import java.util.List;

import model.Baseline;
import model.Candle;
import module.ChartEntry;
import style.ChartStyle;

public class ChartView2 extends AbstractChartRenderer {

    public ChartView2(ChartStyle config, RectF bounds) {
        super(config, bounds);
    }

    /** The view's area, set when the view is laid out. */
    public void setBounds(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
    }

    public float getMaxOffset() {
        return maxOffset;
    }

    @Override
    public void onDrag(float before, float after) {
        scrollBy(before - after);
    }

    @Override
    public boolean isValidValue(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }

    /** First and last (exclusive) index of the items in view. */
    public int[] visibleRange() {
        int count = model == null ? 0 : model.getCount();
        float width = leadingItem == null ? bounds.width() : leadingItem.getBounds().width();
        if (count == 0 || width <= 0 || config.itemWidth <= 0) {
            return new int[]{0, count};
        }
        float perItem = width / Math.min(config.itemWidth, count);
        float tx = getTranslateX();
        int first = (int) Math.floor(-tx / perItem);
        int last = (int) Math.ceil((width - tx) / perItem);
        return new int[]{Math.max(0, Math.min(first, count - 1)), Math.max(1, Math.min(last, count))};
    }

    @Override
    void computeItemBounds(float[] rect, ChartEntry entry) {
        int count = model == null ? 0 : model.getCount();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        int[] range = visibleRange();
        ChartEntry source = entry.getGroup() == 2 && leadingItem != null ? leadingItem : entry;
        int type = source.getType();
        List<Integer> attached = source.getIndicators();
        for (int i = range[0]; i < range[1]; i++) {
            Candle candle = (Candle) model.getItem(i);
            if (candle == null) {
                continue;
            }
            if (type == 1) {
                min = Math.min(min, candle.low.value);
                max = Math.max(max, candle.high.value);
                for (int indicator : attached) {
                    float[] mm = extremes(candle.getLines(indicator), min, max);
                    min = mm[0];
                    max = mm[1];
                }
            } else {
                if (type == 10) {
                    min = 0;
                    max = Math.max(max, candle.volume.value);
                }
                float[] mm = extremes(candle.getLines(type), min, max);
                min = mm[0];
                max = mm[1];
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        } else if (min == max) {
            min -= 1;
            max += 1;
        }
        if (type == 1) {
            float margin = (max - min) * 0.05f;
            min -= margin;
            max += margin;
        }
        rect[0] = 0;
        rect[1] = min;
        rect[2] = count;
        rect[3] = max;
    }

    private float[] extremes(Baseline[] values, float min, float max) {
        if (values != null) {
            for (Baseline value : values) {
                if (value != null && isValidValue(value.value)) {
                    min = Math.min(min, value.value);
                    max = Math.max(max, value.value);
                }
            }
        }
        return new float[]{min, max};
    }
}
