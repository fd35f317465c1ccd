/*
 * Provides a chart period tab bar with four fixed period tabs, a "more" tab that opens a list
 * popup, an indicator popup and an orientation button. The view acts as the ChartTabListener for
 * both popups, updates its own tab state, and forwards each event to the external tabListener.
 * Period selection is spread over three places that must agree: the selected flag in
 * timeTypeItems, isSelected on the matching tab view, and selectedIndex. A selected tvMore means
 * the period came from the popup list instead. The init order matters, because binding tabs and
 * building popups read the lists and views filled by the earlier steps.
 */
package com.wk.view.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvario.kline.R
import com.ixvario.kline.databinding.ViewTabLayoutBinding
import com.wk.chart.enumeration.TimeType
import kline.popup.ChartTabListener
import kline.popup.IndexTabPopup
import kline.popup.MoreTabPopup
import kline.popup.TabItem

class ChartTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, ChartTabListener {

    /**
     * Receiver of forwarded events. It stays null until setChartTabListener is called, so period,
     * setting and orientation events are dropped and index queries return null before then.
     */
    private var tabListener: ChartTabListener? = null

    private val binding: ViewTabLayoutBinding by lazy {
        ViewTabLayoutBinding.inflate(LayoutInflater.from(context), this)
    }


    /**
     * Created once in initPopups and reused, with show and dismiss toggling them.
     */
    private var morePopup: MoreTabPopup? = null
    private var indexPopup: IndexTabPopup? = null

    /**
     * -1 means no fixed tab is selected, which is the state at start and after a period is picked
     * from the popup list.
     */
    private var selectedIndex = -1
    private val tabViews = ArrayList<TextView>()
    private val timeTypeItems = ArrayList<TabItem>()
    private val moreItems = ArrayList<TabItem>()

    /**
     * Defaults that apply when attrs is null or an attribute is absent: tabType picks the item
     * lists, tabAlign is passed to the popups' show, and orientation 121 shows the orientation and
     * index controls.
     */
    private var tabType = 111
    private var tabAlign = 101
    private var orientation = 121

    init {
        readAttributes(attrs)
        initTabItems()
        bindTabViews()
        initPopups()
    }

