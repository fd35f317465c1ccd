/*
 * Helper extensions that bridge React Native data to the chart: they read values out of
 * ReadableMap and ReadableArray with fallbacks, build Candle models from maps, and map interval
 * strings to TimeType. Time helpers use CandleAssigner to get a candle's opening millis and period
 * length, which feed duplicate filtering, the range checks against BarChartData's candles and the
 * countdown to candle close. The remaining helpers convert dp and sp to pixels with system display
 * metrics, truncate floats to a fixed number of decimals and rebuild colours with a new alpha.
 */
@file:JvmName("ChartUtils")

package app.chart

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import A5.BarChartData
import model.Baseline
import model.Candle
import model.ChartItem
import style.ChartStyle
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.ixvario.kline.KChartViewManager
import com.ixvario.kline.convert.InvalidIntervalException
import com.wk.chart.ChartLayout
import com.wk.chart.enumeration.TimeType
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Locale

/**
 * Runs block only when chartView, its render and that render's config are all non-null; otherwise
 * it does nothing.
 */
internal inline fun ChartLayout.withRender(block: (ChartStyle) -> Unit) {
  this.chartView?.render?.config?.let(block)
}

/**
 * Null entries are skipped, so the result can be shorter than the array.
 */
internal inline fun <R> ReadableArray.mapStrings(block: (String) -> R): List<R> {
  val list = ArrayList<R>()
  for (index in 0 until size()) {
    getString(index)?.let { value ->
      list.add(block(value))
    }
  }
  return list
}

/**
 * Throws IllegalArgumentException unless all six keys are present; "time" is read as epoch
 * milliseconds and any fraction of a millisecond is dropped.
 */
internal fun ReadableMap.parseCandle(): Candle {
  if (
    !hasKey("time") ||
      !hasKey("open") ||
      !hasKey("high") ||
      !hasKey("low") ||
      !hasKey("close") ||
      !hasKey("volume")
  ) {
    throw IllegalArgumentException("Missing required keys in ReadableMap:${this}")
  }
  val timeMillis = getDouble("time").toLong()
  val open = getDouble("open")
  val high = getDouble("high")
  val low = getDouble("low")
  val close = getDouble("close")
  val volume = getDouble("volume")
  // Prices go through Double.toString, so 100 becomes "100.0" and 1.5 becomes "1.5".
  return Candle(
    open.toString(),
    high.toString(),
    low.toString(),
    close.toString(),
    volume.toString(),
    Date(timeMillis),
  )
}

/**
 * Duplicate ints collapse into one key, and each key maps to true.
 */
internal fun List<Int>.toBooleanMap(): Map<Int, Boolean> =
  associateWith { true }

/**
 * Calls block with the manager as receiver only when instance.get() returns non-null.
 */
internal inline fun withChartViewManager(block: KChartViewManager.() -> Unit) {
  KChartViewManager.instance.get()?.apply(block)
}

/**
 * Uses the system display density, so with density 2.0 a value of 8f becomes 16f, the same result
 * as Float.dpToPx.
 */
internal fun scaleByDensity(value: Float): Float = value * Resources.getSystem().displayMetrics.density

/**
 * Returns items from [second] that have no matching timestamp in the receiver list. Only implemented for
 * Candles.
 */
fun List<ChartItem>.excludeDuplicates(second: List<ChartItem>): List<ChartItem> {
  // first() throws NoSuchElementException if either list is empty. Each candle of second is
  // compared by opening time against every receiver item, so the cost grows with the product of
  // the two sizes.
  if (this.first() is Candle && second.first() is Candle) {
    val secondCandles = second
    return secondCandles.filter { secondCandle ->
      this.find { CandleAssigner.getTimeMillis(it as Candle) == CandleAssigner.getTimeMillis(secondCandle as Candle) } ==
        null
    }
  }
  // Lists that are not candles are returned unchanged, duplicates included.
  return second
}

/**
 * Format seconds into a human-readable string. Negative values are treated as zero.
 *
 * @param seconds The number of seconds.
 * @return Formatted string:
 * - MM:SS if less than 1 hour
 * - HH:MM:SS if between 1 hour and less than 1 day
 * - <days>d <hours>h if 1 day or more
 */
