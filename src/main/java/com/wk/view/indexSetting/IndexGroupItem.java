package com.wk.view.indexSetting;

import java.util.List;

/**
 * A group row whose children are its child items; it can also carry a footer.
 */
public final class IndexGroupItem extends c3.a_2 implements c3.c_2 {
    private final int id;
    private final List children;
    private final String name;
    private final String groupName;
    private final boolean titled;
    /**
     * This may be null; toggleChildren then inserts nothing.
     */
    private final IndexFooterItem footer;

    public IndexGroupItem(int id, List children, String name, String groupName, boolean titled, IndexFooterItem footer) {
        this.id = id;
        this.children = children;
        this.name = name;
        this.groupName = groupName;
        this.titled = titled;
        this.footer = footer;
        d(false);
    }

    @Override
    public List b() {
        return this.children;
    }

    @Override
    public c3.b_2 a() {
        // The footer is returned only while c() is true; otherwise this is null.
        return this.c() ? this.footer : null;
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
