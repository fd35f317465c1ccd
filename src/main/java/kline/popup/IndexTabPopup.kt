/*
 * Provides a popup of indicator toggles for the main chart and the sub chart, plus a settings
 * entry. Each tap is forwarded to ChartTabListener with a numeric code. The listener returns the
 * set of codes that are now active, and the buttons in that group are repainted from it. The
 * binding is inflated lazily once and reused, so each show rewires the same views. When the
 * listener is null, taps change nothing.
 */
package kline.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ixvario.kline.R
import com.ixvario.kline.databinding.IndexTabLayoutBinding

class IndexTabPopup(context: Context, anchorView: View, private val listener: ChartTabListener?) :
    BasePopup(context, anchorView),
    View.OnClickListener {

    /**
     * Created on first access and then kept, so createContentView returns the same root view on
     * every show.
     */
    private val binding by lazy(IndexTabBindingFactory(context))

    override fun createContentView(): View {

        binding.apply {
            // Any exception thrown while wiring the listeners is swallowed, and the root is still
            // returned.
            runCatching {
                ivMainIndexSwitch.setOnClickListener(this@IndexTabPopup)
                tvMa.setOnClickListener(this@IndexTabPopup)
                tvEma.setOnClickListener(this@IndexTabPopup)
                tvBoll.setOnClickListener(this@IndexTabPopup)
                tvSar.setOnClickListener(this@IndexTabPopup)

                tvVolume.setOnClickListener(this@IndexTabPopup)
                tvMacd.setOnClickListener(this@IndexTabPopup)
                tvKdj.setOnClickListener(this@IndexTabPopup)
                tvRsi.setOnClickListener(this@IndexTabPopup)
                tvWr.setOnClickListener(this@IndexTabPopup)
                ivTrendIndexSwitch.setOnClickListener(this@IndexTabPopup)

                ivArrow.setOnClickListener(this@IndexTabPopup)
                tvIndexSetting.setOnClickListener(this@IndexTabPopup)
            }
        }

        return binding.root
    }

    /**
     * 更新主图指标按钮的选中状态
     */
    private fun updateMainSelection(selection: HashSet<Int>?) {
        // Every button in the group is cleared first, so only the codes present in the set end up
        // selected. Codes not listed below are ignored.
        binding.apply {
            tvMa.isSelected = false
            tvEma.isSelected = false
            tvBoll.isSelected = false
            tvSar.isSelected = false
            ivMainIndexSwitch.isSelected = false
            selection?.forEach { item ->
                when (item) {
                    9 -> {
                        tvMa.isSelected = true
                    }
                    11 -> {
                        tvEma.isSelected = true
                    }
                    8 -> {
                        tvBoll.isSelected = true
                    }
                    14 -> {
                        tvSar.isSelected = true
                    }
                    -1 -> {
                        ivMainIndexSwitch.isSelected = true
                    }
                }
            }
        }
    }

    /**
     * 切换主图指标
     */
    private fun toggleMainIndicator(mainType: Int) {
        listener?.let {
            // Passes 0 with the code, where toggleSubIndicator passes 1. When the listener returns
            // null, the buttons keep their current state.
            val selection = it.getIndexTypes(0, mainType)
            selection?.let { set -> updateMainSelection(set) }
        }
    }

    /**
     * 更新副图指标按钮的选中状态
     */
    private fun updateSubSelection(selection: HashSet<Int>?) {
        binding.apply {
            tvVolume.isSelected = false
            tvMacd.isSelected = false
            tvKdj.isSelected = false
            tvRsi.isSelected = false
            tvWr.isSelected = false
            ivTrendIndexSwitch.isSelected = false
            selection?.forEach { item ->
                when (item) {
                    3 -> {
                        tvVolume.isSelected = true
                    }
                    5 -> {
                        tvMacd.isSelected = true
                    }
                    6 -> {
                        tvKdj.isSelected = true
                    }
                    7 -> {
                        tvRsi.isSelected = true
                    }
                    13 -> {
                        tvWr.isSelected = true
                    }
                    -1 -> {
                        ivTrendIndexSwitch.isSelected = true
                    }
                }
            }
        }
    }

    /**
     * 切换副图指标
     */
    private fun toggleSubIndicator(trendType: Int, view: View) {
        listener?.let {
            // Requests the opposite of the tapped view's current state. For example, a selected
            // MACD button asks for code 5 with false.
            val isChecked = !view.isSelected
            // Passes 1 along with the code and the requested state. When the listener returns
            // null, the buttons keep their current state.
            val selection = it.updateIndexSelection(1, trendType, isChecked)
            selection?.let { set -> updateSubSelection(set) }
        }
    }

    /**
     * Main codes go through getIndexTypes. Sub codes go through updateIndexSelection with the tapped view.
     * Both use the same numbers as the update methods.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_ma -> toggleMainIndicator(9)
            R.id.tv_ema -> toggleMainIndicator(11)
            R.id.tv_boll -> toggleMainIndicator(8)
            R.id.tv_sar -> toggleMainIndicator(14)
            R.id.iv_main_index_switch -> toggleMainIndicator(-1)

            R.id.tv_volume -> toggleSubIndicator(3, v)
            R.id.tv_macd -> toggleSubIndicator(5, v)
            R.id.tv_kdj -> toggleSubIndicator(6, v)
            R.id.tv_rsi -> toggleSubIndicator(7, v)
            R.id.tv_wr -> toggleSubIndicator(13, v)
            R.id.iv_trend_index_switch -> toggleSubIndicator(-1, v)

            // Both the arrow and the settings label only notify the listener and leave the
            // selection alone.
            R.id.iv_arrow, R.id.tv_index_setting -> listener?.onSettingClick()
        }
    }

    /**
     * Finds a static method named "inflate" that takes a LayoutInflater by reflection. It throws if no
     * such method exists.
     */
    private class IndexTabBindingFactory(private val context: Context) :
        Function0<IndexTabLayoutBinding> {
        override fun invoke(): IndexTabLayoutBinding {
            return IndexTabLayoutBinding::class.java.getMethod(
                "inflate", LayoutInflater::class.java
            ).invoke(null, LayoutInflater.from(context)) as IndexTabLayoutBinding
        }
    }

}
