/*
 * Turns a list of candles into indicator lines and stores them on each candle by indicator type.
 * The series map holds each type's parameters, visibility and colours in a fixed order.
 * setIndicatorParams and setIndicatorColors change that map, and compute reads it, so changed
 * parameters reach the candles only on the next compute. Each indicator is a private function over
 * double arrays of close, high, low and volume, returning one array per line with NaN during
 * warm-up.
 */
package provider

import app.chartutil.NumberFormatter
import com.ixvario.kline.ColorPalette
import com.wk.chart.enumeration.IndexType
import model.Baseline
import model.Candle
import model.ChartSeries
import model.ChartSeries.ChartSeriesItem
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Computes the indicators the chart shows, per indicator type (IndexType), from the loaded
 * candles, with the parameters, visibility and colours of each type's series.
 */
class ChartDataProvider : DataSource2 {

    /**
     * Built with default labels at construction; its insertion order is the order compute walks
     * the indicators.
     */
    val series: LinkedHashMap<Int, ChartSeries> = createDefaultSeries()
    /**
     * Set only by compute: true after a non-empty candle list, false after an empty one.
     */
    private var loaded = false

    override fun hasData(): Boolean = loaded

    fun getSeries(type: Int): ChartSeries? = series[type]

    /**
     * Values and flags are copied up to the shorter of the arrays and the series; a type with no
     * series is ignored. Relabelling follows, so periodic labels show the new period.
     */
    fun setIndicatorParams(type: Int, values: IntArray, visibilities: BooleanArray) {
        series[type]?.let {
            it.setValuesAndFlags(type, values, visibilities)
            label(type, it)
        }
    }

    /** Legend labels: the period after the name for one-period lines ("MA5:"), else the name. */
    private fun label(type: Int, s: ChartSeries) {
        // Types whose lines each have a single period, so the period belongs in the legend label.
        val periodic = type in setOf(
            IndexType.CANDLE_MA, IndexType.EMA, IndexType.VOLUME_MA, IndexType.RSI, IndexType.WR,
            IndexType.BIAS, IndexType.ATR, IndexType.PSY, IndexType.ROC, IndexType.CCI, IndexType.TRIX,
            IndexType.EMV,
        )
        // Strips any old period before adding the new one: "MA5:" becomes "MA", then with value 7
        // "MA7:". A non-periodic item such as DIF becomes "DIF:".
        s.items.forEach { it.label = it.label.substringBefore(':').trimEnd { c -> c.isDigit() } + (if (periodic) it.value else "") + ":" }
    }

    fun setIndicatorColors(type: Int, colors: IntArray) {
        val items = series[type]?.items ?: return
        // Colours are copied up to the shorter length; a type with no series is left alone.
        for (i in 0 until min(colors.size, items.size)) items[i].color = colors[i]
    }

    /** The series of every indicator with its default parameters. */
    fun createDefaultSeries(): LinkedHashMap<Int, ChartSeries> {
        val palette = ColorPalette.colorInts
        // Colours cycle through the palette by line position, so every indicator's first line gets
        // the palette's first colour. Every line starts shown.
        fun s(name: String, vararg items: Pair<String, Int>) = ChartSeries(
            name,
            items.mapIndexed { i, (label, value) ->
                ChartSeriesItem(label, value, true, palette[i % palette.size])
            }.toTypedArray(),
        )
        // Items list parameters in the order compute reads them. For example, MACD's 12, 26 and 9
        // are its fast, slow and signal periods, not per-line values.
        return linkedMapOf<Int, ChartSeries>(
            IndexType.CANDLE_MA to s("MA", "MA" to 5, "MA" to 10, "MA" to 20),
            IndexType.EMA to s("EMA", "EMA" to 5, "EMA" to 10, "EMA" to 20),
            IndexType.BOLL to s("BOLL", "BOLL" to 20, "UB" to 2, "LB" to 2),
            IndexType.SAR to s("SAR", "SAR" to 2),
            IndexType.VOLUME_MA to s("VOL", "MA" to 5, "MA" to 10),
            IndexType.MACD to s("MACD", "DIF" to 12, "DEA" to 26, "MACD" to 9),
            IndexType.KDJ to s("KDJ", "K" to 9, "D" to 3, "J" to 3),
            IndexType.RSI to s("RSI", "RSI" to 6, "RSI" to 12, "RSI" to 24),
            IndexType.WR to s("WR", "WR" to 14),
            IndexType.OBV to s("OBV", "OBV" to 1),
            IndexType.ATR to s("ATR", "ATR" to 14),
            IndexType.BIAS to s("BIAS", "BIAS" to 6, "BIAS" to 12, "BIAS" to 24),
            IndexType.PSY to s("PSY", "PSY" to 12),
            IndexType.ROC to s("ROC", "ROC" to 12),
            IndexType.CCI to s("CCI", "CCI" to 14),
            IndexType.TRIX to s("TRIX", "TRIX" to 12),
            IndexType.DMA to s("DMA", "DMA" to 10, "AMA" to 50),
            IndexType.VR to s("VR", "VR" to 26),
            IndexType.EMV to s("EMV", "EMV" to 14),
            IndexType.STOCH_RSI to s("StochRSI", "K" to 14, "D" to 3),
            IndexType.DMI to s("DMI", "PDI" to 14, "MDI" to 14, "ADX" to 6),
        ).onEach { (type, s) -> label(type, s) }
    }

