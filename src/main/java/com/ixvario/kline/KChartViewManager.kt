/*
 * Bridges a native candlestick chart layout into React Native as the view "KlineChart", with one
 * ChartLayout per JS component. Props tune locale, theme colors, price precision, signal alerts
 * and tailing, while receiveCommand dispatches JS commands that load or append candles, set handle
 * lines and configure indicators, then refreshes renders. Chart callbacks arrive with a tag
 * string, are resolved to their layout through newChartViewHolder, and are sent back as direct
 * events keyed by the layout's view id. createViewInstance must run first for each view, since it
 * builds the chart view, adapter config and module setup that every prop and command reads.
 */
package com.ixvario.kline

import style.ChartStyle
import provider.ChartDataProvider
import model.Candle
import model.ChartItem
import model.ChartValueNode
import model.HandleLine
import interaction.InteractiveHandler
import app.chart.ModuleType
import app.chart.CandleAssigner
import app.chart.IndicatorTypes.getDefaultStates
import app.chart.IndicatorTypes.getIndicatorId
import app.chart.IndicatorTypes.getMainIndicatorId
import app.chart.IndicatorTypes.getSubIndicatorId
import app.chart.IndicatorTypes.mergeStates
import app.chart.TailingPositionHelper.setTailingPosition
import app.chart.colorWithAlpha
import app.chart.forEachMap
import app.chart.getBooleanOr
import app.chart.getDoubleOr
import app.chart.getIntOr
import app.chart.getStringOr
import app.chart.isAfterLastTime
import app.chart.isBeforeFirstTime
import app.chart.mapMaps
import app.chart.mapMapsIndexed
import app.chart.mapStrings
import app.chart.parseCandle
import app.chart.toBooleanMap
import app.chart.toTime
import app.chart.truncateToPrecision
import app.chart.withRender
import chart.marker.ScaleUtils
import unnamed.VibrateHelper
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import androidx.annotation.RequiresPermission
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.ixvario.kline.convert.JustifyPosition
import com.wk.chart.ChartLayout
import com.wk.chart.ChartView
import com.wk.chart.entry.Side
import com.wk.chart.enumeration.DataDisplayType
import com.wk.chart.enumeration.IndicatorLookup
import com.wk.chart.enumeration.LoadingType
import com.wk.chart.enumeration.MainIndicator
import com.wk.chart.enumeration.PayloadB
import com.wk.chart.enumeration.RenderModel
import com.wk.chart.enumeration.SubIndicator
import com.wk.chart.enumeration.TimeType
import java.lang.ref.WeakReference
import java.util.HashSet

/**
 * One manager serves every chart view it creates, and its single reactContext is used both to emit
 * events and to vibrate.
 */
class KChartViewManager(private val reactContext: ReactContext) : SimpleViewManager<ChartLayout>() {

    companion object {
        /**
         * Log tag used when an unknown command is received.
         */
        const val TAG = "KChartViewManager"

        /**
         * Weak so that static access never keeps the manager alive; it holds null until the first
         * createViewInstance, and each later view creation replaces it with the current manager.
         */
        @JvmStatic
        var instance: WeakReference<KChartViewManager> = WeakReference(null)
            @JvmName("instance") get
            internal set
    }

    /**
     * Layouts are registered on creation and unregistered on drop; each tag-based callback below
     * looks its layout up here and quietly returns when the tag is not found.
     */
    internal val newChartViewHolder = ChartLayoutCache()
    /**
     * Last touch per chart tag, written on each candle click; it is used to ignore a repeated
     * click at identical coordinates and to detect a move to a different candle for vibration.
     */
    private val touches = mutableMapOf<String, TouchInfo>()

    override fun getName(): String = "KlineChart"

    @ReactProp(name = "interval")
    fun setInterval(chart: ChartLayout, interval: String) {
    }

    @ReactProp(name = "locale")
    fun setLocale(chart: ChartLayout, locale: String?) {
        // After the adapter takes the locale, every indicator render re-reads its config, and
        // postInvalidate queues a redraw that may be requested from any thread.
        chart.adapter.setLocale(locale)
        refreshAllRenders(chart)
        chart.chartView?.postInvalidate()
    }

