/*
 * Binds the index-setting screen's layout. inflate builds the view tree, and bind finds the
 * progress bar and the list by id and wraps them with the root. Both inflate overloads end in
 * bind, so the same lookups and checks run whether the view was inflated here or elsewhere.
 */
package com.ixvario.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvario.kline.R;

/** View binding of layout/activity_index_setting.xml. */
public final class ActivityIndexSettingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityIndexSettingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIndexSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndexSettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so a given parent only supplies layout params. Attaching,
        // when asked, is a separate addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_index_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIndexSettingBinding bind(@NonNull View rootView) {
        // loadingView comes from the id lv_loading. A missing view throws a NullPointerException
        // that names the id's resource, so no partial binding is ever returned.
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.lv_loading);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lv_loading));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        // rootView must be a FrameLayout, or this cast throws ClassCastException.
        return new ActivityIndexSettingBinding((FrameLayout) rootView, loadingView, recyclerView);
    }
}