    /** Fills each candle's indicator values (in time order) for every series, cut to scale decimals. */
    fun compute(candles: List<Candle>, scale: Int = 4) {
        // An empty list only clears the flag and leaves every candle untouched.
        loaded = candles.isNotEmpty()
        if (candles.isEmpty()) return
        // Inputs come from each Baseline's float value, so they carry only float precision.
        val close = DoubleArray(candles.size) { candles[it].close.value.toDouble() }
        val high = DoubleArray(candles.size) { candles[it].high.value.toDouble() }
        val low = DoubleArray(candles.size) { candles[it].low.value.toDouble() }
        val vol = DoubleArray(candles.size) { candles[it].volume.value.toDouble() }
        for ((type, s) in series) {
            // p[i] is the parameter of the i-th item, read by position in the cases below.
            val p = s.items.map { it.value }
            val lines: List<DoubleArray?> = when (type) {
                IndexType.CANDLE_MA -> p.map { ma(close, it) }
                IndexType.EMA -> p.map { ema(close, it) }
                // The BOLL item gives the period, and the UB item gives the band width in standard
                // deviations.
                IndexType.BOLL -> boll(close, p[0], p[1])
                // The SAR step is stored in hundredths: the default 2 gives 0.02.
                IndexType.SAR -> listOf(sar(high, low, p[0] / 100.0))
                IndexType.VOLUME_MA -> p.map { ma(vol, it) }
                IndexType.MACD -> macd(close, p[0], p[1], p[2])
                IndexType.KDJ -> kdj(close, high, low, p[0], p[1], p[2])
                IndexType.RSI -> p.map { rsi(close, it) }
                IndexType.WR -> p.map { wr(close, high, low, it) }
                IndexType.OBV -> listOf(obv(close, vol))
                IndexType.ATR -> listOf(ma(trueRange(close, high, low), p[0]))
                // Percent distance of close from its n-candle average; a close of 105 over an
                // average of 100 gives 5.
                IndexType.BIAS -> p.map { n -> ma(close, n)?.let { m -> DoubleArray(close.size) { (close[it] - m[it]) / m[it] * 100 }.nanFrom(n - 1) } }
                IndexType.PSY -> listOf(psy(close, p[0]))
                // Percent change over p[0] candles, NaN until that many earlier candles exist.
                IndexType.ROC -> listOf(DoubleArray(close.size) { if (it < p[0]) Double.NaN else (close[it] - close[it - p[0]]) / close[it - p[0]] * 100 })
                IndexType.CCI -> listOf(cci(close, high, low, p[0]))
                IndexType.TRIX -> listOf(trix(close, p[0]))
                IndexType.DMA -> listOf(dma(close, p[0], p[1]))
                IndexType.VR -> listOf(vr(close, vol, p[0]))
                IndexType.EMV -> listOf(emv(high, low, vol, p[0]))
                IndexType.STOCH_RSI -> stochRsi(close, p[0], p[1])
                // The period comes from the first item and the ADX smoothing from the third.
                IndexType.DMI -> dmi(high, low, close, p[0], p[2])
                else -> emptyList()
            }
            candles.forEachIndexed { i, candle ->
                val values = arrayOfNulls<Baseline>(if (type == IndexType.MACD) 4 else lines.size)
                lines.forEachIndexed { j, line ->
                    val v = line?.getOrNull(i)
                    // A line may be null (non-positive parameter), or NaN or infinite during
                    // warm-up or after a zero division. Such slots stay null.
                    if (v != null && !v.isNaN() && !v.isInfinite()) values[j] = Baseline(v.toFloat()).also { NumberFormatter.applyScale(it, scale) }
                }
                // A dot above the candle's high gets shape "1", any other "0". With no SAR value,
                // nothing is set.
                if (type == IndexType.SAR) values[0]?.shape = if ((values[0]?.value ?: 0f) > candle.high.value) "1" else "0"
                // Replaces whatever this candle held for the type from an earlier compute.
                candle.setLines(type, values)
            }
        }
    }

