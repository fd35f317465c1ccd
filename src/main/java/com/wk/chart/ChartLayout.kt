/*
 * Hosts chart views and a loading spinner, and fills each chart's renderer with module groups
 * chosen by its render model. Candle charts get an enabled main module, a set of disabled
 * indicator groups and an axis group on top; depth charts get a depth group and a depth axis
 * group. Position listeners are queued until a real-time listener becomes the delegate, then
 * forwarded to it in order. Public methods switch groups on or off by group type and index, and
 * map a price to a clamped Y coordinate through the main module's matrix. The spinner is placed
 * through a constraint set that is cloned at inflation.
 */
package com.wk.chart

import A5.BarChartData
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.chart.axis.AxisLineRenderer
import cache.CacheLoadListener
import com.ixvario.kline.KChartViewManager
import com.ixvario.kline.R
import com.ixvario.kline.convert.JustifyPosition
import com.wk.chart.drawing.child.AxisTextMarker
import com.wk.chart.enumeration.DataDisplayType
import com.wk.chart.enumeration.LoadingType
import com.wk.chart.enumeration.RenderModel
import app.chart.PositionListener
import app.chart.PositionRegistry
import app.chart.withRender
import chart.kline.render.GradientBandRenderer as DepthAreaRenderer
import chart.kline.render.AxisLineRenderer as DepthAxisRenderer
import chart.kline.render.LabelRenderer as DepthGridRenderer
import chart.kline.render.BidAskMarkerRenderer as DepthHighlightRenderer
import depth.DepthLineRenderer
import dimension.DimensionUtils
import drawing.DrawingLayer
import element.AxisValueRenderer
import app.chart.overlay.BarRenderer
import app.chart.overlay.BaseModule
import app.chart.overlay.CrosshairLine
import app.chart.overlay.DotRenderer
import app.chart.overlay.IndicatorLegend
import app.chart.overlay.LayerModule
import app.chart.overlay.LineRenderer
import app.chart.overlay.RealTimeListener
import app.chart.overlay.ScrollModule
import app.chart.overlay.TagRenderListener
import app.chart.overlay.TagRenderer
import app.chart.overlay.TagSyncModule
import chart.lines.ThresholdLinesRenderer
import chart.kline.render.LineModule
import marker.AxisLabelMarker
import module.AxisModuleGroup
import module.ChartEntry
import module.DepthModuleGroup
import module.IndexedModuleGroup
import module.ModuleChain
import module.RootModule
import chartrender.AbstractChartRenderer
import chart.marker.DensityUtils
import chart.marker.ScaleUtils
import style.ChartStyle
import java.util.HashSet
import java.util.UUID

/**
 * Acts as a PositionRegistry by forwarding to positionDelegate, or by queueing listeners while no
 * delegate is set.
 */
class ChartLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PositionRegistry{
    /**
     * Set only through setObserverDelegate, and configureModule calls that only while this is
     * still null, so the first RealTimeListener stays the delegate.
     */
    private var positionDelegate: PositionRegistry? = null
    /**
     * Assigned in setupCandleModules. While it is null, priceToY returns -1.0.
     */
    private var mainModule: RootModule? = null
    var chartView: ChartView? = null
    private lateinit var progressBar: ProgressBar
    /**
     * Starts from the constraints cloned in onFinishInflate. The loading methods edit it and apply
     * the whole set back to this layout.
     */
    private val constraintSet = ConstraintSet()
    /**
     * Shared with the main module's drawing layer and legends, and updated by
     * setModuleAttachIndexes and updateModuleEnables.
     */
    val adapter = BarChartData()
    /**
     * A random value for each layout instance. It is handed to the tag listener, the sync module,
     * the crosshair and the axis renderer, and it is what getTag returns.
     */
    private val tag= UUID.randomUUID().toString()
    /**
     * Holds listeners registered before any delegate exists. flushPendingListeners empties it.
     */
    private val pendingListeners = mutableListOf<PositionListener>()

    var position :JustifyPosition=JustifyPosition.RIGHT
    /**
     * Set to the drawing layer built in createMainModule.
     */
    var widthProvider: BarChartData.WidthProvider? = null



