/*
 * Holds one chart colour scheme: grid, candle colours (KLine), indicator line colours, borders,
 * labels, background and an isLight flag. As a data class, it gets value equality and copy.
 */
package com.ixvario.kline

data class ChartTheme (
    val gridIndicator: Int,
    val kLine: KLine,
    val indicatorColors: IndicatorColors,
    val borderColor: Int,
    val divider: Int,
    val labelAccentSub: Int,
    val backgroundColor: Int,
    val labelAccent: Int,
    val labelWhite: Int,
    val rsiBackground: Int,
    val isLight: Boolean
) {
    override fun toString(): String {
        return "ChartTheme(gridIndicator=$gridIndicator, kLine=$kLine, indicatorColors=$indicatorColors, borderColor=$borderColor, divider=$divider, labelAccentSub=$labelAccentSub, backgroundColor=$backgroundColor, labelAccent=$labelAccent, labelWhite=$labelWhite, rsiBackground=$rsiBackground, isLight=$isLight)"
    }
}
