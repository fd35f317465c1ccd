package kline.popup

import com.wk.chart.enumeration.TimeType

/**
 * What the chart tabs and their popups report to the chart. ChartTabLayout implements it to hear
 * its popups and hands each call on to the listener set on it.
 */
interface ChartTabListener {

    /** The indicator-settings entry was tapped. */
    fun onSettingClick()

    /** A time tab or a "more" tab was chosen; itemType 2 is the time line, 1 candles. */
    fun onChartTypeChanged(timeType: TimeType, itemType: Int)

    fun onOrientationToggle()

    /** A main-chart (moduleType 0) indicator was tapped; returns the indicator types now shown. */
    fun getIndexTypes(moduleType: Int, indexType: Int): HashSet<Int>?

    /** A sub-chart (moduleType 1) indicator was turned on or off; returns the types now shown. */
    fun updateIndexSelection(moduleType: Int, indexType: Int, isActive: Boolean): HashSet<Int>?
}
