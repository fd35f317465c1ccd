package com.ixvario.kline;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends e_2 {
    /**
     * This map is created empty, so layoutIds.get returns 0 for every id, the tag checks never
     * run, and b and c always return null.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List a() {
        ArrayList<e_2> res = new ArrayList<e_2>(2);
        res.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        res.add(new com.chad.library.DataBinderMapperImpl());
        return res;
    }

    @Override
    public n_2 b(f_2 bindingComponent, View view, int layoutId) {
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
    public n_2 c(f_2 bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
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
}
