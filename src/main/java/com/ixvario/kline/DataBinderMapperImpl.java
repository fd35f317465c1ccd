/*
 * Data-binding mapper for this module that binds no layouts of its own: the real binding work
 * comes from the two mappers that collectDependencies returns, while the lookups defined here
 * answer null, 0 or null.
 */
package com.ixvario.kline;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * This map is created empty, so layoutIds.get returns 0 for every id, the tag checks never
     * run, and both getDataBinder methods always return null.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two dependency mappers added below, and the list keeps them in
        // the order they are added.
        ArrayList<DataBinderMapper> res = new ArrayList<DataBinderMapper>(2);
        res.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        res.add(new com.chad.library.DataBinderMapperImpl());
        return res;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so no index error can occur.
        if(views == null || views.length == 0) {
          return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** No layout of this module has a binding, so no tag names one. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name here, "_all"; every other id yields null.
        return localId == 0 ? "_all" : null;
    }
}