    @ReactProp(name = "showCountDown")
    fun setShowCountDown(chart: ChartLayout, isShow: Boolean) {
        chart.withRender { it.showCountDown = isShow }
        chart.adapter.fireAttributeUpdate()
    }

    @ReactProp(name = "symbol")
    fun setSymbol(chart: ChartLayout, symbolMap: ReadableMap) {
        // Precision falls back to 4 when the key is missing or null, and the same value is used
        // for both scale arguments, e.g. {precision: 2} gives resetScaleEntry(2, 2) and {} gives
        // (4, 4); the updateSymbolInfo command repeats this rule.
        val precision = if (symbolMap.hasKey("precision") && !symbolMap.isNull("precision")) {
            symbolMap.getInt("precision")
        } else {
            4
        }

        chart.adapter.resetScaleEntry(precision, precision)
    }

    @ReactProp(name = "signalAlert")
    fun setSignalAlert(chart: ChartLayout, data: ReadableMap?) {
        // Alerts are replaced only when the map has a "data" key, so a null map or a missing key
        // keeps the current alerts; a null array under the key makes the !! throw. Each entry's
        // time is truncated to a Long, its side defaults to BUY, its label to empty and both
        // colors to "#000000".
        if (data != null && data.hasKey("data")) {
            chart.adapter.setSignalAlerts(data.getArray("data")!!.mapMaps { item ->
                ChartValueNode(
                    timestamp = item.getDouble("time").toLong(),
                    value = item.getDouble("price"),
                    side = item.getString("side")
                        ?.let { Side.fromValue(it) } ?: Side.BUY,
                    label = item.getString("show") ?: "",
                    fillColor = item.getString("color") ?: "#000000",
                    strokeColor = item.getString("textColor") ?: "#000000"
                )
            })
        }
    }

    @ReactProp(name = "theme")
    fun setTheme(chart: ChartLayout, themeMap: ReadableMap) {
        // Without a name nothing changes; a null name counts as "light", and valueOf throws
        // IllegalArgumentException for a name outside ThemeName. Only the exact name "light" picks
        // the light palette, and any other valid name gets the dark colors.
        if (!themeMap.hasKey("name")) return
        val name = themeMap.getString("name") ?: "light"
        val theme = ThemeName.valueOf(name)
        val isLight = name == "light"
        // These base colors are written first and some are then overwritten by the keyed colors
        // below; rightRangeColor, for instance, is replaced by the "rightRange" step unless that
        // key is present with a null value.
        chart.withRender {
            it.rightRangeColor = if (isLight) Color.WHITE else Color.BLACK
            it.accentColor = colorWithAlpha("#D0B2F3", if (isLight) 0.2f else 0.1f)
            it.panelColor =
                if (isLight) 0xFFF2F4F7.toInt() else colorWithAlpha("#26282C")
            it.dividerColor =
                if (isLight) colorWithAlpha("#E4E6ED") else colorWithAlpha("#2B2D33", 0.6f)
        }

        // Fallback colors for the selected theme
        val themedColors = ThemeUtils.createTheme(theme)

        // The lambda also sets the axis text and selection colors from the theme, so those change
        // together with the tag background; a present but null "priceTagBg" skips all three.
        themeMap.applyColor(
            "priceTagBg",
            0x6E727D,
            chart,
        ) { color, it ->
            it.axisTextColor = if (isLight) Color.WHITE else Color.parseColor("#292C33")
            it.priceTagBgColor = color
            it.selectedColor = if (isLight) colorWithAlpha("#6E727D", 1f) else Color.WHITE
        }

        themeMap.applyColor("gridHLine",0xFFFFFF,chart) { color, it ->
            it.gridHLineColor = color
        }
        themeMap.applyColor("indexTagColor", themedColors.kLine.indexTagColor, chart) { color, it ->
            it.indexTagColor = color
        }
        themeMap.applyColor("rightRange", themedColors.backgroundColor, chart) { color, it ->
            it.rightRangeColor = color
        }

        themeMap.applyColor("increase", themedColors.kLine.increaseColor, chart) { color, it ->
            it.upColor = color
        }

        themeMap.applyColor("decrease", themedColors.kLine.decreaseColor, chart) { color, it ->
            it.downColor = color
        }

        // otherDecrease is applied only inside the otherIncrease branch, so a map carrying only
        // "otherDecrease" changes neither color.
        themeMap.applyMultipleColors(chart,
            listOf("otherIncrease", "otherDecrease")
            ) { colors, it ->
                colors["otherIncrease"]?.let { increaseColor ->
                    it.otherIncreaseColor = increaseColor
                    colors["otherDecrease"]?.let { decreaseColor ->
                        it.otherDecreaseColor = decreaseColor
                    }
                }
            }

        // Renders are reloaded once, after every style write, so they pick up all new colors
        // together.
        chart.chartView?.reloadRenders()
    }

