/*
 * Binds an indicator row whose merge layout goes straight into a caller's ViewGroup. inflate adds
 * the layout's children to parent, then bind finds one settings image and nine indicator labels
 * below that parent. Because parent is the root, getRoot returns the caller's own view group, and
 * ids are searched among all its descendants, including views it held before. The first id not
 * found stops binding with a NullPointerException.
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

/** View binding of layout/view_index_layout.xml. */
public final class ViewIndexLayoutBinding implements ViewBinding {
    /**
     * Typed as ViewGroup rather than a concrete layout, since the root is whatever parent the
     * caller supplies.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final FontTextView tvBoll;

    @NonNull
    public final FontTextView tvEma;

    @NonNull
    public final FontTextView tvKdj;

    @NonNull
    public final FontTextView tvMa;

    @NonNull
    public final FontTextView tvMacd;

    @NonNull
    public final FontTextView tvRsi;

    @NonNull
    public final FontTextView tvSar;

    @NonNull
    public final FontTextView tvVolume;

    @NonNull
    public final FontTextView tvWr;

    /**
     * Private: only bind creates a binding, after every view has been found.
     */
    private ViewIndexLayoutBinding(@NonNull ViewGroup rootView, @NonNull ImageView ivSetting, @NonNull FontTextView tvBoll, @NonNull FontTextView tvEma, @NonNull FontTextView tvKdj, @NonNull FontTextView tvMa, @NonNull FontTextView tvMacd, @NonNull FontTextView tvRsi, @NonNull FontTextView tvSar, @NonNull FontTextView tvVolume, @NonNull FontTextView tvWr) {
        this.rootView = rootView;
        this.ivSetting = ivSetting;
        this.tvBoll = tvBoll;
        this.tvEma = tvEma;
        this.tvKdj = tvKdj;
        this.tvMa = tvMa;
        this.tvMacd = tvMacd;
        this.tvRsi = tvRsi;
        this.tvSar = tvSar;
        this.tvVolume = tvVolume;
        this.tvWr = tvWr;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        // Returns the parent given to inflate, or the view given to bind, not a view this class
        // created.
        return rootView;
    }

    /** The layout's root is a merge: it is inflated into parent, which becomes the root. */
    @NonNull
    public static ViewIndexLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Given a parent and no attach flag, LayoutInflater attaches by default, which a merge
        // root needs. Inflating a merge layout with no parent throws InflateException.
        inflater.inflate(R.layout.view_index_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewIndexLayoutBinding bind(@NonNull View rootView) {
        // Lookups search below rootView and return the first match. If parent already held a view
        // with one of these ids, the view that comes earlier in child order may be the one bound.
        ImageView ivSetting = ViewBindings.findChildViewById(rootView, R.id.iv_setting);
        if (ivSetting == null) {
            // The message carries the full resource name of the missing id.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_setting));
        }
        // tvBoll to tvWr are typed FontTextView, so each of these ids must hold that class, or the
        // assignment throws ClassCastException.
        FontTextView tvBoll = ViewBindings.findChildViewById(rootView, R.id.tv_boll);
        if (tvBoll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_boll));
        }
        FontTextView tvEma = ViewBindings.findChildViewById(rootView, R.id.tv_ema);
        if (tvEma == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_ema));
        }
        FontTextView tvKdj = ViewBindings.findChildViewById(rootView, R.id.tv_kdj);
        if (tvKdj == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_kdj));
        }
        FontTextView tvMa = ViewBindings.findChildViewById(rootView, R.id.tv_ma);
        if (tvMa == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_ma));
        }
        FontTextView tvMacd = ViewBindings.findChildViewById(rootView, R.id.tv_macd);
        if (tvMacd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_macd));
        }
        FontTextView tvRsi = ViewBindings.findChildViewById(rootView, R.id.tv_rsi);
        if (tvRsi == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_rsi));
        }
        FontTextView tvSar = ViewBindings.findChildViewById(rootView, R.id.tv_sar);
        if (tvSar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_sar));
        }
        FontTextView tvVolume = ViewBindings.findChildViewById(rootView, R.id.tv_volume);
        if (tvVolume == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_volume));
        }
        FontTextView tvWr = ViewBindings.findChildViewById(rootView, R.id.tv_wr);
        if (tvWr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_wr));
        }
        // Reaching this cast means the lookups found children, which ViewBindings does only under
        // a ViewGroup, so rootView is already known to be one.
        return new ViewIndexLayoutBinding((ViewGroup) rootView, ivSetting, tvBoll, tvEma, tvKdj, tvMa, tvMacd, tvRsi, tvSar, tvVolume, tvWr);
    }
}
