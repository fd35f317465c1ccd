// Stand-in for the K-line engine's gesture callback interface, not the engine's own code.
package interaction

import model.ChartItem

interface InteractiveHandler {
    /** A tap ended the candle selection. */
    fun onCancelClick()

    /** A drag went past the oldest candle (more history is wanted). */
    fun onLeftOverDrag(candle: ChartItem)

    /** A drag or fling came back to the newest candle. */
    fun onScrollToEnd()
}