    /**
     * A chain holding a line renderer and legend for index 10, capped by setLimit(10).
     * setupCandleModules adds it disabled.
     */
    private fun createDefaultModuleGroup(): ModuleChain {
        val group = ModuleChain()
        group.add( BaseModule())
        group.add( AxisLineRenderer(5, true, this))
        group.add( ScrollModule())
        group.add(LineRenderer(10))
        group.add( IndicatorLegend(10,this))
        group.add( LayerModule(16))
        group.setLimit(10)
        return group
    }

    /**
     * The spinner gets a fixed id so the constraint set can address it. It is added here, before
     * inflation finishes, so onFinishInflate's clone includes it.
     */
    init {
        progressBar = ProgressBar(context).apply {
            id = R.id.progress_bar
        }
        addView(progressBar)
    }
    /**
     * Returns early when there is no chart view or the renderer has no density. Otherwise it
     * compares the renderer density with DensityUtils.scaleOf(context) and changes the scale only
     * on a mismatch. For example, a current 2.0 against a new 3.0 writes 3.0 inside the withRender
     * block and redraws.
     */
    private fun updateScaleIfChanged() {
        val cv = chartView ?: return
        val currentScale = cv.render?.config?.density ?: return
        val newScale = DensityUtils.scaleOf(context)
        if (newScale != currentScale) {
            withRender {
                applyScale(newScale, it)
            }
            cv.redraw()
        }
    }

    private fun applyScale(
        newScale: Float,
        render: ChartStyle
    ) {
        render.density = newScale
    }