    @ReactProp(name = "trailPosition")
    fun setTrailPosition(chart: ChartLayout, position: String) {
        // Tailing is re-applied with the current candle count so the new position also affects
        // data that is already loaded.
        chart.position = JustifyPosition.fromString(position)
        setTailingPosition(chart, chart.adapter.candles.size, 0, false)
    }

    @ReactProp(name = "enableYAxisScale", defaultBoolean = true)
    fun setEnableYAxisScale(chart: ChartLayout, enable: Boolean) {
        // Turning scaling off also resets ScaleUtils for this context, so a previous y-axis scale
        // doesn't persist.
        chart.chartView?.setYAxisScaleEnabled(enable)
        if (!enable) {
            ScaleUtils.reset(chart.context)
        }
    }

    override fun createViewInstance(context: ThemedReactContext): ChartLayout {
        // Each new view points the static instance at this manager, and ScaleUtils starts from a
        // reset state for the new chart.
        KChartViewManager.instance = WeakReference(this)
        ScaleUtils.reset(context)
        val chart = ChartLayout(context)
        chart.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The layout is registered before the chart view exists, so tag lookups can find it as
        // soon as callbacks start.
        newChartViewHolder.register(chart)

        val adapter = chart.adapter
        // The layout's tag is handed to the chart view; the callbacks below that take a tag string
        // resolve it back through newChartViewHolder.find.
        val chartView = ChartView(
            context,
            null,
            R.style.CandleChartStyle,
            chart.tag
        )
        chartView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        chartView.setAdapter(adapter)
        // These defaults are applied only when the view already has a render with a config;
        // otherwise the chart keeps what its style resource gives.
        chartView.render?.config?.apply {
            candleSpacing = 2.5f
            candleWidth = 1.8f
            showGrid = true
            showLabels = true
            labelSize = 10f
            enableZoom = true
            maxZoom = 30f
            setZoomLevel(1.25f, true)
            labelColor = -9538947
            topPadding = 25f
            labelSpacing = 16f
            labelOffset = 8f
            lineColor = -9538947
            lineWidth = 4f
            minBarWidth = 5f
            dataDisplayType = DataDisplayType.REAL_TIME
            wheelSensitivity = 0.2f
            maxBarCount = 150f
        }
        // Same 4/4 default precision that the symbol prop and updateSymbolInfo use when no
        // precision is sent.
        adapter.resetScaleEntry(4, 4)
        chart.addView(chartView)
        // chart.chartView is set before showLoading, initModules and the handler assignment, all
        // of which come after it and go through this layout.
        chart.chartView = chartView
        chartView.id = R.id.candle_chart
        // The loading state stays until setData hides it after the first full load.
        chart.showLoading(LoadingType.REFRESH_LOADING, chartView)
        chart.initModules()

        // The handler forwards chart gestures to JS: a cancelled click emits an empty
        // onDataItemClick, a left over-drag emits onLeftOverDrag, and scrolling to the end
        // re-applies tailing only when candles exist.
        chart.chartView?.interactiveHandler = object : InteractiveHandler {
            override fun onCancelClick() {
                onCancelKChartCandleClick(chart)
            }

            override fun onLeftOverDrag(candle: ChartItem) {
                this@KChartViewManager.onLeftOverDrag(chart)
            }

            override fun onScrollToEnd() {
                chart.adapter.candles.size
                    .takeIf { it != 0 }
                    ?.let { count -> setTailingPosition(chart, count, 0, true) }
            }
        }
        return chart
    }

