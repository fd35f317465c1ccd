/*
 * Binds the chart's tab row from a merge layout placed directly into a caller's ViewGroup. inflate
 * adds the children to parent, and bind finds the orientation image and six labels below it.
 * getRoot returns that parent. Any id not found stops binding with a NullPointerException that
 * names it.
 */
package com.ixvario.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvario.kline.R;
import com.wk.view.FontTextView;

/** View binding of layout/view_tab_layout.xml. */
public final class ViewTabLayoutBinding implements ViewBinding {
    /**
     * Typed as ViewGroup because the root is the caller's parent, whose concrete class this
     * binding does not fix.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final ImageView ivOrientation;

    /**
     * tv1 to tv4 are found under the ids tv_1 to tv_4. Like tvIndex and tvMore, each must be a
     * FontTextView in the layout, or binding throws ClassCastException.
     */
    @NonNull
    public final FontTextView tv1;

    @NonNull
    public final FontTextView tv2;

    @NonNull
    public final FontTextView tv3;

    @NonNull
    public final FontTextView tv4;

    @NonNull
    public final FontTextView tvIndex;

    @NonNull
    public final FontTextView tvMore;

    private ViewTabLayoutBinding(@NonNull ViewGroup rootView, @NonNull ImageView ivOrientation, @NonNull FontTextView tv1, @NonNull FontTextView tv2, @NonNull FontTextView tv3, @NonNull FontTextView tv4, @NonNull FontTextView tvIndex, @NonNull FontTextView tvMore) {
        this.rootView = rootView;
        this.ivOrientation = ivOrientation;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvIndex = tvIndex;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    /** The layout's root is a merge: it is inflated into parent, which becomes the root. */
    @NonNull
    public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attaches by default because a parent is given. A merge layout cannot be inflated without
        // one, and this class offers no overload that takes only the inflater.
        inflater.inflate(R.layout.view_tab_layout, parent);
        // Binding parent, rather than a freshly inflated view, means the lookups also cover views
        // the parent held before, returning the first match for each id.
        return bind(parent);
    }

    @NonNull
    public static ViewTabLayoutBinding bind(@NonNull View rootView) {
        ImageView ivOrientation = ViewBindings.findChildViewById(rootView, R.id.iv_orientation);
        if (ivOrientation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_orientation));
        }
        // Checks run in the order ivOrientation, tv1 to tv4, tvIndex, tvMore, and only the first
        // missing id is reported.
        FontTextView tv1 = ViewBindings.findChildViewById(rootView, R.id.tv_1);
        if (tv1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_1));
        }
        FontTextView tv2 = ViewBindings.findChildViewById(rootView, R.id.tv_2);
        if (tv2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_2));
        }
        FontTextView tv3 = ViewBindings.findChildViewById(rootView, R.id.tv_3);
        if (tv3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_3));
        }
        FontTextView tv4 = ViewBindings.findChildViewById(rootView, R.id.tv_4);
        if (tv4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_4));
        }
        FontTextView tvIndex = ViewBindings.findChildViewById(rootView, R.id.tv_index);
        if (tvIndex == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_index));
        }
        FontTextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
        if (tvMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_more));
        }
        // Reaching here means ViewBindings found children, which it does only under a ViewGroup,
        // so rootView is already known to be one.
        return new ViewTabLayoutBinding((ViewGroup) rootView, ivOrientation, tv1, tv2, tv3, tv4, tvIndex, tvMore);
    }
}
