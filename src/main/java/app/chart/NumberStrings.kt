package app.chart

import android.text.TextPaint

/** Text helpers for the numbers the chart draws. */
object NumberStrings {
    private const val SUBSCRIPTS = "₀₁₂₃₄₅₆₇₈₉"

    /**
     * Writes a run of four or more zeros after the decimal point as 0 and a subscript count,
     * keeping at most [precision] significant fraction digits: "0.0000012" gives "0.0₅12".
     * Anything else comes back unchanged.
     */
    @JvmStatic
    fun compactDecimal(text: String, precision: Int): String {
        val match = Regex("^(-?\\d+)\\.(0{4,})(\\d+)$").find(text) ?: return text
        val (whole, zeros, rest) = match.destructured
        val count = zeros.length.toString().map { SUBSCRIPTS[it - '0'] }.joinToString("")
        return "$whole.0$count${rest.take(maxOf(precision, 1))}"
    }

    /**
     * Shortens a label so it fits [maxWidth] pixels by dropping fraction digits; a width of 0 or
     * less leaves it as it is.
     */
    @JvmStatic
    fun fitText(text: String, maxWidth: Double, paint: TextPaint): String {
        var fitted = text
        while (maxWidth > 0 && paint.measureText(fitted) > maxWidth && fitted.contains('.') &&
            !fitted.endsWith('.')
        ) {
            fitted = fitted.dropLast(1)
        }
        return fitted.removeSuffix(".")
    }
}
