package model

import com.wk.chart.entry.Side

/**
 * A signal alert at a time and price, drawn as a tag on the candle it falls in; nodes of one
 * candle are chained through next.
 */
class ChartValueNode(
    val timestamp: Long,
    val value: Double,
    val side: Side,
    val label: String,
    val fillColor: String,
    val strokeColor: String,
) {
    var next: ChartValueNode? = null
    var isVisible: Boolean = true
}
