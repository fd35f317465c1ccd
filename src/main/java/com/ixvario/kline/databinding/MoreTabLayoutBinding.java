/*
 * Binds a layout with a tab list between a top view and a bottom view. inflate creates the view
 * tree and passes it to bind, which finds the three children by id, checks each, and casts the
 * root. A missing id stops binding with a NullPointerException that names it.
 */
package com.ixvario.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvario.kline.R;

/** View binding of layout/more_tab_layout.xml. */
public final class MoreTabLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bottomIndicator and topIndicator are bound to the ids bottom_shadow and top_shadow. They are
     * typed as plain View, so any view class at those ids binds.
     */
    @NonNull
    public final View bottomIndicator;

    /**
     * rvTabs is found under the id recyclerview. The layout must put a RecyclerView there, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView rvTabs;

    @NonNull
    public final View topIndicator;

    private MoreTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull View bottomIndicator, @NonNull RecyclerView rvTabs, @NonNull View topIndicator) {
        this.rootView = rootView;
        this.bottomIndicator = bottomIndicator;
        this.rvTabs = rvTabs;
        this.topIndicator = topIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreTabLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a given parent only supplies layout params. With
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.more_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreTabLayoutBinding bind(@NonNull View rootView) {
        View bottomIndicator = ViewBindings.findChildViewById(rootView, R.id.bottom_shadow);
        if (bottomIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottom_shadow));
        }
        RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
        if (rvTabs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerview));
        }
        View topIndicator = ViewBindings.findChildViewById(rootView, R.id.top_shadow);
        if (topIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.top_shadow));
        }
        // rootView must be a LinearLayout, or this cast fails after all three lookups have passed.
        return new MoreTabLayoutBinding((LinearLayout) rootView, bottomIndicator, rvTabs, topIndicator);
    }
}
