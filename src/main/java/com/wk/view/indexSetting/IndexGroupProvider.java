/*
 * Binds group header rows (view type 111) and expands or collapses them on click. Binding sets a
 * spacer and a divider from the group's own title flag and from the next row's, shows the group
 * name when present, and shows a summary of the checked children built in a StringBuilder shared
 * across binds. A click lets IndexSettingAdapter expand or collapse the group, then updates the
 * arrow icon and inserts or removes the group's footer row directly in the adapter data.
 */
package com.wk.view.indexSetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvario.kline.R;

import java.util.Iterator;
import java.util.List;

public final class IndexGroupProvider extends BaseNodeProvider {
    private IndexSettingAdapter adapter;
    /**
     * Reused by buildSelectedText and cleared at each call, so it holds only the last summary
     * built.
     */
    private final StringBuilder textBuilder = new StringBuilder();

    @Override
    public int getItemViewType() {
        return 111;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_base;
    }

    /**
     * Looks up the adapter, casts it to IndexSettingAdapter and caches it; a null lookup is not
     * cached and is retried on the next call.
     */
    public IndexSettingAdapter getAdapter() {
        IndexSettingAdapter current = this.adapter;
        if (current != null) {
            return current;
        }

        return this.adapter = (IndexSettingAdapter) super.getAdapter();
    }

    /**
     * Returns the row right after position only when it is a group. A null or non-group row gives
     * null, which bindItem treats as no following group.
     */
    private final IndexGroupItem findFollowingGroup(int position) {
        BaseQuickAdapter baseAdapter = this.getAdapter();
        if (baseAdapter != null) {
            BaseNode findNode = (BaseNode) baseAdapter.getItemOrNull(position + 1);
            if (findNode != null && findNode instanceof IndexGroupItem) {
                return (IndexGroupItem) findNode;
            }
        }

        return null;
    }

    /**
     * Joins the name and value of each checked child, separated by three spaces. Children A with 5
     * and B with 10 checked, and C with 20 unchecked, give "A5   B10". With no checked children
     * the result is empty; with a null or empty list it is null.
     */
    private final String buildSelectedText(List children) {
        if (children != null && !children.isEmpty()) {
            textBuilder.delete(0, textBuilder.length());

            Iterator child = children.iterator();
            while (child.hasNext()) {
                Object node = child.next();
                if (node instanceof IndexChildItem) {
                    IndexChildItem indexChild = (IndexChildItem) node;

                    if (indexChild.isChecked()) {
                        textBuilder.append(indexChild.getName()).append(indexChild.getValue()).append("   ");
                    }
                }
            }

            // drop the trailing separator
            int count = textBuilder.length() - 3;
            // When nothing was appended, count is -3 and the builder stays empty.
            if (count >= 0) textBuilder.delete(count, textBuilder.length());


            return textBuilder.toString();
        }

        return null;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        bindItem(holder, item);
    }

    public void bindItem(BaseViewHolder holder, BaseNode data) {
        IndexGroupItem item = (IndexGroupItem) data;
        // This row's position in the adapter; the row after it decides whether the divider is
        // drawn.
        IndexGroupItem followingGroup = findFollowingGroup(holder.getBindingAdapterPosition());

        // The spacer above the header shows only for titled groups.
        holder.setGone(R.id.v_index_title_interval, !item.isTitled());
        // The divider is hidden while isExpanded() is true, when no group follows, or when the next group
        // shows its own title.
        holder.setGone(R.id.v_index_title_dividing_line, item.isExpanded() || followingGroup == null || followingGroup.isTitled());

        // An empty or null group name hides its view rather than showing blank text.
        if (TextUtils.isEmpty(item.getGroupName())) {
            holder.setGone(R.id.tv_index_group_name, true);
        } else {
            holder.setText(R.id.tv_index_group_name, item.getGroupName());
            holder.setGone(R.id.tv_index_group_name, false);
        }

        holder.setText(R.id.tv_index_name, item.getName());
        // The summary is null when the group has no children.
        holder.setText(R.id.tv_index, buildSelectedText(item.getChildNode()));
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, BaseNode item, int position) {
        toggleChildren(holder, view, item, position);
    }

    /**
     * Relies on expandOrCollapse having flipped the group's state before isExpanded() is read, so
     * the icon and the footer follow the new state. Nodes other than IndexGroupItem are only
     * expanded or collapsed.
     */
    public void toggleChildren(BaseViewHolder holder, View view, BaseNode data, int position) {
        IndexSettingAdapter current = this.getAdapter();
        if (current != null) {
            IndexSettingAdapter adapter = current;
            // The footer goes right after the rows counted by expandOrCollapse, at position + subItemCount + 1.
            int subItemCount = adapter.expandOrCollapse(position);

            if (data instanceof IndexGroupItem) {
                IndexGroupItem item = (IndexGroupItem) data;
                // The arrow icon's selected state mirrors expansion: selected while open, cleared
                // when closed.
                if (item.isExpanded()) {
                    ((ImageView) holder.getView(R.id.iv_index_item_cion)).setSelected(true);
                    BaseNode footer = item.getFooterNode();
                    if (footer != null) {
                        // footer is null here only when the group was built without one. The
                        // insert into getData() is followed by a notify for that single position,
                        // so the list and the RecyclerView stay in step.
                        adapter.getData().add(position + subItemCount + 1, footer);
                        adapter.notifyItemInserted(position + subItemCount + 1);
                    }
                } else {
                    ((ImageView) holder.getView(R.id.iv_index_item_cion)).setSelected(false);
                    // When isExpanded() is false, the row directly after the group is removed.
                    adapter.getData().remove(position + 1);
                    // The removal from getData() is immediately followed by a notify for the same
                    // position, so the adapter and the RecyclerView stay in step.
                    adapter.notifyItemRemoved(position + 1);
                }
            }
        }
    }
}
