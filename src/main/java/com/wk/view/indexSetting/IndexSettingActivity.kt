/*
 * Shows the chart index settings screen as a two-column list of index groups built from
 * IndexManager's saved series configs, and writes the groups back when the screen is destroyed.
 * onCreate builds the adapter and registers this activity as an IndexManager listener, then
 * loadData. loadData converts the config map to groups on a background dispatcher and hands them
 * to the adapter on the main thread. If the configs are not yet available, onIndexChanged calls
 * loadData again while the list is still empty. onDestroy unregisters the listener and saves
 * indexItems, skipping the save if nothing was loaded.
 */
package com.wk.view.indexSetting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvario.kline.R
import com.ixvario.kline.databinding.ActivityIndexSettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ChartSeries

class IndexSettingActivity : AppCompatActivity(), IndexManager.IndexListener {

    /**
     * Created in setupRecyclerView; loadData and the refreshes use it null-safely.
     */
    private var adapter: IndexSettingAdapter? = null

    // Inflates the binding reflectively and sets its root as content view
    private val binding by lazy {
        // The first access, from setupRecyclerView, also calls setContentView, so no view is
        // touched before the binding exists.
        val binding = ActivityIndexSettingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityIndexSettingBinding
        setContentView(binding.root)
        binding
    }

    /**
     * Null until loadData's coroutine assigns it; onDestroy saves it only when it is non-null.
     */
    private var indexItems: List<IndexGroupItem>?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupRecyclerView()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        IndexManager.removeListener(this)
        // The elvis return skips saving when no items were ever loaded.
        IndexManager.updateIndexConfigs(this, indexItems?:return)
    }

    private fun setupRecyclerView() {
        // Any exception thrown in this block is caught by runCatching and the result is not used.
        binding.runCatching {
            // Two columns: group rows span both through addFullSpanNodeProvider in the adapter,
            // and child rows fill single cells.
            recyclerView.layoutManager = GridLayoutManager(this@IndexSettingActivity,2)
            adapter = IndexSettingAdapter()
            recyclerView.adapter = adapter
            IndexManager.addListener(this@IndexSettingActivity)
        }
    }

    private fun loadData() {
        binding.runCatching {
            // While saved configs are still being read, the loading view doesn't show and
            // indexItems stays null; onIndexChanged loads again once they are read.
            val map = IndexManager.getIndexConfigs(this@IndexSettingActivity)?:return@runCatching
            loadingView.visibility = View.VISIBLE
            // The map conversion runs on Dispatchers.Default; assigning the list and touching the
            // adapter and loading view happen on Main.
            MainScope().launch {
                val indexItemsReq = async(Dispatchers.Default) {
                    map.toIndexItems()
                }
                withContext(Dispatchers.Main) {
                    indexItems = indexItemsReq.await()
                    adapter?.setList(indexItems)
                    loadingView.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onIndexChanged() {
        // Only reloads while nothing is loaded, so later config changes do not replace a list the
        // user is already editing.
        if(indexItems.isNullOrEmpty()) {
            loadData()
        }
    }


    /**
     * Builds one group per map entry in the map's insertion order, skipping id 10. Children come
     * from each series' non-null, labelled lines. Title, subtitle, footer text and groupIndexType
     * come from the when on id; an id not listed there gets null texts and false.
     */
    private fun LinkedHashMap<Int, ChartSeries>.toIndexItems(): List<IndexGroupItem> {
        val items = mutableListOf<IndexGroupItem>()
        val uncheckResId = com.ixvario.kline.R.drawable.ic_check_n
        forEach { (id, series) ->
            if (id == 10) return@forEach
            val children = mutableListOf<IndexChildItem>()
            for (i in series.items.indices) {
                val line = series.items[i]
                // Skipped lines do not reset i, so a child keeps its series position: for lines
                // [MA5, null, MA10], MA5 gets the index0 icon and MA10 gets the index2 icon.
                if (line == null || TextUtils.isEmpty(line.getLabel())) {
                    continue
                }
                // Only MA, EMA, RSI and WR lines get their color and a check box
                if (id != 9 && id != 11 && id != 7 && id != 13) {
                    // With a limit of 0 and a null icon, IndexChildProvider uses theme colors and
                    // hides the check box.
                    children.add(IndexChildItem(id, line.getLabel(), line.getValue(), 0, null, null, line.isChecked()))
                } else {
                    // The line's own color and the check icon for its series position go with the
                    // shared unchecked icon.
                    children.add(
                        IndexChildItem(
                            id, line.getLabel(), line.getValue(), line.color, getCheckIcon(i), uncheckResId, line.isChecked()
                        )
                    )
                }
            }
            var footerTitle: String?= null
            var groupIndexType = false
            var title:String?= null
            var subTitle:String?= null
            // Only id 5 sets groupIndexType, and only ids 5 and 9 get a subtitle.
            when(id) {
                5 -> {
                    footerTitle = getString(com.ixvario.kline.R.string.wk_macd_tips)
                    groupIndexType = true
                    subTitle = getString(com.ixvario.kline.R.string.wk_auxiliary_index)
                    title = getString(com.ixvario.kline.R.string.wk_macd)
                }
                6 -> {
                    footerTitle = getString(com.ixvario.kline.R.string.wk_kdj_tips)
                    title = getString(com.ixvario.kline.R.string.wk_kdj)
                }
                7 -> {
                    footerTitle = getString(com.ixvario.kline.R.string.wk_rsi_tips)
                    title = getString(com.ixvario.kline.R.string.wk_rsi)
                }
                8 -> {
                    footerTitle = getString(com.ixvario.kline.R.string.wk_boll_tips)
                    title = getString(com.ixvario.kline.R.string.wk_boll)
                }
                9 -> {
                    footerTitle = getString(com.ixvario.kline.R.string.wk_ma_tips)
                    subTitle = getString(com.ixvario.kline.R.string.wk_main_index)
                    title = getString(com.ixvario.kline.R.string.wk_ma)
                }
                11 -> {
                    footerTitle = getString(com.ixvario.kline.R.string.wk_ema_tips)
                    title = getString(com.ixvario.kline.R.string.wk_ema)

                }
                13 -> {
                    footerTitle = getString(com.ixvario.kline.R.string.wk_wr_tips)
                    title = getString(com.ixvario.kline.R.string.wk_wr)
                }
                14 -> {
                    footerTitle = getString(com.ixvario.kline.R.string.wk_sar_tips)
                    title = getString(com.ixvario.kline.R.string.wk_sar)
                }
            }

            // Every id that is not skipped yields a group, even with no children, and its footer
            // carries the same id.
            items.add(IndexGroupItem(
                id,
                children,
                title,
                subTitle,
                groupIndexType,
                IndexFooterItem(id, footerTitle))
            )
        }

        return items
    }

    /**
     * Positions 0 to 5 map to numbered check icons; position 6 or later returns null, which hides
     * the check box for that row.
     */
    private fun getCheckIcon(position: Int): Int? {
        return when (position) {
            0 -> R.drawable.ic_check_p_index0
            1 -> R.drawable.ic_check_p_index1
            2 -> R.drawable.ic_check_p_index2
            3 -> R.drawable.ic_check_p_index3
            4 -> R.drawable.ic_check_p_index4
            5 -> R.drawable.ic_check_p_index5
            else -> null
        }
    }
}
