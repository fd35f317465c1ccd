/*
 * A leaf list node holding one entry: an id, a name, a current value with a limit, two colours and
 * a checked flag.
 */
package com.wk.view.indexSetting;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public final class IndexChildItem extends BaseNode {
    private final int id;
    private final String name;
    private final int limit;

    private int value;
    private final Integer selectedColor;
    private final Integer unselectedColor;
    private boolean checked;

    public IndexChildItem(int id, String name, int value, int limit, Integer selectedColor, Integer unselectedColor, boolean checked) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.limit = limit;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.checked = checked;
    }

    /**
     * Returning null marks this node as having no children.
     */
    @Override
    public List getChildNode() {
        return null;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns selectedColor only while isChecked() holds, so an entry with value 0 gets
     * unselectedColor even if its flag is set. Either colour may be null.
     */
    public final Integer getColor() {
        return isChecked() ? selectedColor : unselectedColor;
    }

    /**
     * Needs both the flag and a non-zero value: checked set to true with value 0 reads as
     * unchecked.
     */
    public final boolean isChecked() {
        return checked && value != 0;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

}
