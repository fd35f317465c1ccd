// Stand-in for the K-line engine's main (candle) module, not the engine's own class. It anchors
// the candles' tags at their high and low.
package module;

import chartlabel.LabelProvider;
import model.Candle;
import model.ChartItem;
import model.ChartValueNode;

public class RootModule extends ChartEntry implements LabelProvider {
    public RootModule() {
        super(0, 1);
    }

    @Override
    public float getTopValue(Candle candle) {
        return candle.high.value;
    }

    @Override
    public float getBottomValue(Candle candle) {
        return candle.low.value;
    }

    /** The tags the frame's candles carry. */
    @Override
    public int getCount() {
        int count = 0;
        for (ChartItem item : items) {
            for (ChartValueNode node = ((Candle) item).getValueNode(); node != null; node = node.getNext()) {
                count++;
            }
        }
        return count;
    }
}
