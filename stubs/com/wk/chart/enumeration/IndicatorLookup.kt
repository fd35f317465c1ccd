// Stand-in for the K-line engine's enumeration of the same name (com.wk.chart), not the engine's own code.
package com.wk.chart.enumeration

object MainIndicator : IndicatorBase()

object SubIndicator : IndicatorBase()

/** Ids that are neither a main nor a sub indicator. */
object PayloadB : IndicatorBase()

object IndicatorLookup {
    private val mainIds = setOf(IndexType.CANDLE_MA, IndexType.EMA, IndexType.SAR, IndexType.BOLL)

    @JvmStatic
    fun find(id: Int): IndicatorBase = when {
        id in mainIds -> MainIndicator
        id > 0 -> SubIndicator
        else -> PayloadB
    }
}
