/*
 * Helpers for chart markers that format a value as a signed percentage change, parse colors with a
 * fallback and split marker text. They also write integer arrays into a series looked up by index
 * from a ChartDataProvider, throwing IllegalArgumentException when that index holds no series.
 */
package chart.marker

import provider.ChartDataProvider
import model.Candle
import model.ChartSeries
import android.graphics.Color
import java.util.Locale

// Percentage change of value relative to the candle's baseline, signed with "+ " when not negative.
fun formatChange(candle: Candle, value: Float): String {
    val baseline = candle.baseline
    // A zero baseline returns early so the division below never divides by zero.
    if (baseline.value == 0f) return "0%"
    // Example: baseline 50 and value 55 give 10, formatted "+ 10.00%", while value 45 gives
    // "-10.00%".
    val change = (value - baseline.value) / baseline.value * 100
    val str = String.format(Locale.getDefault(), "%.2f%%", change)
    return if (str.startsWith("-")) str else "+ $str"
}

fun parseColorOrDefault(colorString: String?, defaultColor: Int): Int {
    return if (colorString.isNullOrEmpty()) defaultColor else Color.parseColor(colorString)
}

fun applyValues(
    dataSet: ChartDataProvider,
    index: Int,
    values: IntArray
): ChartSeries {
    val series = dataSet.series[index]
        ?: throw IllegalArgumentException("Invalid index type: $index")

    // Only the overlapping prefix is written, so 3 values into 5 items update items 0 to 2, and
    // null items are skipped.
    val min = minOf(values.size, series.items.size)
    repeat(min) { i ->
        series.items[i]?.value = values[i]
    }
    return series
}

fun applyIndices(
    dataSet: ChartDataProvider,
    index: Int,
    values: IntArray
): ChartSeries {
    val series = dataSet.series[index]
        ?: throw IllegalArgumentException("Invalid index type: $index")

   series.setValues(index,values)
    return series
}
fun applyFlags(
    dataSet: ChartDataProvider,
    index: Int,
    values: IntArray,
    flags:BooleanArray
): ChartSeries {
    val series = dataSet.series[index]
        ?: throw IllegalArgumentException("Invalid index type: $index")

    series.setValuesAndFlags(index,values, flags)
    return series
}

fun parseTextSet(text: String, delimiter: String): MarkerTextSet {
    val parts = text.split(delimiter)
    // Only the first two parts are kept, so "a|b|c" split on "|" gives ("a", "b").
    return if (parts.size > 1)
        MarkerTextSet(parts[0], parts[1])
    else
        MarkerTextSet(text)
}
