/*
 * Shows a row of chart indicator toggles plus a settings button, and keeps their selected state
 * matched to an external ChartTabListener. A click maps the view id to a fixed index type. It then
 * asks the listener for the resulting set of active types, using module 0 for the main-chart group
 * and 1 for the sub-chart group. Finally it redraws that group's selection from the returned set.
 * No selection is stored here, so the listener's set is the only source of state, and until
 * setChartTabListener is called the toggle and settings clicks change nothing.
 */
package com.wk.view.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvario.kline.R
import com.ixvario.kline.databinding.ViewIndexLayoutBinding
import kline.popup.ChartTabListener

/**
 * 图表指标 Tab 区域组件
 * 负责主图/副图指标 TextView 点击交互、选中态同步、设置按钮处理。
 */
class ChartIndexTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // 外部通信监听器，用于下发指标切换事件、设置点击事件，并获取或更新指标状态。
    private var chartTabListener: ChartTabListener? = null

    /**
     * Inflated with this as parent, so the layout's views attach to this ConstraintLayout on first
     * access, which happens during init.
     */
    private val binding: ViewIndexLayoutBinding by lazy {
        ViewIndexLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        initClickListeners()
    }

    fun setChartTabListener(chartTabListener: ChartTabListener) {
        this.chartTabListener = chartTabListener
    }

    /**
     * 统一绑定当前 TextView 的点击监听器
     */
    private fun initClickListeners() {
        runCatching {
            // setPadding takes pixels. runCatching swallows any failure here, so if an earlier
            // step throws, the listeners after it stay unbound.
            setPadding(0, 20, 0, 16)
            binding.tvMa.setOnClickListener(this)
            binding.tvEma.setOnClickListener(this)
            binding.tvBoll.setOnClickListener(this)
            binding.tvSar.setOnClickListener(this)
            binding.tvVolume.setOnClickListener(this)
            binding.tvMacd.setOnClickListener(this)
            binding.tvKdj.setOnClickListener(this)
            binding.tvRsi.setOnClickListener(this)
            binding.tvWr.setOnClickListener(this)
            binding.ivSetting.setOnClickListener(this)
        }
    }

    /**
     * 根据 indexTypeSet 同步主图指标 TextView 的选中态
     */
    private fun updateMainIndexStates(indexTypeSet: HashSet<Int>?) {
        // Every main-chart view is cleared first, so any type missing from the set ends up
        // unselected. A null set leaves all four off, and values other than 9, 11, 8 and 14 are
        // ignored; for example {9, 14} selects tvMa and tvSar.
        binding.tvMa.isSelected = false
        binding.tvEma.isSelected = false
        binding.tvBoll.isSelected = false
        binding.tvSar.isSelected = false
        indexTypeSet?.forEach { indexType ->
            when (indexType) {
                9 -> binding.tvMa.isSelected = true
                11 -> binding.tvEma.isSelected = true
                8 -> binding.tvBoll.isSelected = true
                14 -> binding.tvSar.isSelected = true
            }
        }
    }

    /**
     * 应用主图指标主动点击，并按 moduleType 同步状态
     */
    private fun applyMainIndexType(indexType: Int) {
        // 0 为主图模块
        val indexTypeSet = chartTabListener?.getIndexTypes(0, indexType) ?: return
        // Unlike the sub-chart path, the clicked view's current state is not sent, so the listener
        // decides the new set from the type alone. A missing listener or a null result returns
        // early and keeps the old state.
        updateMainIndexStates(indexTypeSet)
    }

    /**
     * 根据 indexTypeSet 同步副图指标 TextView 的选中态
     */
    private fun updateSubIndexStates(indexTypeSet: HashSet<Int>?) {
        // Uses the same reset-then-mark rule as the main group, over types 3, 5, 6, 7 and 13.
        binding.tvVolume.isSelected = false
        binding.tvMacd.isSelected = false
        binding.tvKdj.isSelected = false
        binding.tvRsi.isSelected = false
        binding.tvWr.isSelected = false
        indexTypeSet?.forEach { indexType ->
            when (indexType) {
                3 -> binding.tvVolume.isSelected = true
                5 -> binding.tvMacd.isSelected = true
                6 -> binding.tvKdj.isSelected = true
                7 -> binding.tvRsi.isSelected = true
                13 -> binding.tvWr.isSelected = true
            }
        }
    }

    /**
     * 副图指标点击时按当前选中态切换
     */
    private fun applySubIndexType(indexType: Int, view: View) {
        // 1 为副图模块
        val indexTypeSet = chartTabListener?.updateIndexSelection(
            1,
            indexType,
            !view.isSelected
        ) ?: return
        // The inverse of the view's current state is the requested one, so tapping a selected
        // tvKdj sends (1, 6, false). Views change only from the returned set, so a null result
        // leaves them as they were.
        updateSubIndexStates(indexTypeSet)
    }

    override fun onClick(view: View) {
        // The type numbers here must match those in the two update methods, because the returned
        // set is read back through those same tables.
        when (view.id) {
            R.id.tv_ma -> applyMainIndexType(9)
            R.id.tv_ema -> applyMainIndexType(11)
            R.id.tv_boll -> applyMainIndexType(8)
            R.id.tv_sar -> applyMainIndexType(14)

            R.id.tv_volume -> applySubIndexType(3, view)
            R.id.tv_macd -> applySubIndexType(5, view)
            R.id.tv_kdj -> applySubIndexType(6, view)
            R.id.tv_rsi -> applySubIndexType(7, view)
            R.id.tv_wr -> applySubIndexType(13, view)

            R.id.iv_setting -> chartTabListener?.onSettingClick()
        }
    }
}
