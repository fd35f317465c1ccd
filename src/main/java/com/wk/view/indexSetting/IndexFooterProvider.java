/*
 * Binds footer rows (view type 113) to the item_index_footer layout. It shows an IndexFooterItem's
 * tips and wires the row's reset view to the owning IndexSettingAdapter, which receives the
 * footer's index.
 */
package com.wk.view.indexSetting;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvario.kline.R;

public final class IndexFooterProvider extends BaseNodeProvider {
    private IndexSettingAdapter adapter;

    @Override
    public int getItemViewType() {
        return 113;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_footer;
    }

    /**
     * Caches the provider's adapter, cast to IndexSettingAdapter, on the first non-null lookup; a
     * null result is not cached, so later calls look it up again. The provider must be attached to
     * an IndexSettingAdapter, or the cast fails.
     */
    public IndexSettingAdapter getAdapter() {
        IndexSettingAdapter current = this.adapter;
        if (current != null) {
            return current;
        }

        return this.adapter = (IndexSettingAdapter) super.getAdapter();
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        bindFooter(holder, item);
    }

    public void bindFooter(BaseViewHolder holder, BaseNode data) {
        IndexFooterItem item = (IndexFooterItem) data;
        holder.setText(R.id.tv_index_tips_value, item.getTips());
        // The click listener is set again on each bind, so a recycled row acts on the item it
        // currently shows.
        holder.getView(R.id.tv_reset).setOnClickListener(v -> onResetClick(this, item, v));
    }

    private static final void onResetClick(IndexFooterProvider provider, IndexFooterItem item, View view) {
        IndexSettingAdapter adapter = provider.getAdapter();
        if (adapter != null) {
            adapter.updateIndexValues(item.getIndex());
        }

    }
}