    /**
     * Returns the first direct child ChartView whose renderModel equals the argument, so a null
     * argument matches a ChartView with a null model. Returns null when none matches.
     */
    private fun findChartView(
        renderModel: RenderModel?
    ): ChartView? {
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v is ChartView && renderModel == v.renderModel) {
                return v
            }
        }
        return null
    }

    /**
     * Uses whichever progress bar is currently stored in the field.
     */
    fun showLoading(
        loadingType: LoadingType,
        chart: ChartView) {
        showLoading(loadingType, progressBar, chart)
    }

    private fun showLoading(
        loadingType: LoadingType,
        bar: ProgressBar,
        chart: ChartView) {
        // Replaces the stored bar before using it, so a later hideLoading() with no argument
        // targets this same bar.
        progressBar = bar
        val pb = progressBar

        // Both edges are first tied to the chart's edges with 30dp margins. Keeping both
        // constraints centres the bar between them.
        constraintSet.setVisibility(pb.id, ConstraintSet.VISIBLE)

        // 默认居中
        constraintSet.connect(
            pb.id, ConstraintSet.START,
            chart.id, ConstraintSet.START,
            DimensionUtils.dpToPx(context, 30f)
        )
        constraintSet.connect(
            pb.id, ConstraintSet.END,
            chart.id, ConstraintSet.END,
            DimensionUtils.dpToPx(context, 30f)
        )

        // 针对左右边界的特殊处理
        when (loadingType) {
            // Only START remains, so the bar sits 30dp inside the chart's left edge.
            LoadingType.LEFT_LOADING -> {
                constraintSet.clear(pb.id, ConstraintSet.END)
            }

            // Only END remains, so the bar sits 30dp inside the chart's right edge.
            LoadingType.RIGHT_LOADING -> {
                constraintSet.clear(pb.id, ConstraintSet.START)
            }

            else -> {
                // Both constraints stay, so the bar is centred.
            }
        }

        constraintSet.applyTo(this)
    }

    /*
    * 隐藏加载
    * */
    fun hideLoading(pb: ProgressBar = progressBar) {
        // INVISIBLE keeps the bar's layout space. The constraints set by the last showLoading stay
        // in the set.
        constraintSet.setVisibility(
            pb.id,
            ConstraintSet.INVISIBLE
        )
        constraintSet.applyTo(this)
    }

    /**
     * In REAL_TIME mode, scrolling is unlocked and a new RealTimeListener(2) is added to the
     * module. It becomes the delegate if none exists, which also flushes the queued listeners. The
     * module is registered as a listener when it is one. In other modes, scrolling is locked, the
     * offset is reset to 0 and any RealTimeListener is removed.
     */
    private fun configureModule(module: ChartEntry, render: AbstractChartRenderer) {
        if (render.config.dataDisplayType == DataDisplayType.REAL_TIME){
            render.config.scrollLocked = false
            val realtime = RealTimeListener(2)
            if (positionDelegate == null){
                setObserverDelegate(realtime)
            }
            if (module is PositionListener){
                addPositionListener(module)
            }
            module.add(realtime)
        }else{
            render.config.scrollLocked = true
            render.config.scrollOffset = 0f
            module.removeByType(RealTimeListener::class.java)
        }
    }

    /**
     * Does nothing when the delegate is null or the queue is empty. Clearing the queue afterwards
     * means each queued listener is forwarded once.
     */
    private  fun flushPendingListeners(observerDelegate: PositionRegistry?) {
        if (observerDelegate == null) return
        if (pendingListeners.isEmpty()) return
        for (listener in pendingListeners) {
            observerDelegate.addPositionListener(listener)
        }
        pendingListeners.clear()
    }

    /**
     * Requires chartView to be set beforehand, because the !! calls below throw otherwise. One
     * drawing layer is shared by the chart view, the adapter and widthProvider. Legends for
     * indexes 9, 11, 8 and 14 read from the adapter.
     */
    private fun createMainModule(render: AbstractChartRenderer): RootModule {
        val group = RootModule()
        group.add( BaseModule())
        group.add( AxisLineRenderer(
            5,
            false,
            this, true))
        val layerModule = DrawingLayer(context)
        chartView?.setDrawing(layerModule)
        adapter.setDrawingLayer(layerModule)
        widthProvider = layerModule
        group.add( layerModule)
        // The tag listener is bound to the chart view, set as the renderer's listener and reported
        // to frameCallbacks. It is then added to the group both as an attachable and as a module.
        val tagListen = TagRenderListener(tag)
        chartView?.let {
            tagListen.bind(it)
        }
        chartView!!.render.setListener(tagListen)
        chartView!!.render.frameCallbacks.onRendererChanged(tagListen)
        group.add( LineRenderer(9))
        group.add( IndicatorLegend(9, adapter, this))
        group.add( LineRenderer(11))
        group.add( IndicatorLegend(11, adapter, this))
        group.add( LineRenderer(8))
        group.add( IndicatorLegend(8, adapter, this))
        group.add( DotRenderer())
        group.add( IndicatorLegend(
            14,
            adapter,
            this))
        group.add( TagRenderer())
        // The sync module is registered both as an attachable and as a drawn module.
        val sync = TagSyncModule(1, tag)
        group.addAttachable(sync)
        group.add(sync)
        group.add( LayerModule(16))
        group.addAttachable(adapter)
        group.addAttachable(tagListen)
        group.add(tagListen)
        // Runs before LineModule is added, so in real-time mode the RealTimeListener comes ahead
        // of LineModule in the group.
        configureModule(group,render)
        group.add( LineModule())
        return group

    }
    /**
     * Setting the delegate immediately forwards anything queued so far.
     */
    private fun setObserverDelegate(observerDelegate: PositionRegistry?) {
        this.positionDelegate = observerDelegate
        flushPendingListeners(observerDelegate)
    }

    /**
     * Unlike the other indexed groups, this one includes BaseModule and draws bars instead of a
     * line for its index.
     */
    protected fun createIndexGroup5(): IndexedModuleGroup {
        val group = IndexedModuleGroup(5)
        group.add(BaseModule())
        group.add(AxisLineRenderer(5, false, this))
        group.add(BarRenderer())
        group.add(IndicatorLegend(5, this))
        group.add(LayerModule(16))
        return group
    }

    /**
     * The only indexed group that passes true as AxisLineRenderer's second argument.
     */
    protected fun createIndexGroup16(): IndexedModuleGroup {
        val group = IndexedModuleGroup(16)
        group.add(AxisLineRenderer(5, true, this))
        group.add(LineRenderer(16))
        group.add(IndicatorLegend(16, this))
        group.add(LayerModule(16))
        return group
    }

    protected fun createIndexGroup21(): IndexedModuleGroup {
        val group = IndexedModuleGroup(21)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(21))
        group.add(IndicatorLegend(21, this))
        group.add(LayerModule(16))
        return group
    }

    protected fun createIndexGroup25(): IndexedModuleGroup {
        val group = IndexedModuleGroup(25)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(25))
        group.add(IndicatorLegend(25, this))
        group.add(LayerModule(16))
        return group
    }

    /**
     * Groups 7, 22 and 24 add ThresholdLinesRenderer after the layer module.
     */
    protected fun createIndexGroup7(): IndexedModuleGroup {
        val group = IndexedModuleGroup(7)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(7))
        group.add(IndicatorLegend(7, this))
        group.add(LayerModule(16))
        group.add(ThresholdLinesRenderer())
        return group
    }

    protected fun createIndexGroup22(): IndexedModuleGroup {
        val group = IndexedModuleGroup(22)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(22))
        group.add(IndicatorLegend(22, this))
        group.add(LayerModule(16))
        group.add(ThresholdLinesRenderer())
        return group
    }

    protected fun createIndexGroup23(): IndexedModuleGroup {
        val group = IndexedModuleGroup(23)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(23))
        group.add(IndicatorLegend(23, this))
        group.add(LayerModule(16))
        return group
    }

    protected fun createIndexGroup26(): IndexedModuleGroup {
        val group = IndexedModuleGroup(26)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(26))
        group.add(IndicatorLegend(26, this))
        group.add(LayerModule(16))
        return group
    }

    protected fun createIndexGroup13(): IndexedModuleGroup {
        val group = IndexedModuleGroup(13)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(13))
        group.add(IndicatorLegend(13, this))
        group.add(LayerModule(16))
        return group
    }

    /**
     * Maps the point (0, price) through the main module's matrix. When ScaleUtils reports a scale
     * other than 1, it rescales the Y value about the view's centre. The result is clamped into
     * the module's top..bottom. For example, with top 100 and bottom 500, a mapped 620 returns
     * 500. It returns -1.0 when there is no main module or renderer.
     */
    fun priceToY(price: Double): Double {
        val module: ChartEntry = mainModule ?: return -1.0
        var y = -1.0
        val render = chartView?.render
        if (render != null) {
            val points = floatArrayOf(0f, price.toFloat())
            render.mapPoints(module.matrix, points)
            val scale = ScaleUtils.getScale(context)
            if (scale != 1f) {
                val centerY = module.viewRect.centerY()
                points[1] = ScaleUtils.scaleValue(points[1], centerY, scale)
            }
            val top = module.viewRect.top
            val bottom = module.viewRect.bottom
            y = points[1].toDouble()
            // Clamp the position into the module's visible area
            y = when {
                y < top -> top.toDouble()
                y > bottom -> bottom.toDouble()
                else -> y
            }
        }
        return y
    }

    /**
     * Rebuilds the modules of every ChartView child according to its render model. Other models
     * and other children are left untouched.
     */
    fun initModules() {
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v is ChartView) {
                val render = v.render
                when (v.renderModel) {
                    RenderModel.CANDLE -> setupCandleModules(render)
                    RenderModel.DEPTH -> setupDepthModules(render)
                    else -> {}
                }
            }
        }
    }

    /**
     * The main module is built first, so in real-time mode the delegate already exists when the
     * axis group registers the crosshair. The main module is enabled, while the default chain and
     * sixteen indexed groups are added disabled. The axis group is added last.
     */
    protected fun setupCandleModules(render: AbstractChartRenderer) {
        render.clearItems()
        val main = createMainModule(render)
        main.setEnabled(true)
        mainModule = main
        val axisGroup = createAxisModuleGroup(main)
        axisGroup.setEnabled(true)
        render.addItem(main)
        render.addItem(createDefaultModuleGroup().apply { setEnabled(false) })
        render.addItem(createIndexGroup5().apply { setEnabled(false) })
        render.addItem(createIndexGroup6().apply { setEnabled(false) })
        render.addItem(createIndexGroup7().apply { setEnabled(false) })
        render.addItem(createIndexGroup22().apply { setEnabled(false) })
        render.addItem(createIndexGroup23().apply { setEnabled(false) })
        render.addItem(createIndexGroup16().apply { setEnabled(false) })
        render.addItem(createIndexGroup13().apply { setEnabled(false) })
        render.addItem(createIndexGroup24().apply { setEnabled(false) })
        render.addItem(createIndexGroup25().apply { setEnabled(false) })
        render.addItem(createIndexGroup12().apply { setEnabled(false) })
        render.addItem(createIndexGroup26().apply { setEnabled(false) })
        render.addItem(createIndexGroup21().apply { setEnabled(false) })
        render.addItem(createIndexGroup20().apply { setEnabled(false) })
        render.addItem(createIndexGroup19().apply { setEnabled(false) })
        render.addItem(createIndexGroup18().apply { setEnabled(false) })
        render.addItem(createIndexGroup17().apply { setEnabled(false) })
        render.addItem(axisGroup)
    }

    /**
     * Clears the renderer, then adds the enabled depth group followed by the enabled depth axis
     * group.
     */
    protected fun setupDepthModules(render: AbstractChartRenderer) {
        render.clearItems()
        val depthGroup = createDepthModuleGroup()
        depthGroup.setEnabled(true)
        render.addItem(depthGroup)
        val depthAxisGroup = createDepthAxisModuleGroup()
        depthAxisGroup.setEnabled(true)
        render.addItem(depthAxisGroup)
    }

    /**
     * Once the chart is found, the adapter always receives the set, even when no module matches.
     * Only the first module in the group type whose index matches gets the set. Returns false when
     * the chart is missing or nothing matches.
     */
    fun setModuleAttachIndexes(
        renderModel: RenderModel?,
        moduleGroupType: Int,
        moduleIndexType: Int,
        attachIndexSet: HashSet<Int>
    ): Boolean {
        val chart = findChartView(renderModel) ?: return false
        val renderTemp = chart.render
        adapter.setAttachIndexSet(attachIndexSet)
        val activeModules = renderTemp.itemsByType[moduleGroupType]
        if (activeModules != null && activeModules.isNotEmpty()) {
            for (module in activeModules) {
                if (moduleIndexType == module.index) {
                    module.setAttachIndexSet(attachIndexSet)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Calls setModuleEnabled for each entry in map order and refreshes the chart after each
     * change. The adapter then receives only the enabled keys. For example, {5: true, 6: false}
     * passes [5].
     */
    fun updateModuleEnables(
        renderModel: RenderModel?,
        moduleGroupType: Int,
        enabledMap: Map<Int, Boolean>
    ) {
        val enabledIndexs = mutableListOf<Int>()
        enabledMap.forEach { (type, enable) ->
            if (enable){
                enabledIndexs.add(type)
            }
            val updated = setModuleEnabled(
                renderModel,
                moduleGroupType,
                type,
                enable
            )
            if (updated) findChartView(renderModel)?.refresh()
        }
        adapter.setEnabledIndexes(enabledIndexs)
    }

    /**
     * Returns false when the chart, the group list or the style is missing, or when the list is
     * empty. Returns true if any module changed state.
     */
    fun setModuleEnabled(
        renderModel: RenderModel?,
        moduleGroupType: Int,
        moduleIndexType: Int,
        moduleEnable: Boolean
    ): Boolean {
        val chart = findChartView(renderModel) ?: return false
        val renderTemp = chart.render
        val style = renderTemp.config

        val activeModules = renderTemp.itemsByType[moduleGroupType] ?: return false
        if (style == null || activeModules.isEmpty()) return false

        // Group type 0 reads leftIndex, group type 1 reads rightIndex, and any other type uses 0.
        val activeIndex = when (moduleGroupType) {
            0 -> style.leftIndex
            1 -> style.rightIndex
            else -> 0
        }

        var updated = false

        for (module in activeModules) {
            when {
                // A module whose index matches is switched only when its state differs from the
                // request.
                moduleIndexType == module.index -> {
                    if (module.isEnabled == moduleEnable) continue
                    module.setEnabled(moduleEnable)
                }
                // A request for index -1 disables every enabled module in the group type.
                module.isEnabled && moduleIndexType == -1 -> {
                    module.setEnabled(false)
                }
                // When the active index is 0, enabling or disabling one index also disables every
                // other enabled module of that group type. For example, enabling 7 turns off any
                // enabled 22.
                module.isEnabled &&
                        activeIndex == 0 -> {
                    module.setEnabled(false)
                }
                else -> continue
            }
            updated = true
        }
        return updated
    }

    protected fun createIndexGroup17(): IndexedModuleGroup {
        val group = IndexedModuleGroup(17)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(17))
        group.add(IndicatorLegend(17, this))
        group.add(LayerModule(16))
        return group
    }

    protected fun createIndexGroup20(): IndexedModuleGroup {
        val group = IndexedModuleGroup(20)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(20))
        group.add(IndicatorLegend(20, this))
        group.add(LayerModule(16))
        return group
    }

    protected fun createIndexGroup24(): IndexedModuleGroup {
        val group = IndexedModuleGroup(24)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(24))
        group.add(IndicatorLegend(24, this))
        group.add(LayerModule(16))
        group.add(ThresholdLinesRenderer())
        return group
    }

    fun setICacheLoadListener(iCacheLoadListener: CacheLoadListener?) {
    }

    protected fun createIndexGroup19(): IndexedModuleGroup {
        val group = IndexedModuleGroup(19)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(19))
        group.add(IndicatorLegend(19, this))
        group.add(LayerModule(16))
        return group
    }

    protected fun createIndexGroup12(): IndexedModuleGroup {
        val group = IndexedModuleGroup(12)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(12))
        group.add(IndicatorLegend(12, this))
        group.add(LayerModule(16))
        return group
    }

    /**
     * Stacks an axis line, the grid and area renderers, the depth line, axis labels, the bid/ask
     * marker and a layer module, in that order.
     */
    protected fun createDepthModuleGroup(): DepthModuleGroup {
        val group = DepthModuleGroup()
        group.add(AxisLineRenderer(5, true, this))
        group.add(DepthGridRenderer())
        group.add(DepthAreaRenderer())
        group.add(DepthLineRenderer())
        group.add(DepthAxisRenderer(AxisTextMarker(), AxisLabelMarker()))
        group.add(DepthHighlightRenderer())
        group.add(LayerModule(16))
        return group
    }

    protected fun createIndexGroup18(): IndexedModuleGroup {
        val group = IndexedModuleGroup(18)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(18))
        group.add(IndicatorLegend(18, this))
        group.add(LayerModule(16))
        return group
    }

    /**
     * The crosshair and the axis value renderer share this layout's tag. The crosshair is queued
     * if no delegate exists yet. The axis renderer is registered as an attachable on the main
     * module.
     */
    protected fun createAxisModuleGroup(module: RootModule): AxisModuleGroup {
        val group = AxisModuleGroup()
        val crosshair = CrosshairLine(AxisTextMarker(), AxisLabelMarker(), tag)
        // Registered for position callbacks as well as added to the group.
        addPositionListener(crosshair)
        group.add(crosshair)
        val axisRenderer = AxisValueRenderer(AxisTextMarker(), AxisLabelMarker(), tag)
        module.addAttachable(axisRenderer)
        group.add(axisRenderer)
        return group
    }

    protected fun createDepthAxisModuleGroup(): AxisModuleGroup {
        val group = AxisModuleGroup()
        // The depth axis group holds only a layer module with index 26.
        group.add(LayerModule(26))
        return group
    }

    protected fun createIndexGroup6(): IndexedModuleGroup {
        val group = IndexedModuleGroup(6)
        group.add(AxisLineRenderer(5, false, this))
        group.add(LineRenderer(6))
        group.add(IndicatorLegend(6, this))
        group.add(LayerModule(16))
        return group
    }

    /**
     * Before forwarding a new listener, the queue is flushed, so listeners reach the delegate in
     * registration order.
     */
    override fun addPositionListener(listener: PositionListener) {
        if (positionDelegate == null) {
            pendingListeners.add(listener)
        } else {
            flushPendingListeners(positionDelegate)
            positionDelegate?.addPositionListener(listener)
        }
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The scale is refreshed only when this layout is visible at attach time.
        if (isVisible){
            updateScaleIfChanged()
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Cloned after the children are inflated, so the set starts from the inflated layout plus
        // the spinner added in init.
        constraintSet.clone(this)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            // Density is rechecked each time the layout becomes visible.
            updateScaleIfChanged()
        }
        // The manager is notified on every visibility change, not only when the layout becomes
        // visible.
        KChartViewManager.instance.get()?.onAndroidKlineViewReady(this)
    }

    /**
     * Returns the per-instance UUID string in place of View's stored tag, the same value the
     * modules receive.
     */
    override fun getTag(): String {
        return tag
    }

}
