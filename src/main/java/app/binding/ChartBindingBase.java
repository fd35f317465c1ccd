/*
 * Abstract holder for the chart layout's views and its two included bindings, each set once in the
 * constructor and exposed as a public final field. Subclasses supply the view objects and the
 * observed field count, which is passed on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixvario.charting.charts.CombinedChart;

public abstract class ChartBindingBase extends ViewDataBinding {

  public final CombinedChart chart;

  public final ConstraintLayout container;

  public final ImageView watermark;

  public final ProgressBar progressBar;

  public final ConstraintLayout rootLayout;

  /**
   * Included binding for the state layout; its text view is reached through this field's tips.
   */
  public final TipsBindingBase stateView;

  public final MarkerCardBinding klineMarker;

  /**
   * The parameter order differs from the field order, so each cast a subclass passes must match
   * its position, e.g. stateView before klineMarker.
   */
  protected ChartBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CombinedChart chart, ConstraintLayout container, ImageView watermark, TipsBindingBase stateView,
      MarkerCardBinding klineMarker, ProgressBar progressBar, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.container = container;
    this.watermark = watermark;
    this.stateView = stateView;
    this.klineMarker = klineMarker;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }
}
