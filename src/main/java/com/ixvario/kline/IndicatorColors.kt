package com.ixvario.kline

/** The line colours of the indicators, in series order. */
data class IndicatorColors(
    val line1: Int,
    val line2: Int,
    val line3: Int,
    val line4: Int,
    val line5: Int,
    val line6: Int,
    val line7: Int,
    val line8: Int,
    val line9: Int,
    val line10: Int,
    val line11: Int,
    val line12: Int,
    val line13: Int,
    val line14: Int,
)
