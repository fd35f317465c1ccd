/*
 * Three singleton chart display modes: candle, line and bar.
 */
package app.chart

internal sealed class ChartMode {
  object Candle : ChartMode()

  object Line : ChartMode()

  object Bar : ChartMode()
}
