/*
 * Abstract data-binding class for the layout_trading_view layout. It exposes the chart, its
 * container, the watermark image, the progress bar and the root ConstraintLayout, along with two
 * included bindings: a state view and a kline marker. Static factories inflate or bind
 * R.layout.layout_trading_view through the ViewDataBinding runtime. The protected constructor
 * links both included bindings to this parent.
 */
package com.ixvario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvario.R;
import com.ixvario.charting.charts.CombinedChart;

public abstract class LayoutTradingViewBinding extends ViewDataBinding {
  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final ConstraintLayout chartLayout;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LayoutStateViewBinding layoutStateView;

  @NonNull
  public final LayoutKlineMarkerBinding markerLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A view field named root, separate from the _root constructor argument that is handed to the
   * superclass as the binding's root view.
   */
  @NonNull
  public final ConstraintLayout root;

  protected LayoutTradingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CombinedChart chart, ConstraintLayout chartLayout, ImageView ivWatermark,
      LayoutStateViewBinding layoutStateView, LayoutKlineMarkerBinding markerLayout,
      ProgressBar progressBar, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.chartLayout = chartLayout;
    this.ivWatermark = ivWatermark;
    this.layoutStateView = layoutStateView;
    // Links the included state view and marker bindings to this binding, so their rebind requests
    // run through this parent.
    setContainedBinding(this.layoutStateView);
    this.markerLayout = markerLayout;
    setContainedBinding(this.markerLayout);
    this.progressBar = progressBar;
    this.root = root;
  }

  @NonNull
  public static LayoutTradingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the application-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTradingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the trading view layout into root and returns the binding created for it by the
    // data-binding runtime.
    return ViewDataBinding.<LayoutTradingViewBinding>inflateInternal(inflater, R.layout.layout_trading_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTradingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTradingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and is not attached anywhere.
    return ViewDataBinding.<LayoutTradingViewBinding>inflateInternal(inflater, R.layout.layout_trading_view, null, false, component);
  }

  public static LayoutTradingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTradingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an already inflated view. The cast assumes the view came from
    // layout_trading_view.
    return (LayoutTradingViewBinding)bind(component, view, R.layout.layout_trading_view);
  }
}
