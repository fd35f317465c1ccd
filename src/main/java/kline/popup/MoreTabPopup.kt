/*
 * Shows the chart-type tabs in a five-column grid inside a BasePopup. Each show creates a new
 * MoreTabAdapter over the same item list and first clears the selection held by the previous
 * adapter. Before delegating to BasePopup, show flips a top or bottom indicator according to the
 * side the popup will open on. Selection queries go to the current adapter and return null before
 * the first show.
 */
package kline.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvario.kline.databinding.MoreTabLayoutBinding

class MoreTabPopup(
    context: Context,
    anchorView: View,
    private val items: ArrayList<TabItem>,
    private val listener: ChartTabListener
) : BasePopup(context, anchorView) {

    private var adapter: MoreTabAdapter? = null
    private val binding by lazy(MoreTabBindingFactory(context))

    override fun createContentView(): View {

        binding.rvTabs.let {
            it.layoutManager = GridLayoutManager(context, 5)
            // The adapters share the same TabItem objects, so clearing here resets their selected
            // flags before the new adapter binds them.
            adapter?.clearSelection()
            adapter = MoreTabAdapter(listener).apply {
                binding.rvTabs.adapter = this
                setItems(items)
            }
        }
        return binding.root
    }

    override fun show(position: Int): Boolean {
        // Reading binding here inflates it when this is the first show, before createContentView
        // runs. Shown above, only the bottom indicator is visible; otherwise only the top one is.
        if (position == POPUP_POSITION_ABOVE) {
            binding.topIndicator.visibility = View.INVISIBLE
            binding.bottomIndicator.visibility = View.VISIBLE
        } else {
            binding.topIndicator.visibility = View.VISIBLE
            binding.bottomIndicator.visibility = View.INVISIBLE
        }
        return super.show(position)
    }

    fun getSelectedItem(): TabItem? = adapter?.getSelectedItem()

    fun clearSelection() {
        adapter?.clearSelection()
    }

    /**
     * Uses the same reflective "inflate" lookup as the index popup. It throws if the method is missing.
     */
    private class MoreTabBindingFactory(private val context: Context) :
        Function0<MoreTabLayoutBinding> {
        override fun invoke(): MoreTabLayoutBinding {
            return MoreTabLayoutBinding::class.java.getMethod(
                "inflate", LayoutInflater::class.java
            ).invoke(null, LayoutInflater.from(context)) as MoreTabLayoutBinding
        }
    }
}
