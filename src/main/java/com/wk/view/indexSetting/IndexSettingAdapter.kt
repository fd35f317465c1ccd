/*
 * Presents the index settings as a flattened node tree of group, child and footer rows, each drawn
 * by the provider registered for its view type. getItemType picks the type by the node's class.
 * refreshItemById and updateIndexValues find a group row by its id in the flattened data and
 * notify RecyclerView of the rows that changed. Change animations are switched off so these
 * refreshes redraw rows in place.
 */
package com.wk.view.indexSetting

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class IndexSettingAdapter : BaseNodeAdapter() {

    /**
     * Each provider's itemViewType must match the constant getItemType returns for its node class.
     */
    init {
        addFullSpanNodeProvider(IndexGroupProvider())
        addNodeProvider(IndexChildProvider())
        addFooterNodeProvider(IndexFooterProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Any other node type gets -1, for which no provider is registered.
        return when(data[position]) {
            is IndexGroupItem -> ViewType.GROUP
            is IndexChildItem -> ViewType.CHILD
            is IndexFooterItem -> ViewType.FOOTER
            else -> -1
        }
    }

    /**
     * 根据传index的Id，刷新对应item指定position，注意调用次方法需要在主线程中
     */
    fun refreshItemById(id: Int) {
        // Only group rows match an id, so the group's row is notified, not the edited child's.
        val position = findPositionById(id)
        if (position == -1) return
        notifyItemChanged(position)
    }

    /**
     * 根据传index的Id，刷新对应item指定position，注意调用次方法需要在主线程中
     */
    fun updateIndexValues(id: Int) {
        val updateIndexConfig = IndexManager.getIndexConfig(id)
        // The outer i is the group's position in the flattened data; the inner loop below declares
        // its own i.
        for (i in 0 until data.size) {
           val group = getItem(i) as? IndexGroupItem ?: continue
           if(group.getId() == id ) {
               if(updateIndexConfig != null && group.getChildNode() != null) {
                   val size = group.getChildNode()?.size
                   val itemSize = size ?: 0
                   // The children are the non-null, labelled lines of the current series; each
                   // takes the default of the line at its position there.
                   val lines = IndexManager.getIndexConfigs(context)?.get(id)?.items
                   // Keeps the defaults at positions whose current line has a label, matching how
                   // toIndexItems dropped lines: current lines [MA5, null, MA10] with defaults [5,
                   // 7, 10] leave [5, 10]. If the current series cannot be read, every default is
                   // kept.
                   val defaults = updateIndexConfig.items.filterIndexed { j, _ ->
                       lines == null || !TextUtils.isEmpty(lines.getOrNull(j)?.getLabel()) }
                   // The bound keeps both lists in range; a null default sets 0, which the child
                   // row shows as an empty field.
                   for (i in 0 until itemSize.coerceAtMost(defaults.size)) {
                       val item = group.getChildNode()?.get(i) as IndexChildItem
                       item.setValue(defaults[i]?.getValue() ?: 0)
                   }
                    if(itemSize != 0) {
                        // The range starts at the row after the group, where its children sit in
                        // the flattened list.
                        notifyItemRangeChanged(i + 1, itemSize)
                    }
               }
               break
           }
        }
    }

    //此方法用来隐藏动画效果
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Each typed value triggers notifyItemChanged, so with change animations off the row
        // redraws without a cross-fade.
        if(recyclerView.itemAnimator != null) {
            // 将动画时长设为0
            recyclerView.itemAnimator?.changeDuration  = 0
            val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator?
            itemAnimator?.supportsChangeAnimations = false  // 设置RecyclerView的动画样式
        }
    }

    /**
     * Linear scan that returns the first group with this id, or -1 when none has it.
     */
    private fun findPositionById(id: Int): Int {
        for (i in 0 until data.size) {
            val item = getItem(i)
            if (item is IndexGroupItem && item.getId() == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Distinct view type values that tie each node class to its provider.
     */
    companion object ViewType {
        const val GROUP = 111
        const val CHILD = 112
        const val FOOTER = 113
    }
}