    override fun receiveCommand(chart: ChartLayout, commandId: String?, args: ReadableArray?) {
        when (commandId) {
            "update" -> {
                // A missing payload or data array ends the command before renders are refreshed.
                // When "interval.ws" maps to a time type different from the adapter's, the data is
                // fully reloaded; the same type appends. For example, with 1m loaded, a 5m payload
                // reloads and resets, and a following 5m payload appends. Without an interval
                // nothing is loaded, but renders are still refreshed.
                val payload = args?.getMap(0) ?: return
                val dataArray = payload.getArray("data") ?: return
                val type = payload.getMap("interval")?.getString("ws")
                val isReset = if (type != null) {
                    val timeType = type.toTime()
                    if (timeType != chart.adapter.timeType) {
                        setData(dataArray, chart, timeType)
                        true
                    } else {
                        appendData(dataArray, chart)
                        false
                    }
                } else {
                    false
                }
                refreshAllRenders(chart)
                if (isReset) {
                    // After a full reload, tailing, position and zoom are reset so the new
                    // interval starts from its default view rather than the old scroll state.
                    setTailingPosition(chart, dataArray.size(), 0, false)
                    chart.chartView?.resetPosition()
                    chart.chartView?.resetZoom()
                }
            }

            "updateVibratePermission" -> {
                val map = args?.getMap(0) ?: return
                // Force defaults to 20 and duration to 5; both arrive as doubles and are truncated
                // to Long, e.g. 12.9 becomes 12.
                chart.withRender {
                    it.enableVibrate = map.getBooleanOr("enable", false)
                    val vibrateForceAndroid =
                        map.getDoubleOr("vibrateForceAndroid", 20.0)
                    val vibrateDurationAndroid =
                        map.getDoubleOr("vibrateDurationAndroid", 5.0)
                    it.vibrateForce = vibrateForceAndroid.toLong()
                    it.vibrateDuration = vibrateDurationAndroid.toLong()
                }
            }


            "updateOrderPoint" -> {
            }

            "updateHandleLine" -> {
                val payload = args?.getMap(0) ?: return
                val dataArray = payload.getArray("data") ?: return
                // resetData defaults to true, which replaces every handle line; false passes the
                // list to updateHandleLines instead. A missing or null textColor becomes an empty
                // string.
                val resetData = if (payload.hasKey("resetData")) {
                    payload.getBoolean("resetData")
                } else {
                    true
                }
                val handleLines = dataArray.mapMaps { item ->
                    HandleLine(
                        price = item.getDouble("price"),
                        tag = item.getString("tag") ?: "",
                        color = item.getString("color") ?: "",
                        textColor = if (!item.hasKey("textColor")) {
                            ""
                        } else {
                            item.getString("textColor") ?: ""
                        }
                    )
                }
                if (resetData) {
                    chart.adapter.setHandleLines(handleLines)
                } else {
                    chart.adapter.updateHandleLines(handleLines)
                }
            }

            "configIndicator" -> {
                val renders = args?.getMap(0) ?: return
                // translateX is captured before the reload and restored afterwards, so the
                // horizontal scroll survives the indicator change.
                val currentRender = chart.chartView?.render?.translateX
                // Both indicator arrays are required; a missing one makes the !! throw.
                val mainIds =
                    renders.getArray("mainIndicators")!!.mapStrings { getMainIndicatorId(it) }
                val subIds = renders.getArray("subIndicators")!!.mapStrings { getSubIndicatorId(it) }
                configureMainChartIndexType(chart, mainIds)
                @Suppress("UNCHECKED_CAST")
                val params = mergeStates(getDefaultStates(), subIds.toBooleanMap()) as Map<Int, Boolean>
                // Order matters: main and sub modules are set, renders refreshed, adapter state
                // reset, then renders reloaded.
                configureSubChartIndexType(chart, params)
                refreshAllRenders(chart)
                chart.adapter.resetState()
                chart.chartView?.reloadRenders()
                currentRender?.let {
                    val newRender = currentRender.toFloat()
                    // Restoring inside post queues it on the view's message queue, so it runs
                    // after the work already queued there.
                    chart.chartView?.post {
                        chart.chartView?.render?.translateX = newRender
                        chart.chartView?.postInvalidate()
                    }
                }
            }

            "configIndicatorParams" -> {
                val indicatorSettings = args?.getArray(0) ?: return
                // Items without an indicator name or params array are skipped; the rest are
                // classified by IndicatorLookup, and only main and sub indicators get parameters.
                indicatorSettings.forEachMap { item ->
                    val indicatorName = item.getString("indicator") ?: return@forEachMap
                    val paramsArray = item.getArray("params") ?: return@forEachMap
                    val indicatorId = getIndicatorId(indicatorName)
                    when (IndicatorLookup.find(indicatorId)) {
                        MainIndicator, SubIndicator -> {
                            val parameterValues = paramsArray.mapMaps { paramItem ->
                                val paramValue =
                                    paramItem.getIntOr("value", 0)
                                val floatValue =
                                    paramItem.getDoubleOr("floatValue", 0.0)
                                // A nonzero "value" wins; otherwise "floatValue" is truncated,
                                // e.g. {value: 0, floatValue: 9.7} gives 9 and {value: 14} gives
                                // 14.
                                if (paramValue != 0) paramValue else floatValue.toInt()
                            }.toIntArray()
                            val visibilities = paramsArray.mapMaps { paramItem ->
                                paramItem.getBooleanOr("visible", false)
                            }.toBooleanArray()
                            val colors = paramsArray.mapMapsIndexed { paramItem, index ->
                                val palette = ColorPalette
                                // Within the palette's length, a missing or empty color falls back
                                // to the palette entry at the same index; past the palette's end
                                // the supplied color is ignored and entry 0 is used, e.g. with
                                // three palette colors the fourth parameter gets hexColors[0].
                                if (index < palette.hexColors.size) {
                                    val colorStr = paramItem.getStringOr(
                                        "color",
                                        palette.hexColors[index]
                                    )
                                    if (colorStr.isEmpty()) {
                                        Color.parseColor(palette.hexColors[index])
                                    } else {
                                        Color.parseColor(colorStr)
                                    }
                                } else {
                                    Color.parseColor(palette.hexColors[0])
                                }
                            }.toIntArray()
                            // Parameters are stored both in ModuleType.indicatorParams and in the
                            // data provider, and adapter state is reset before the provider is
                            // updated.
                            ModuleType.indicatorParams.setParams(indicatorId, parameterValues)
                            val adapter = chart.adapter
                            adapter.resetState()
                            // The cast throws ClassCastException if the adapter's data source is
                            // not a ChartDataProvider.
                            val provider = adapter.dataSource as ChartDataProvider
                            provider.setIndicatorParams(
                                getIndicatorId(indicatorName),
                                parameterValues,
                                visibilities
                            )
                            provider.setIndicatorColors(indicatorId, colors)
                        }

                        PayloadB -> {
                        }
                    }
                }

                // Renders are refreshed and reloaded once, after every item is processed.
                refreshAllRenders(chart)
                chart.chartView?.reloadRenders()
            }

            "updateSymbolInfo" -> {
                val map = args?.getMap(0) ?: return
                val precision = if (map.hasKey("precision") && !map.isNull("precision")) {
                    map.getInt("precision")
                } else {
                    4
                }
                chart.adapter.resetScaleEntry(precision, precision)
            }

            "updateDrawing" -> {
                throw NotImplementedError("updateDrawing未实现")
            }

            "refresh" -> {
                chart.chartView?.refresh()
            }

            "clearData" -> {
                chart.adapter.clearItems()
            }

            "informCandleDetailCancelled" -> {
                chart.chartView?.cancelSelection()
            }

            else -> {
                // Unknown commands are only logged, with an empty string standing in for a null
                // id.
                onNotImplementedCommand(commandId ?: "")
            }
        }
    }