    fun setChartTabListener(chartTabListener: ChartTabListener) {
        tabListener = chartTabListener
    }

    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // The TypedArray is recycled in finally, so it is released even if reading throws.
            val array = context.theme.obtainStyledAttributes(it, R.styleable.chartTabAttr, 0, 0)
            try {
                tabType = array.getInteger(R.styleable.chartTabAttr_tabType, tabType)
                tabAlign = array.getInteger(R.styleable.chartTabAttr_tabAlign, tabAlign)
                orientation = array.getInteger(R.styleable.chartTabAttr_orientation, orientation)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                array.recycle()
            }
        }
        // Runs even when attrs is null. When orientation equals 121 the orientation button and
        // index tab are shown and ivOrientation is unselected; any other value hides both and
        // marks it selected. runCatching swallows any failure from the binding.
        runCatching {
            binding.tv1.setOnClickListener(this)
            binding.tv2.setOnClickListener(this)
            binding.tv3.setOnClickListener(this)
            binding.tv4.setOnClickListener(this)
            binding.tvMore.setOnClickListener(this)
            binding.tvIndex.setOnClickListener(this)
            binding.ivOrientation.setOnClickListener(this)
            // 方向
            if (orientation == 121) {
                binding.ivOrientation.isSelected = false
                binding.ivOrientation.visibility = View.VISIBLE
                binding.tvIndex.visibility = View.VISIBLE

            } else {
                binding.ivOrientation.isSelected = true
                binding.ivOrientation.visibility = View.GONE
                binding.tvIndex.visibility = View.GONE
            }
            // The list order gives each tab its index, which bindTabViews writes into the tag and
            // onClick reads back, so tv1..tv4 map to 0..3.
            tabViews.clear()
            tabViews.add(binding.tv1)
            tabViews.add(binding.tv2)
            tabViews.add(binding.tv3)
            tabViews.add(binding.tv4)
        }
    }

    // 按 tabType 初始化主 Tab 与“更多”列表，112 和 114 另外隐藏指标与方向按钮
    private fun initTabItems() {
        // Runs after readAttributes, so the hiding done for 112 and 114 overrides the visibility
        // that the orientation check set. Any tabType outside 111 to 114 leaves both lists empty,
        // so no tab gets text or a tag, and clicks on them return early.
        when (tabType) {
            111 -> {
                timeTypeItems.clear()
                timeTypeItems.add(TabItem(context.getString(R.string.wk_time_line), TimeType.ONE_MINUTE, 2, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_15m), TimeType.FIFTEEN_MINUTE, 1, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_4h), TimeType.FOUR_HOUR, 1, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_day), TimeType.DAY, 1, false))
                moreItems.clear()
                moreItems.add(TabItem(context.getString(R.string.wk_1m), TimeType.ONE_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_5m), TimeType.FIVE_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_30m), TimeType.THIRTY_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_1h), TimeType.ONE_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_2h), TimeType.TWO_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_8h), TimeType.EIGHT_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_week), TimeType.WEEK, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_month), TimeType.MONTH, 1, false))
            }
            112 -> {
                timeTypeItems.clear()
                timeTypeItems.add(TabItem(context.getString(R.string.wk_time_line), TimeType.ONE_MINUTE, 2, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_15m), TimeType.FIFTEEN_MINUTE, 1, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_4h), TimeType.FOUR_HOUR, 1, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_day), TimeType.DAY, 1, false))
                moreItems.clear()
                moreItems.add(TabItem(context.getString(R.string.wk_1m), TimeType.ONE_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_5m), TimeType.FIVE_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_30m), TimeType.THIRTY_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_1h), TimeType.ONE_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_2h), TimeType.TWO_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_8h), TimeType.EIGHT_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_week), TimeType.WEEK, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_month), TimeType.MONTH, 1, false))
                binding.tvIndex.visibility = View.GONE
                binding.ivOrientation.visibility = View.GONE
            }
            113 -> {
                timeTypeItems.clear()
                timeTypeItems.add(TabItem(context.getString(R.string.wk_time_line), TimeType.ONE_MINUTE, 2, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_15m), TimeType.FIFTEEN_MINUTE, 1, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_4h), TimeType.FOUR_HOUR, 1, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_day), TimeType.DAY, 1, false))

                moreItems.clear()
                moreItems.add(TabItem(context.getString(R.string.wk_1m), TimeType.ONE_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_5m), TimeType.FIVE_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_30m), TimeType.THIRTY_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_1h), TimeType.ONE_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_2h), TimeType.TWO_HOUR, 1, false))
                // Case 113 lists 6h and 12h in place of 8h and month, and leaves the index and
                // orientation controls as readAttributes set them.
                moreItems.add(TabItem(context.getString(R.string.wk_6h), TimeType.SIX_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_12h), TimeType.TWELVE_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_week), TimeType.WEEK, 1, false))

            }
            114 -> {
                timeTypeItems.clear()
                timeTypeItems.add(TabItem(context.getString(R.string.wk_time_line), TimeType.ONE_MINUTE, 2, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_15m), TimeType.FIFTEEN_MINUTE, 1, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_4h), TimeType.FOUR_HOUR, 1, false))
                timeTypeItems.add(TabItem(context.getString(R.string.wk_day), TimeType.DAY, 1, false))
                moreItems.clear()
                moreItems.add(TabItem(context.getString(R.string.wk_1m), TimeType.ONE_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_5m), TimeType.FIVE_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_30m), TimeType.THIRTY_MINUTE, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_1h), TimeType.ONE_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_2h), TimeType.TWO_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_8h), TimeType.EIGHT_HOUR, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_week), TimeType.WEEK, 1, false))
                moreItems.add(TabItem(context.getString(R.string.wk_month), TimeType.MONTH, 1, false))
                binding.tvIndex.visibility = View.GONE
                binding.ivOrientation.visibility = View.GONE


            }

        }
    }

    /**
     * this is given to both popups as their listener, so picks made inside them come back through
     * onChartTypeChanged, onSettingClick and the index methods below. moreItems must already be
     * filled, which is why this runs after initTabItems.
     */
    private fun initPopups() {
        morePopup = MoreTabPopup(context, this, moreItems, this).apply {
            // The dismiss listener resets the arrow whichever way the popup closes, including taps
            // outside it.
            setOnDismissListener { resetMoreArrow() }
        }
        indexPopup = IndexTabPopup(context, this, this).apply {
            setOnDismissListener { resetIndexArrow() }

        }
    }

    private fun bindTabViews() {
        // minOf guards against the two lists having different lengths; for example, with 4 views
        // and 0 items nothing is bound.
        for (index in 0 until minOf(tabViews.size, timeTypeItems.size)) {
            val tabView = tabViews[index]
            val item = timeTypeItems[index]
            tabView.tag = index
            tabView.text = item.text
            tabView.isSelected = item.selected
        }
    }

    /**
     * An out-of-range index returns null without touching state, and the caller then skips the
     * chart change.
     */
    private fun selectItem(index: Int): TabItem? {
        if (index < 0 || index >= timeTypeItems.size || index >= tabViews.size) {
            return null
        }
        timeTypeItems[index].selected = true
        tabViews[index].isSelected = true
        selectedIndex = index
        return timeTypeItems[index]
    }

    /**
     * Does nothing when selectedIndex is -1 or out of range, so calling it with nothing selected
     * is harmless.
     */
    private fun clearSelection() {
        if (selectedIndex >= 0 && selectedIndex < timeTypeItems.size && selectedIndex < tabViews.size) {
            timeTypeItems[selectedIndex].selected = false
            tabViews[selectedIndex].isSelected = false
            selectedIndex = -1
        }
    }

    /**
     * The arrow switches to open only when show reports true, so the icon stays closed if the
     * popup did not appear.
     */
    private fun showMoreArrowOpen() {
        if (morePopup?.show(tabAlign) == true) {
            binding.tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_spinner_open, 0)
        }
    }

    /**
     * Used both for a second tap on tvMore and by the popup's dismiss listener.
     */
    private fun resetMoreArrow() {
        binding.tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_spinner_close, 0)
        morePopup?.dismiss()

    }
    /**
     * Follows the same show-then-open-arrow rule as the more popup, for the index popup.
     */
    private fun showIndexArrowOpen() {
        if (indexPopup?.show(tabAlign) == true) {
            binding.tvIndex.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_spinner_open, 0)
        }
    }

    /**
     * Closing path for the index popup, reached from a second tap on tvIndex and from the popup's
     * dismiss listener.
     */
    private fun resetIndexArrow() {
        binding.tvIndex.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_spinner_close, 0)
        indexPopup?.dismiss()

    }

    /**
     * A null popup counts as not showing, so a tap then tries to open it.
     */
    private fun isMorePopupShowing(): Boolean {
        return morePopup?.isShowing == true
    }

    private fun isIndexPopupShowing(): Boolean {
        return indexPopup?.isShowing == true
    }

    /**
     * Acts only when tvMore is selected, meaning a popup period is active: it restores the "more"
     * label and clears the popup's own selection.
     */
    private fun resetMoreTab() {
        binding.tvMore.apply {
            if (isSelected) {
                text = context.getString(R.string.wk_more)
                isSelected = false
                morePopup?.clearSelection()
                morePopup?.dismiss()
            }
        }
    }

    /**
     * Clears the fixed tab first, so a fixed tab and tvMore are not selected together, then shows
     * the chosen period's text on tvMore.
     */
    private fun applyMoreSelection(bean: TabItem) {
        binding.tvMore.apply {
            clearSelection()
            text = bean.text
            isSelected = true
            morePopup?.dismiss()
        }
    }


    /**
     * Closes the index popup before forwarding, so the popup is not left open over the settings
     * screen.
     */
    override fun onSettingClick() {
        indexPopup?.dismiss()
        tabListener?.onSettingClick()
    }

    /**
     * Reached from the popup and from a fixed-tab click. If the popup reports a selected item,
     * that item is moved onto tvMore before the event is forwarded.
     */
    override fun onChartTypeChanged(timeType: TimeType, itemType: Int) {
        morePopup?.getSelectedItem()?.apply {
            applyMoreSelection(this)
        }
        tabListener?.onChartTypeChanged(timeType, itemType)
    }

    override fun onOrientationToggle() {
        tabListener?.onOrientationToggle()
    }


    /**
     * Pure pass-through, so callers get null when no tabListener is set.
     */
    override fun getIndexTypes(moduleType: Int, indexType: Int): HashSet<Int>? {
      return tabListener?.getIndexTypes(moduleType, indexType)
    }

    /**
     * Pure pass-through, returning the external listener's updated set, or null when no
     * tabListener is set.
     */
    override fun updateIndexSelection(moduleType: Int, indexType: Int, isActive: Boolean): HashSet<Int>? {
      return tabListener?.updateIndexSelection(moduleType, indexType, isActive)
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4 -> {
                // A missing or non-numeric tag returns early. For example, tv3 has tag 2, so
                // selectItem(2) picks the 4h item and sends FOUR_HOUR with itemType 1.
                val position = view.tag?.toString()?.toIntOrNull() ?: return
                // The old fixed tab and any popup period are cleared before the new tab is marked.
                // resetMoreTab clears the popup's selection before onChartTypeChanged asks the
                // popup for its selected item.
                clearSelection()
                resetMoreTab()
                val item = selectItem(position) ?: return
                onChartTypeChanged(item.timeType, item.itemType)
            }
            // Toggles the popup, so a second tap closes it and resets the arrow.
            R.id.tv_more -> {
                if (isMorePopupShowing()) {
                    resetMoreArrow()
                } else {
                    showMoreArrowOpen()
                }
            }
            R.id.tv_index -> {
                if (isIndexPopupShowing()) {
                    resetIndexArrow()
                } else {
                    showIndexArrowOpen()
                }
            }
            // Only forwards the event; the icon's selected state is not changed here.
            R.id.iv_orientation -> {
                onOrientationToggle()
            }

        }
    }

    companion object


}