    /**
     * Overwrites the first n entries in place, clamped to the size, and returns the same array.
     */
    private fun DoubleArray.nanFrom(n: Int) = apply { for (i in 0 until min(n, size)) this[i] = Double.NaN }

    /**
     * Moving average by running sum: add the new value, drop the one n back. For x = [1, 2, 3, 4]
     * and n = 2 it gives NaN, 1.5, 2.5, 3.5. Once a NaN enters the sum, it stays. Returns null
     * when n is not positive.
     */
    private fun ma(x: DoubleArray, n: Int): DoubleArray? {
        if (n <= 0) return null
        var sum = 0.0
        return DoubleArray(x.size) { i ->
            sum += x[i]
            if (i >= n) sum -= x[i - n]
            if (i >= n - 1) sum / n else Double.NaN
        }
    }

    /**
     * Seeded with the first value, with no warm-up NaN. n = 5 gives k = 1/3, so each value is a
     * third new input and two thirds the previous value.
     */
    private fun ema(x: DoubleArray, n: Int): DoubleArray? {
        if (n <= 0) return null
        val k = 2.0 / (n + 1)
        val out = DoubleArray(x.size)
        for (i in x.indices) out[i] = if (i == 0) x[0] else x[i] * k + out[i - 1] * (1 - k)
        return out
    }

    /**
     * Population standard deviation of the n-value window around that window's mean m[i], NaN
     * until a full window exists.
     */
    private fun std(x: DoubleArray, m: DoubleArray, n: Int) = DoubleArray(x.size) { i ->
        if (i < n - 1) Double.NaN else sqrt((i - n + 1..i).sumOf { (x[it] - m[i]) * (x[it] - m[i]) } / n)
    }

    private fun boll(x: DoubleArray, n: Int, k: Int): List<DoubleArray?> {
        val mb = ma(x, n) ?: return emptyList()
        val sd = std(x, mb, n)
        // Middle band, then the average plus and minus k deviations. Returns no lines when n is
        // not positive.
        return listOf(mb, DoubleArray(x.size) { mb[it] + k * sd[it] }, DoubleArray(x.size) { mb[it] - k * sd[it] })
    }

    private fun macd(x: DoubleArray, fast: Int, slow: Int, signal: Int): List<DoubleArray?> {
        val f = ema(x, fast) ?: return emptyList()
        val s = ema(x, slow) ?: return emptyList()
        val dif = DoubleArray(x.size) { f[it] - s[it] }
        val dea = ema(dif, signal) ?: return emptyList()
        // DIF is fast EMA minus slow EMA, DEA is the signal EMA of DIF, and the histogram is twice
        // their gap.
        return listOf(dif, dea, DoubleArray(x.size) { (dif[it] - dea[it]) * 2 })
    }

    /**
     * Windows are clipped at the start, so early candles use what exists: i = 1 with n = 9 looks
     * at indices 0 and 1.
     */
    private fun highest(x: DoubleArray, i: Int, n: Int) = (max(0, i - n + 1)..i).maxOf { x[it] }
    private fun lowest(x: DoubleArray, i: Int, n: Int) = (max(0, i - n + 1)..i).minOf { x[it] }

    private fun kdj(c: DoubleArray, h: DoubleArray, l: DoubleArray, n: Int, m1: Int, m2: Int): List<DoubleArray?> {
        if (n <= 0 || m1 <= 0 || m2 <= 0) return emptyList()
        val k = DoubleArray(c.size)
        val d = DoubleArray(c.size)
        for (i in c.indices) {
            val hh = highest(h, i, n)
            val ll = lowest(l, i, n)
            // A flat window gives an RSV of 50 instead of dividing by zero.
            val rsv = if (hh == ll) 50.0 else (c[i] - ll) / (hh - ll) * 100
            // K and D are seeded with 50 and smoothed. With m1 = 3, K = (2 × previous K + RSV) /
            // 3; J is 3K − 2D.
            k[i] = ((m1 - 1) * (if (i == 0) 50.0 else k[i - 1]) + rsv) / m1
            d[i] = ((m2 - 1) * (if (i == 0) 50.0 else d[i - 1]) + k[i]) / m2
        }
        return listOf(k, d, DoubleArray(c.size) { 3 * k[it] - 2 * d[it] })
    }

