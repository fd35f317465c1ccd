/*
 * An expandable group node that starts collapsed and holds its child nodes and an optional footer.
 * Its title flag is read by IndexGroupProvider to decide spacing and dividers.
 */
package com.wk.view.indexSetting;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.List;

public final class IndexGroupItem extends BaseExpandNode implements NodeFooterImp {
    private final int id;
    private final List children;
    private final String name;
    private final String groupName;
    private final boolean titled;
    private final IndexFooterItem footer;

    public IndexGroupItem(int id, List children, String name, String groupName, boolean titled, IndexFooterItem footer) {
        this.id = id;
        // The list is stored as given, not copied, so later changes to it show through
        // getChildNode.
        this.children = children;
        this.name = name;
        this.groupName = groupName;
        this.titled = titled;
        this.footer = footer;
        // Every group starts collapsed; IndexGroupProvider flips the state on click through the
        // adapter.
        setExpanded(false);
    }

    @Override
    public List getChildNode() {
        return this.children;
    }

    @Override
    public BaseNode getFooterNode() {
        // The footer is returned only while isExpanded() is true; otherwise this is null.
        return this.isExpanded() ? this.footer : null;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final boolean isTitled() {
        return titled;
    }
}
