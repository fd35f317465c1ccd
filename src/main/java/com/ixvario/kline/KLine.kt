package com.ixvario.kline

/** Candle colours of a theme: rising, falling, their dark shades, and the muted and tag text. */
data class KLine(
    val increaseColor: Int,
    val decreaseColor: Int,
    val decreaseDarkColor: Int,
    val increaseDarkColor: Int,
    val mutedTextColor: Int,
    val indexTagColor: Int,
)