    private fun onNotImplementedCommand(commandId: String) {
        Log.d(TAG, "Not implemented command: $commandId")
    }

    fun calculateMainChartYAxisTop(chart: ChartLayout, price: Double): Double {
        // Converts a price to a y coordinate using the layout's own scale.
        return chart.priceToY(price)
    }

    fun onAndroidKlineViewReady(chart: ChartLayout) {
        // Reports the layout's tag to JS under data.id, so JS can match this view with the
        // tag-keyed callbacks.
        eventEmit(chart, "onAndroidKlineViewReady", WritableNativeMap().apply {
            putMap("data",WritableNativeMap().apply {
                putString("id",chart.tag)
            })
        })
    }

    @Synchronized
    fun setData(array: ReadableArray, chart: ChartLayout, interval: TimeType) {
        chart.chartView?.let { chart.showLoading(LoadingType.REFRESH_LOADING, it) }
        val items = array.mapMaps<Candle> { item -> item.parseCandle() }
        chart.adapter.loadData(interval, items)
        chart.hideLoading()
    }


    @Synchronized
    private fun appendData(payload: ReadableArray, chartLy: ChartLayout) {
        val items = payload.mapMaps { item -> item.parseCandle() }
        if (items.isEmpty()) return

        when {
            items.size == 1 -> {
                chartLy.adapter.replaceItems(items)
            }

            chartLy.adapter.firstItem != null && chartLy.adapter.isBeforeFirstTime(items) -> {
                chartLy.adapter.appendItems(items)
            }

            chartLy.adapter.isAfterLastTime(items) -> {
                chartLy.adapter.prependItems(items)
            }

            else -> {
                chartLy.adapter.replaceItems(items)
            }
        }

    }

