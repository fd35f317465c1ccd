/*
 * Binds the indicator tab bar layout: three image views and ten text views, each found by id below
 * the root. inflate creates the view tree and hands it to bind, and bind can also be used on its
 * own for a view inflated elsewhere. The checks run in field order from ivArrow to tvWr. The first
 * id not found stops binding with a NullPointerException, so no binding ever holds a null field.
 */
package com.ixvario.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvario.kline.R;
import com.wk.view.FontTextView;

/** View binding of layout/index_tab_layout.xml. */
public final class IndexTabLayoutBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three image fields are typed ImageView, so any ImageView subclass at these ids binds.
     */
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivMainIndexSwitch;

    @NonNull
    public final ImageView ivTrendIndexSwitch;

    /**
     * The text fields are typed FontTextView, so the layout must use that class at each of these
     * ids. A plain TextView there makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final FontTextView tvBoll;

    @NonNull
    public final FontTextView tvEma;

    @NonNull
    public final FontTextView tvIndexSetting;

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
     * Private: instances come only from bind, which has already checked that every view is
     * present.
     */
    private IndexTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull ImageView ivMainIndexSwitch, @NonNull ImageView ivTrendIndexSwitch, @NonNull FontTextView tvBoll, @NonNull FontTextView tvEma, @NonNull FontTextView tvIndexSetting, @NonNull FontTextView tvKdj, @NonNull FontTextView tvMa, @NonNull FontTextView tvMacd, @NonNull FontTextView tvRsi, @NonNull FontTextView tvSar, @NonNull FontTextView tvVolume, @NonNull FontTextView tvWr) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivMainIndexSwitch = ivMainIndexSwitch;
        this.ivTrendIndexSwitch = ivTrendIndexSwitch;
        this.tvBoll = tvBoll;
        this.tvEma = tvEma;
        this.tvIndexSetting = tvIndexSetting;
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
    public LinearLayout getRoot() {
        // Returns the same root that was passed to bind, so callers can add it to a window or a
        // parent.
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent, so the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static IndexTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexTabLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, even when attaching is asked for; the view is then
        // added by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.index_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexTabLayoutBinding bind(@NonNull View rootView) {
        // Each lookup searches the views below rootView, not rootView itself, and returns the
        // first match for the id.
        ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
        if (ivArrow == null) {
            // getResourceName turns the int id into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_arrow));
        }
        ImageView ivMainIndexSwitch = ViewBindings.findChildViewById(rootView, R.id.iv_main_index_switch);
        if (ivMainIndexSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_main_index_switch));
        }
        ImageView ivTrendIndexSwitch = ViewBindings.findChildViewById(rootView, R.id.iv_trend_index_switch);
        if (ivTrendIndexSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_trend_index_switch));
        }
        FontTextView tvBoll = ViewBindings.findChildViewById(rootView, R.id.tv_boll);
        if (tvBoll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_boll));
        }
        FontTextView tvEma = ViewBindings.findChildViewById(rootView, R.id.tv_ema);
        if (tvEma == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_ema));
        }
        // tvIndexSetting is checked between tvEma and tvKdj, the same alphabetical order as the
        // fields and the constructor arguments.
        FontTextView tvIndexSetting = ViewBindings.findChildViewById(rootView, R.id.tv_index_setting);
        if (tvIndexSetting == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_index_setting));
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
        // tvWr is the last check. Reaching the constructor means all thirteen lookups returned a
        // view.
        FontTextView tvWr = ViewBindings.findChildViewById(rootView, R.id.tv_wr);
        if (tvWr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_wr));
        }
        // The cast needs rootView to be a LinearLayout. With any other root type, binding fails
        // here even after every lookup has passed.
        return new IndexTabLayoutBinding((LinearLayout) rootView, ivArrow, ivMainIndexSwitch, ivTrendIndexSwitch, tvBoll, tvEma, tvIndexSetting, tvKdj, tvMa, tvMacd, tvRsi, tvSar, tvVolume, tvWr);
    }
}