    private fun rsi(c: DoubleArray, n: Int): DoubleArray? {
        if (n <= 0) return null
        var up = 0.0
        var all = 0.0
        return DoubleArray(c.size) { i ->
            val diff = if (i == 0) 0.0 else c[i] - c[i - 1]
            // Smoothed gains and smoothed absolute changes share one factor, so up / all is the
            // gains' share of all movement.
            up = (max(diff, 0.0) + (n - 1) * up) / n
            all = (abs(diff) + (n - 1) * all) / n
            // NaN for the first n candles; a series with no movement reads 50.
            if (i < n) Double.NaN else if (all == 0.0) 50.0 else up / all * 100
        }
    }

    /**
     * How far close sits below the window high, as a percent of the range; 0 when the range is
     * flat. There is no warm-up NaN because windows are clipped.
     */
    private fun wr(c: DoubleArray, h: DoubleArray, l: DoubleArray, n: Int) = if (n <= 0) null else DoubleArray(c.size) { i ->
        val hh = highest(h, i, n)
        val ll = lowest(l, i, n)
        if (hh == ll) 0.0 else (hh - c[i]) / (hh - ll) * 100
    }

    private fun obv(c: DoubleArray, v: DoubleArray): DoubleArray {
        val out = DoubleArray(c.size)
        // Running total from 0: a rising close adds its volume, a falling close subtracts it, and
        // an unchanged close adds nothing.
        for (i in 1 until c.size) out[i] = out[i - 1] + if (c[i] > c[i - 1]) v[i] else if (c[i] < c[i - 1]) -v[i] else 0.0
        return out
    }

    /**
     * The first candle has no previous close, so its range is just high minus low.
     */
    private fun trueRange(c: DoubleArray, h: DoubleArray, l: DoubleArray) = DoubleArray(c.size) { i ->
        if (i == 0) h[0] - l[0] else maxOf(h[i] - l[i], abs(h[i] - c[i - 1]), abs(l[i] - c[i - 1]))
    }

    /**
     * Percent of rising closes among the last n; 6 rises out of 12 gives 50. Starting at i = n
     * keeps it − 1 at index 0 or above.
     */
    private fun psy(c: DoubleArray, n: Int) = DoubleArray(c.size) { i ->
        if (n <= 0 || i < n) Double.NaN else (i - n + 1..i).count { c[it] > c[it - 1] } * 100.0 / n
    }

    private fun cci(c: DoubleArray, h: DoubleArray, l: DoubleArray, n: Int): DoubleArray? {
        val tp = DoubleArray(c.size) { (h[it] + l[it] + c[it]) / 3 }
        val m = ma(tp, n) ?: return null
        return DoubleArray(c.size) { i ->
            if (i < n - 1) Double.NaN else {
                val md = (i - n + 1..i).sumOf { abs(tp[it] - m[i]) } / n
                // Mean deviation scaled by 0.015; a zero deviation gives 0 instead of dividing by
                // zero.
                if (md == 0.0) 0.0 else (tp[i] - m[i]) / (0.015 * md)
            }
        }
    }

    private fun trix(c: DoubleArray, n: Int): DoubleArray? {
        // The !! hold because the first ema call already proved n positive. The line is the triple
        // EMA's percent change from the previous candle.
        val t = ema(ema(ema(c, n) ?: return null, n)!!, n)!!
        return DoubleArray(c.size) { if (it == 0) Double.NaN else (t[it] - t[it - 1]) / t[it - 1] * 100 }
    }

    private fun dma(c: DoubleArray, short: Int, long: Int): DoubleArray? {
        val s = ma(c, short) ?: return null
        val l = ma(c, long) ?: return null
        return DoubleArray(c.size) { s[it] - l[it] }
    }

    private fun vr(c: DoubleArray, v: DoubleArray, n: Int) = DoubleArray(c.size) { i ->
        if (n <= 0 || i < n) Double.NaN else {
            var up = 0.0
            var down = 0.0
            var flat = 0.0
            for (j in i - n + 1..i) when {
                c[j] > c[j - 1] -> up += v[j]
                c[j] < c[j - 1] -> down += v[j]
                else -> flat += v[j]
            }
            // Unchanged volume counts half to each side. The result is NaN when nothing fell or
            // stayed flat, avoiding a zero division.
            if (down + flat / 2 == 0.0) Double.NaN else (up + flat / 2) / (down + flat / 2) * 100
        }
    }

