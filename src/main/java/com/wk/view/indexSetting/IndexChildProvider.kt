/*
 * Binds each child row of the index settings list: the item's label, its value in an editable
 * field, a background and text color, and an optional check icon. Typing in the field or tapping
 * the check box changes the item's value or checked state and redraws the icon on this holder
 * straight away. It then asks the parent adapter to refresh the group row with the same id. The
 * parent adapter is looked up on first need and kept in cachedAdapter.
 */
package com.wk.view.indexSetting

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvario.kline.R
import com.wk.view.FontEditTextView

class IndexChildProvider : BaseNodeProvider() {

    /**
     * Filled by getParentAdapter on first use and reused afterwards.
     */
    private var cachedAdapter: IndexSettingAdapter? = null

    override val itemViewType: Int
        get() {
            return IndexSettingAdapter.ViewType.CHILD
        }

    override val layoutId: Int
        get() {
            return R.layout.item_index_child
        }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        bindChild(helper, item)
    }

    fun bindChild(helper: BaseViewHolder, data: BaseNode) {
        val item = data as IndexChildItem
        // Rows are recycled, so the edit listener is attached again only at the end of bindChild,
        // after this item's text has been written.
        val etValue =helper.getView<FontEditTextView>(R.id.et_index_value).apply {
            //清理上次遗留的listener
            setListener(null)
        }

        helper.setText(R.id.tv_index_label, item.getName())
        // A value of 0 leaves the field empty rather than showing "0"; onValueChanged turns empty
        // text back into 0.
        etValue.setText(if(item.getValue() == 0) null else "${item.getValue()}")

        // A limit of 0 means the theme colors are used; any other limit is used directly as a
        // color int for both the background tint and the text.
        if(item.getLimit() == 0){
            helper.getView<View>(R.id.v_index_background).backgroundTintList = ContextCompat.getColorStateList(
                context,R.color.colorTextAuxiliary)
            etValue.setTextColor(ContextCompat.getColor(context,R.color.colorTextImportant))
        }else{
            helper.getView<View>(R.id.v_index_background).backgroundTintList = ColorStateList.valueOf(item.getLimit())
            etValue.setTextColor(item.getLimit())
        }
        // getColor is passed as a drawable resource id; null hides the check box entirely.
        setCheckIcon(helper, item.getColor())
        etValue.setListener {
            onValueChanged(item,this, helper, it)
        }
        helper.getView<View>(R.id.iv_index_check_box).setOnClickListener {
            onCheckClick(item,this, helper, it)
        }
    }

    private fun setCheckIcon(helper: BaseViewHolder, iconRes: Int?) {
        if (iconRes != null) {
            helper.setGone(R.id.iv_index_check_box,false)
            helper.setImageResource(R.id.iv_index_check_box, iconRes)
        } else {
            helper.setGone(R.id.iv_index_check_box,true)
        }
    }

    private fun onValueChanged(
        item: IndexChildItem,
        provider: IndexChildProvider,
        helper: BaseViewHolder,
        text: CharSequence
    ) {
        if(text.isEmpty() || "0" == text.trim()) {
            item.setValue(0)
            item.setChecked(false)
        } else {
            val textStr = text.toString().trim()
            // Text that is not a whole number, such as "12a" or blank spaces, returns here and
            // leaves value, checked state and icon untouched; "25" sets 25 and checks the item.
            item.setValue(textStr.toIntOrNull() ?: return)
            item.setChecked(true)
        }

        // The icon is set on this holder directly because the refresh below targets the group row
        // whose id matches, not this child's own position.
        provider.setCheckIcon(helper, item.getColor())
        provider.getParentAdapter()?.refreshItemById(item.getId())
    }

    private fun onCheckClick(
        item: IndexChildItem,
        provider: IndexChildProvider,
        helper: BaseViewHolder,
        view: View
    ) {
        // Only the checked state flips; the typed value is kept.
        item.setChecked(!item.isChecked())
        provider.setCheckIcon(helper, item.getColor())
        provider.getParentAdapter()?.refreshItemById(item.getId())
    }

    /**
     * 获取当前父类adapter
     */
    fun getParentAdapter(): IndexSettingAdapter? {
        // A null adapter is not cached, so the lookup is tried again on the next call.
        if (cachedAdapter == null) {
            cachedAdapter = getAdapter() as IndexSettingAdapter?
        }
        return cachedAdapter
    }
}
