// Stand-in for the K-line engine's tag-label source, not the engine's own interface: where a
// candle's tags anchor and how many tags the drawn candles carry.
package chartlabel;

import model.Candle;

public interface LabelProvider {
    float getTopValue(Candle candle);

    float getBottomValue(Candle candle);

    int getCount();
}