    fun setData(data: ReadableMap, chart: ChartLayout) {
        // Parses one candle and hands it to the adapter as the latest item.
        chart.adapter.updateLatest(data.parseCandle())
    }

    fun onCancelKChartCandleClick(chart: ChartLayout) {
        // Sends no data; tells JS that the candle details are no longer shown
        eventEmit(chart, "onDataItemClick", null)
    }

    fun onCancelKChartCandleClick(tag: String) {
        // Same event as the overload above, for callers that only know the tag; an unregistered
        // tag emits nothing.
        val chartLy = newChartViewHolder.find(tag) ?: return
        eventEmit(chartLy, "onDataItemClick", null)
    }

    /**
     * On the KChart candlestick click event, handle the candlestick selection logic and notify the outside world. Including vibration feedback and dynamic calculation of dp size.
     * @param candleEntry The clicked candle data (nullable)
     * @param pair A pair containing x and y coordinates
     * @param tag Chart identifier
     */
    @RequiresPermission(android.Manifest.permission.VIBRATE)
    @JvmName("onKChartCandleClick")
    fun onKChartCandleClick(candleEntry: Candle?, pair: Pair<Double, Double>, tag: String) {
        // A null candle emits nothing and leaves the recorded touch unchanged.
        val chartLy = newChartViewHolder.find(tag) ?: return
        // Send only when candlestick data is not null.
        candleEntry?.let {
            // Previous touch recorded for this chart
            val event = touches[tag]
            // Check if the clicked point has been detected and as the same point, ignore, and don't update anything
            if (event != null && event.first == pair.first && event.second == pair.second) {
                // This return leaves the whole function, since let is inline, so a repeated click
                // at the same point emits no event.
                return
            }
            // Check if the candle switch occurred, and perform different operations based on the switch
            if (event != null) {
                val prevKLine = event.candle
                // Vibration happens only when the click moves to a candle with a different time
                // and vibration is enabled; the first click on a chart never vibrates, because
                // there is no previous touch yet.
                if (CandleAssigner.getTimeMillis(prevKLine) != CandleAssigner.getTimeMillis(it)) {
                    val bV = chartLy.chartView?.render?.config?.enableVibrate ?: false
                    if (bV) {
                        val light =
                            chartLy.chartView?.render?.config?.vibrateForce ?: 200L
                        val medium =
                            chartLy.chartView?.render?.config?.vibrateDuration ?: 5L
                        VibrateHelper.vibrate(
                            reactContext,
                            light,
                            medium
                        )
                    }
                }
            }
            // The touch is recorded before the payload is built, including the first click on a
            // chart.
            touches[tag] = TouchInfo(pair.first, pair.second, it)
            // Obtain click point coordinates, original width and height
            val (x, y) = pair
            val density = Resources.getSystem().displayMetrics.density
            // Gives a function that truncates values to the quote precision; it is applied to each
            // price and to the volume.
            val strictTruncate =
                chartLy.adapter.scaleEntry.quoteScale.truncateToPrecision()

            val data = WritableNativeMap().apply {
                // "time" is in milliseconds and "date" in whole seconds, because the Long division
                // happens before conversion, e.g. 90500 ms gives 90.
                putDouble("time", it.date.time.toDouble())
                putDouble("date", (it.date.time / 1000).toDouble())
                putDouble("open", strictTruncate(it.open.value))
                putDouble("high", strictTruncate(it.high.value))
                putDouble("low", strictTruncate(it.low.value))
                putDouble("close", strictTruncate(it.close.value))
                putDouble("volume", strictTruncate(it.volume.value))
                putDouble("x", x)
                putDouble("y", y)
                // Pixel sizes are divided by the system density to give dp, e.g. a height of 1200
                // px at density 3.0 gives 400.
                putDouble("chartHeightDp", chartLy.height / density.toDouble())
                putDouble("chartWidthDp", chartLy.width / density.toDouble())
            }

            val eventData = WritableNativeMap().apply {
                putMap("data", data)
            }

            eventEmit(chartLy, "onDataItemClick", eventData)
        }
    }

