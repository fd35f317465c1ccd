package kline.popup

import com.wk.chart.enumeration.TimeType

/** One interval tab: its label, the interval, 2 for the time line or 1 for candles, and its state. */
class TabItem(var text: String, val timeType: TimeType, val itemType: Int, var selected: Boolean)