internal fun formatDuration(seconds: Long): String {
  // Examples: 125 gives "02:05", 3725 gives "01:02:05", and 90061 gives "1d 1h" because leftover
  // minutes and seconds are dropped.
  val normalizedSeconds = if (seconds < 0) 0L else seconds
  return when {
    normalizedSeconds < 3600 -> {
      // MM:SS
      val minutes = normalizedSeconds / 60
      val remainingSeconds = normalizedSeconds % 60
      String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
    }
    normalizedSeconds < 86400 -> {
      // HH:MM:SS
      val hours = normalizedSeconds / 3600
      val minutes = (normalizedSeconds % 3600) / 60
      val remainingSeconds = normalizedSeconds % 60
      String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }
    else -> {
      // <days>d <hours>h
      val days = normalizedSeconds / 86400
      val hours = (normalizedSeconds % 86400) / 3600
      String.format(Locale.getDefault(), "%dd %dh", days, hours)
    }
  }
}

/**
 * Any Throwable thrown by getBoolean, for a missing key or a wrong type, yields fallback.
 */
internal fun ReadableMap.getBooleanOr(key: String, fallback: Boolean): Boolean {
  return try {
    getBoolean(key)
  } catch (e: Throwable) {
    fallback
  }
}

/**
 * Returns the period length minus the whole seconds elapsed since the candle opened. With a 60 s
 * period and an opening 90 s ago it returns -30, so the value goes negative after close. A null
 * timeType gives 0.
 */
internal fun Candle.secondsUntilClose(timeType: TimeType?): Long {
  if (timeType == null) {
    return 0
  }
  val now = System.currentTimeMillis()
  val opening = CandleAssigner.getTimeMillis(this)
  return CandleAssigner.getPeriodSeconds(timeType) - (now - opening)/1000
}
/**
 * Only key presence is checked, unlike getBooleanOr, which also catches errors from the read.
 */
internal fun ReadableMap.getDoubleOr(key: String, fallback: Double): Double {
  return if (hasKey(key)) getDouble(key) else fallback
}


internal fun Float.dpToPx(): Float = TypedValue.applyDimension(
  TypedValue.COMPLEX_UNIT_DIP,
  this,
  Resources.getSystem().displayMetrics,
)

internal fun Int.dpToPx(): Float = TypedValue.applyDimension(
  TypedValue.COMPLEX_UNIT_DIP,
  this.toFloat(),
  Resources.getSystem().displayMetrics,
)

internal fun spToPx(sp: Int): Float = TypedValue.applyDimension(
  TypedValue.COMPLEX_UNIT_SP,
  sp.toFloat(),
  Resources.getSystem().displayMetrics,
)

/**
 * Goes through value.toString() so the digits of the Float's shortest decimal form are kept.
 * RoundingMode.DOWN then cuts toward zero: with precision 2, 1.239f becomes 1.23 and -1.239f
 * becomes -1.23.
 */
private fun truncateValue(precision: Int, value: Float): Double {
  return BigDecimal(value.toString())
    .setScale(precision, RoundingMode.DOWN)
    .toDouble()
}

/**
 * Returns a function that truncates a Float using BigDecimal with the specified scale. Precision of the output value is
 * the length, not the precision, of the fraction part.
 *
 * @receiver Maximum number of digits after the decimal point (e.g., 2 for 2 decimal places)
 * @return Function that takes a Float
 * @throws IllegalArgumentException if precision is negative
 */
fun Int.truncateToPrecision(): (Float) -> Double {
  require(this >= 0) { "Precision must be non-negative" }
  // The precision check runs once, when the function is built, not on each call.
  return { value -> truncateValue(this, value) }
}

internal fun String.toTime(): TimeType {
  // Matching is case-sensitive: "1M" is one minute while "1m" is a month, and any other string
  // throws InvalidIntervalException.
  return when (this) {
    "1M" -> TimeType.ONE_MINUTE
    "3M" -> TimeType.THREE_MINUTE
    "5M" -> TimeType.FIVE_MINUTE
    "15M" -> TimeType.FIFTEEN_MINUTE
    "30M" -> TimeType.THIRTY_MINUTE
    "1H" -> TimeType.ONE_HOUR
    "2H" -> TimeType.TWO_HOUR
    "4H" -> TimeType.FOUR_HOUR
    "6H" -> TimeType.SIX_HOUR
    "8H" -> TimeType.EIGHT_HOUR
    "12H" -> TimeType.TWELVE_HOUR
    "1D" -> TimeType.DAY
    "1W" -> TimeType.WEEK
    "1m" -> TimeType.MONTH
    else -> throw InvalidIntervalException(this)
  }
}