    private fun onLeftOverDrag(chartLy: ChartLayout) {
        eventEmit(chartLy, "onLeftOverDrag")
    }

    @JvmName("onReportMaxMinValue")
    fun onReportMaxMinValue(pair: Pair<Double, Double>, tag: String) {
        // Pair order is max then min; an unregistered tag emits nothing.
        val chartLy = newChartViewHolder.find(tag) ?: return
        val data = WritableNativeMap().apply {
            putDouble("maxValue", pair.first)
            putDouble("minValue", pair.second)
        }

        val eventData = WritableNativeMap().apply {
            putMap("data", data)
        }
        eventEmit(chartLy, "onGetMaxMinRange", eventData)
    }

    @JvmName("onReportPriceRangeWidth")
    fun onReportPriceRangeWidth(width: Float, tag: String) {
        // An unregistered tag emits nothing; the width is widened from Float to Double.
        val chartLy = newChartViewHolder.find(tag) ?: return

        val data = WritableNativeMap().apply {
            putDouble("width", width.toDouble())
        }

        val eventData = WritableNativeMap().apply {
            putMap("data", data)
        }
        eventEmit(chartLy, "onPriceRangeWidth", eventData)
    }

    // 配置主图指标类型
    private fun configureMainChartIndexType(chart: ChartLayout, indicatorIds: List<Int>) {
        // The main chart's index set always includes 1, even when no main indicator is requested.
        chart.setModuleAttachIndexes(
            RenderModel.CANDLE, 0, 1,
            buildIndexTypeSet(*indicatorIds.toIntArray())
        )
    }

    // 配置副图指标类型
    private fun configureSubChartIndexType(
        chart: ChartLayout,
        indicatorStates: Map<Int, Boolean>
    ) {
        // Entries keyed -1 are removed before the sub-chart enables are applied.
        chart.updateModuleEnables(
            RenderModel.CANDLE, 1, indicatorStates.filterKeys { key -> key != -1 }
        )
    }

    // attachModule 中的 indexTypes 集合
    private fun buildIndexTypeSet(vararg indicatorIds: Int): HashSet<Int> {
        // The requested ids plus 1, e.g. [5, 7] gives {1, 5, 7} and an empty list gives {1}.
        val baseTypes = indicatorIds.toHashSet()

        if (!baseTypes.contains(1)) {
            baseTypes.add(1)
        }

        return baseTypes
    }

    override fun onDropViewInstance(chart: ChartLayout) {
        super.onDropViewInstance(chart)
        // Unregistering after super removes the tag from the cache, so later callbacks for this
        // view find no layout and return.
        newChartViewHolder.unregister(chart)
    }

    /**
     * Events target the layout's view id and reach JS only under names listed in
     * getExportedCustomDirectEventTypeConstants. Data defaults to an empty map, while cancel
     * events pass null explicitly.
     */
    private fun eventEmit(chartLy: ChartLayout, channel: String, data: WritableMap? = WritableNativeMap()) =
        reactContext.getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(chartLy.id, channel, data)


