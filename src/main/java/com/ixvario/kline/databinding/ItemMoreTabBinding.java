/*
 * Binds a single-view tab item whose root is itself the label. bind looks up nothing by id and
 * only casts, so rootView and tvTab are the same FontTextView object.
 */
package com.ixvario.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvario.kline.R;
import com.wk.view.FontTextView;

/** View binding of layout/item_more_tab.xml: its root is the tab label. */
public final class ItemMoreTabBinding implements ViewBinding {
    @NonNull
    private final FontTextView rootView;

    @NonNull
    public final FontTextView tvTab;

    private ItemMoreTabBinding(@NonNull FontTextView rootView, @NonNull FontTextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }

    @Override
    @NonNull
    public FontTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoreTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoreTabBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a given parent only supplies layout params. Attaching is
        // done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_more_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoreTabBinding bind(@NonNull View rootView) {
        // Both casts need rootView to be a FontTextView. Because no id check runs here, any other
        // view throws ClassCastException.
        return new ItemMoreTabBinding((FontTextView) rootView, (FontTextView) rootView);
    }
}