/**
 * A candle whose close equals its open counts as up.
 */
internal val Candle.isUpCandle: Boolean
  get() = (close priceDifference open) >= 0f

internal infix fun Baseline.priceDifference(other: Baseline): Float {
  return this.value - other.value
}

internal fun ReadableMap.getIntOr(key: String, fallback: Int): Int {
  return if (hasKey(key)) getInt(key) else fallback
}

internal fun ReadableMap.getStringOr(key: String, fallback: String): String {
  return try {
    getString(key) ?: fallback
  } catch (e: Throwable) {
    fallback
  }
}

/**
 * True when the earliest new candle opens at or after the last existing candle; for example, a
 * last candle at 1000 and a new minimum at 1000 gives true. Either list being empty gives false.
 * It compares against candles.last(), so it relies on candles being in ascending time order.
 */
internal fun BarChartData.isAfterLastTime(newCandles: List<Candle>): Boolean {
  val lastCandles = candles
  return newCandles.isNotEmpty() && lastCandles.isNotEmpty() &&
    (newCandles.minByOrNull { CandleAssigner.getTimeMillis(it) }
      ?.let { CandleAssigner.getTimeMillis(it) }
      ?.compareTo(CandleAssigner.getTimeMillis(lastCandles.last())) ?: 1) >= 0
}

/**
 * Mirrors isAfterLastTime: the latest new candle must open at or before candles.first().
 */
internal fun BarChartData.isBeforeFirstTime(newCandles: List<Candle>): Boolean {
  val firstCandles = candles
  return newCandles.isNotEmpty() && firstCandles.isNotEmpty() &&
    (newCandles.maxByOrNull { CandleAssigner.getTimeMillis(it) }
      ?.let { CandleAssigner.getTimeMillis(it) }
      ?.compareTo(CandleAssigner.getTimeMillis(firstCandles.first())) ?: -1) <= 0
}

internal inline fun ReadableArray.forEachMap(block: (ReadableMap) -> Unit) {
  for (index in 0 until size()) {
    getMap(index)?.let(block)
  }
}

/**
 * The index passed to block is the position in the array, not in the output, because null maps and
 * null results are dropped.
 */
internal inline fun <R : Any> ReadableArray.mapMapsIndexed(block: (ReadableMap, Int) -> R?): List<R> {
  val list = ArrayList<R>()
  for (index in 0 until size()) {
    getMap(index)?.let { map ->
      block(map, index)?.let { list.add(it) }
    }
  }
  return list
}

/**
 * Null maps and null results from block are left out of the list.
 */
internal inline fun <R : Any> ReadableArray.mapMaps(block: (ReadableMap) -> R?): List<R> {
  val list = ArrayList<R>()
  for (index in 0 until size()) {
    getMap(index)?.let { map ->
      block(map)?.let { list.add(it) }
    }
  }
  return list
}

/**
 * Bounds may come in either order and are inclusive: 5.0.inRange(10.0, 0.0) checks 0.0..10.0 and
 * returns true.
 */
internal fun Double.inRange(min: Double, max: Double): Boolean {
  return if (min >= max) {
    this in max..min
  } else {
    this in min..max
  }
}

/**
 * Color.parseColor throws IllegalArgumentException for an unknown string. The default factor 1
 * sets alpha to 255, replacing any alpha given in the string.
 */
internal fun colorWithAlpha(color: String, factor: Float = 1f): Int {
  return withAlpha(Color.parseColor(color), factor)
}

/**
 * Alpha is factor * 255 truncated, so 0.5 gives 127; the colour's own alpha is discarded.
 */
internal fun withAlpha(color: Int, factor: Float): Int {
  return Color.argb(
    (factor * 255).toInt(),
    Color.red(color),
    Color.green(color),
    Color.blue(color),
  )
}