    private fun refreshAllRenders(chartLy: ChartLayout) {
        // Returns quietly when no chart view or render exists; otherwise every index type of every
        // render model updates from the render, whatever its model.
        val chartView = chartLy.chartView ?: return
        val config = chartView.render ?: return
        config.itemsByType.forEach { (renderModel, indexTypes) ->
            indexTypes.forEach { indexType ->
                indexType.updateRender(config)
            }
        }
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        // super may return null, so a new map is used then; each event name is registered under
        // the same name as its JS prop.
        return (super.getExportedCustomDirectEventTypeConstants() ?: hashMapOf()).apply {
            putAll(
                MapBuilder.builder<String, Any>().apply {
                    put("onLeftOverDrag", MapBuilder.of("registrationName", "onLeftOverDrag"))
                    put("onAISRLClick", MapBuilder.of("registrationName", "onAISRLClick"))
                    put("onAlertCtrlClick", MapBuilder.of("registrationName", "onAlertCtrlClick"))
                    put("onDataItemClick", MapBuilder.of("registrationName", "onDataItemClick"))
                    put("onLargeOrderClick", MapBuilder.of("registrationName", "onLargeOrderClick"))
                    put("onOrderPointClick", MapBuilder.of("registrationName", "onOrderPointClick"))
                    put("onRangeClick", MapBuilder.of("registrationName", "onRangeClick"))
                    put("onSignalAlertClick", MapBuilder.of("registrationName", "onSignalAlertClick"))
                    put("onWinRateClick", MapBuilder.of("registrationName", "onWinRateClick"))
                    put("onGetMaxMinRange", MapBuilder.of("registrationName", "onGetMaxMinRange"))
                    put("onPriceRangeWidth", MapBuilder.of("registrationName", "onPriceRangeWidth"))
                    put("onAndroidKlineViewReady", MapBuilder.of("registrationName", "onAndroidKlineViewReady"))
                }.build()
            )
        }
    }

    /**
     * Applies a color from a ReadableMap to the given chart, using a specific operation.
     * If the color key exists in the map, parse and apply it; otherwise, use the default color.
     *
     * @param key The key to look for in the ReadableMap.
     * @param defaultColor The default color to use if the key is not present.
     * @param layout The ChartLayout to apply the color to.
     * @param operation A lambda that defines what to do with the color on the chart style.
     */
    private fun ReadableMap.applyColor(
        key: String,
        defaultColor: Int,
        layout: ChartLayout,
        operation: (Int, ChartStyle) -> Unit
    ) {
        // A missing key applies the default color, a present non-null string is parsed, and a
        // present null value applies nothing; parseColor throws IllegalArgumentException on an
        // unparsable string.
        if (hasKey(key)) {
            // Safely get the string and only parse if it's not null
            getString(key)?.let { colorString ->
                val color = Color.parseColor(colorString)
                layout.withRender { style ->
                    operation(color, style)
                }
            }
        } else {
            // Use the default color if the key is not found
            layout.withRender { style ->
                operation(defaultColor, style)
            }
        }
    }

    /**
     * Applies multiple colors from a ReadableMap to the given ChartLayout.
     * This function is useful for handling scenarios where multiple color properties
     * need to be updated at once.
     *
     * @receiver The ReadableMap containing the color definitions.
     * @param chart    The ChartLayout to which the colors will be applied.
     * @param keys     A list of keys corresponding to the colors in the map (e.g., "otherIncrease").
     * @param operation A lambda function that takes the parsed colors and the ChartStyle,
     *                  allowing for custom logic to be applied.
     */
    private fun ReadableMap.applyMultipleColors(
        chart: ChartLayout,
        keys: List<String>,
        operation: (Map<String, Int>, ChartStyle) -> Unit
    ) {
        // Only keys present with a non-null string are parsed. The operation always runs, possibly
        // with an empty map, so it must handle missing keys itself.
        val colors = mutableMapOf<String, Int>()
        keys.forEach { key ->
            if (hasKey(key)) {
                getString(key)?.let { colorString ->
                    colors[key] = Color.parseColor(colorString)
                }
            }
        }

        chart.withRender { style -> operation(colors, style) }
    }
}
