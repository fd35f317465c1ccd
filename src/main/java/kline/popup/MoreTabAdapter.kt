/*
 * Lists chart-type tabs in a RecyclerView and keeps at most one of them selected. Each label
 * carries its position as a tag. A tap clears the previous selection, marks the tapped item, and
 * reports that item's timeType and itemType to the listener. Selection is stored both in
 * selectedIndex and in each TabItem's selected flag, which bindTab reads when it redraws a row.
 */
package kline.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvario.kline.databinding.ItemMoreTabBinding

class MoreTabAdapter(
    private val listener: ChartTabListener?
) : RecyclerView.Adapter<MoreTabAdapter.TabViewHolder>(), View.OnClickListener {

    /**
     * -1 means nothing is selected. getItem returns null for it, so the selection methods treat it
     * as empty.
     */
    private var selectedIndex = -1
    private val items = ArrayList<TabItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        // The lazy is read at once, so a new binding is inflated for every holder.
        val binding = lazy(ItemBindingFactory(parent, false)).value
        return TabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        bindTab(holder, position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns null for any out-of-range index, including -1, instead of throwing.
     */
    private fun getItem(position: Int): TabItem? {
        if (position >= 0 && position < items.size) {
            return items[position]
        }
        return null
    }

    private fun selectItem(position: Int): TabItem? {
        val item = getItem(position)
        if (item != null) {
            item.selected = true
            notifyItemChanged(position)
            selectedIndex = position
            return item
        }
        return null
    }

    fun getSelectedItem(): TabItem? {
        return getItem(selectedIndex)
    }

    /**
     * Does nothing when no item is selected. Otherwise it resets the item's flag, redraws that row
     * and returns the index to -1.
     */
    fun clearSelection() {
        val selected = getItem(selectedIndex)
        if (selected != null) {
            selected.selected = false
            notifyItemChanged(selectedIndex)
            selectedIndex = -1
        }
    }

    fun setItems(list: ArrayList<TabItem>) {
        items.clear()
        // Copies the item references, so the TabItem objects and their selected flags are shared
        // with the caller's list.
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setHasFixedSize(true)
        // With no item animator, notifyItemChanged redraws a row in place without a change
        // animation.
        recyclerView.itemAnimator = null
    }

    inner class TabViewHolder(binding: ItemMoreTabBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var label: TextView? = binding.tvTab
        fun getLabel(): TextView? = label
    }


    fun bindTab(holder: TabViewHolder, position: Int) {
        val item = getItem(position)
        if (item == null) {
            return
        }
        holder.getLabel()?.let {
            it.isSelected = item.selected
            // onClick reads this tag back as the item position.
            it.tag = position
            it.text = item.text
            it.setOnClickListener(this)
        }
    }

    /**
     * Tapping the item that is already selected clears it and selects it again, and still notifies
     * the listener. Tapping row 4 while row 2 is selected unselects 2, selects 4 and reports item
     * 4.
     */
    override fun onClick(v: View?) {
        val tag = v?.tag
        if (tag != null) {
            clearSelection()
            selectItem(tag as Int)?.let {
                listener?.onChartTypeChanged(it.timeType, it.itemType)
            }
        }
    }

    private class ItemBindingFactory(
        private val group: ViewGroup,
        private val attachToParent: Boolean
    ) :
        Function0<ItemMoreTabBinding> {
        override fun invoke(): ItemMoreTabBinding {
            // Tries inflate(LayoutInflater, ViewGroup) first. On any exception it falls back to
            // inflate with attachToParent, which is false here because RecyclerView attaches item
            // views itself.
            return try {
                ItemMoreTabBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java
                ).invoke(null, LayoutInflater.from(group.context), group) as ItemMoreTabBinding
            } catch (e: Exception) {
                ItemMoreTabBinding::class.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                ).invoke(
                    null,
                    LayoutInflater.from(group.context),
                    group,
                    attachToParent
                ) as ItemMoreTabBinding
            }
        }
    }
}
