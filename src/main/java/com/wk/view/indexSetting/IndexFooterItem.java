package com.wk.view.indexSetting;

import java.util.List;

/**
 * index is the key that the reset button passes to updateIndexValues.
 */
public final class IndexFooterItem extends c3.b_2 {
    private final int index;
    private final String tips;

    public IndexFooterItem(int index, String tips) {
        this.index = index;
        this.tips = tips;
    }

    @Override
    public List b() {
        return null;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getTips() {
        return this.tips;
    }
}
