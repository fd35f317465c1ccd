/*
 * A leaf node carrying the tips text shown in a group's footer and the index that the footer's
 * reset action passes to IndexSettingAdapter.updateIndexValues.
 */
package com.wk.view.indexSetting;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public final class IndexFooterItem extends BaseNode {
    private final int index;
    private final String tips;

    public IndexFooterItem(int index, String tips) {
        this.index = index;
        this.tips = tips;
    }

    @Override
    public List getChildNode() {
        return null;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getTips() {
        return this.tips;
    }
}
