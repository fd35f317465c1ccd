/*
 * Abstract data-binding class for the layout_kline_marker layout. It holds typed references to the
 * marker's time label, its row containers and seven included item bindings, and it offers static
 * inflate and bind factories that pass R.layout.layout_kline_marker to the ViewDataBinding
 * runtime. A concrete subclass finds the views in the inflated hierarchy and passes them to the
 * protected constructor. The constructor then links each included binding to this parent.
 */
package com.ixvario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvario.R;
import com.ixvario.widget.AutofitTextView;

public abstract class LayoutKlineMarkerBinding extends ViewDataBinding {
  @NonNull
  public final LayoutMarkerItemBinding change;

  @NonNull
  public final LayoutMarkerItemBinding changePercent;

  @NonNull
  public final LayoutMarkerItemBinding close;

  @NonNull
  public final LayoutMarkerItemBinding high;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  /**
   * The landscape subclass passes null here because its layout has only two row containers, so
   * code shared by both variants cannot rely on this view.
   */
  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LayoutMarkerItemBinding low;

  @NonNull
  public final LayoutMarkerItemBinding open;

  @NonNull
  public final AutofitTextView tvTime;

  @NonNull
  public final LayoutMarkerItemBinding vol;

  protected LayoutKlineMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMarkerItemBinding change, LayoutMarkerItemBinding changePercent,
      LayoutMarkerItemBinding close, LayoutMarkerItemBinding high, LinearLayout layout1,
      LinearLayout layout2, LinearLayout layout3, LayoutMarkerItemBinding low,
      LayoutMarkerItemBinding open, AutofitTextView tvTime, LayoutMarkerItemBinding vol) {
    // Each included item binding is passed to setContainedBinding right after it is stored. This
    // links the child to this binding, so rebinds requested by the child are routed through this
    // parent rather than scheduled separately. LinearLayout and AutofitTextView fields are plain
    // views and need no such link.
    super(_bindingComponent, _root, _localFieldCount);
    this.change = change;
    setContainedBinding(this.change);
    this.changePercent = changePercent;
    setContainedBinding(this.changePercent);
    this.close = close;
    setContainedBinding(this.close);
    this.high = high;
    setContainedBinding(this.high);
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.low = low;
    setContainedBinding(this.low);
    this.open = open;
    setContainedBinding(this.open);
    this.tvTime = tvTime;
    this.vol = vol;
    setContainedBinding(this.vol);
  }

  @NonNull
  public static LayoutKlineMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent. This overload and the other
    // non-deprecated overloads are the entry points that callers are expected to use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKlineMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the marker layout into root and returns the binding created for it.
    // If the layout has several configuration variants, the returned object can be either concrete
    // subclass.
    return ViewDataBinding.<LayoutKlineMarkerBinding>inflateInternal(inflater, R.layout.layout_kline_marker, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutKlineMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKlineMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated on its own and is not added
    // to any ViewGroup.
    return ViewDataBinding.<LayoutKlineMarkerBinding>inflateInternal(inflater, R.layout.layout_kline_marker, null, false, component);
  }

  public static LayoutKlineMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutKlineMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view that is already inflated. The view must come from
    // layout_kline_marker, because the cast assumes that layout.
    return (LayoutKlineMarkerBinding)bind(component, view, R.layout.layout_kline_marker);
  }
}