    private fun emv(h: DoubleArray, l: DoubleArray, v: DoubleArray, n: Int): DoubleArray? {
        // Midpoint move times the candle's range, divided by volume. The first candle and
        // zero-volume candles give 0, and the result is averaged over n.
        val raw = DoubleArray(h.size) { i ->
            if (i == 0 || v[i] == 0.0) 0.0 else ((h[i] + l[i]) / 2 - (h[i - 1] + l[i - 1]) / 2) * (h[i] - l[i]) / v[i]
        }
        return ma(raw, n)
    }

    private fun stochRsi(c: DoubleArray, n: Int, m: Int): List<DoubleArray?> {
        val r = rsi(c, n) ?: return emptyList()
        val k = DoubleArray(c.size) { i ->
            if (i < 2 * n) Double.NaN else {
                val hh = (i - n + 1..i).maxOf { r[it] }
                val ll = (i - n + 1..i).minOf { r[it] }
                if (hh == ll) 0.0 else (r[i] - ll) / (hh - ll) * 100
            }
        }
        // D averages the last m K values. With n = 14 and m = 3 it starts at 30, covering K at 28
        // to 30.
        val d = DoubleArray(c.size) { i -> if (i < 2 * n + m - 1 || m <= 0) Double.NaN else (i - m + 1..i).sumOf { k[it] } / m }
        return listOf(k, d)
    }

    private fun dmi(h: DoubleArray, l: DoubleArray, c: DoubleArray, n: Int, m: Int): List<DoubleArray?> {
        val tr = ma(trueRange(c, h, l), n) ?: return emptyList()
        // Plus DM takes the up move only when it beats the down move and is positive. Minus DM is
        // the reverse, so at most one of them is non-zero per candle.
        val pdm = DoubleArray(h.size) { i -> if (i == 0) 0.0 else (h[i] - h[i - 1]).let { up -> (l[i - 1] - l[i]).let { dn -> if (up > dn && up > 0) up else 0.0 } } }
        val mdm = DoubleArray(h.size) { i -> if (i == 0) 0.0 else (h[i] - h[i - 1]).let { up -> (l[i - 1] - l[i]).let { dn -> if (dn > up && dn > 0) dn else 0.0 } } }
        // The !! hold because tr was built with the same n and was not null.
        val pdi = ma(pdm, n)!!.let { p -> DoubleArray(h.size) { p[it] / tr[it] * 100 } }
        val mdi = ma(mdm, n)!!.let { p -> DoubleArray(h.size) { p[it] / tr[it] * 100 } }
        val dx = DoubleArray(h.size) { abs(mdi[it] - pdi[it]) / (mdi[it] + pdi[it]) * 100 }
        // NaN DX values become 0 before averaging, since a NaN would otherwise stay in ma's
        // running sum. The first n + m − 2 ADX values are then set to NaN. With n = 14 and m = 6,
        // DX is valid from 13, so the first full window ends at 18.
        return listOf(pdi, mdi, ma(DoubleArray(h.size) { if (dx[it].isNaN()) 0.0 else dx[it] }, m)?.nanFrom(n + m - 2))
    }

    /**
     * Parabolic SAR that starts in an uptrend, with SAR at the first low and the extreme point at
     * the first high.
     */
    private fun sar(h: DoubleArray, l: DoubleArray, step: Double): DoubleArray {
        val out = DoubleArray(h.size)
        if (h.isEmpty()) return out
        val maxAf = 0.2
        var up = true
        var af = step
        var ep = h[0]
        var sar = l[0]
        for (i in h.indices) {
            if (i > 0) {
                // On each candle, SAR moves toward the extreme point by the acceleration factor.
                sar += af * (ep - sar)
                if (up) {
                    // A low below SAR flips to a downtrend: SAR jumps to the old extreme, the
                    // extreme becomes this low, and the factor resets. A new high raises the
                    // factor by step, capped at 0.2; a step of 0.02 reaches the cap after nine
                    // raises.
                    if (l[i] < sar) { up = false; sar = ep; ep = l[i]; af = step }
                    else if (h[i] > ep) { ep = h[i]; af = min(af + step, maxAf) }
                } else {
                    // The same flip and raise rules, mirrored for a downtrend.
                    if (h[i] > sar) { up = true; sar = ep; ep = h[i]; af = step }
                    else if (l[i] < ep) { ep = l[i]; af = min(af + step, maxAf) }
                }
            }
            out[i] = sar
        }
        return out
    }
}
