/*
 * Binds the chart screen layout: it finds the chart, progress bar, watermark and two containers,
 * and wraps two included layouts as bindings of their own. The layout has no variables or
 * expressions, so a binding pass only clears the dirty mask and runs the two included bindings'
 * passes. A change reported by either included binding sets a bit in the mask, and
 * hasPendingBindings reads that mask together with each child's own pending state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvario.R;
import com.ixvario.charting.charts.CombinedChart;

public class ChartBinding extends ChartBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: root at 0, container at 1, the state view include at 2, the marker include at
    // 3, and the views mapped by ID at 4 to 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"layout_kline_marker"},
        new int[] {3},
        new int[] {R.layout.layout_kline_marker});
    sIncludes.setIncludes(1, 
        new String[] {"layout_state_view"},
        new int[] {2},
        new int[] {R.layout.layout_state_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chart, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
    sViewsWithIds.put(R.id.iv_watermark, 6);
  }

  // bit 0: stateView changed, bit 1: klineMarker changed, bit 2: full invalidation
  private long mDirtyFlags = -1L;

  public ChartBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of observed local fields: field 0 is stateView and field 1 is
    // klineMarker, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (CombinedChart) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[6]
        , (TipsBindingBase) bindings[2]
        , (MarkerCardBinding) bindings[3]
        , (ProgressBar) bindings[5]
        , (ConstraintLayout) bindings[0]
        );
    this.container.setTag(null);
    // Registers each included binding so its change notices reach onFieldChange under its local
    // field id.
    setContainedBinding(this.stateView);
    setContainedBinding(this.klineMarker);
    this.rootLayout.setTag(null);
    setRootTag(root);

    // Begins fully dirty, so the first pass covers this binding and both children.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The only work in a pass is flushing each included binding; an included binding with nothing
    // pending does nothing here.
    androidx.databinding.ViewDataBinding.executeBindingsOn(stateView);
    androidx.databinding.ViewDataBinding.executeBindingsOn(klineMarker);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (stateView.hasPendingBindings()) {
        return true;
    }
    if (klineMarker.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    // Children are marked dirty too, so the executeBindingsOn calls in the next pass rebind them
    // and do not find them idle.
    stateView.invalidateAll();
    klineMarker.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStateView((TipsBindingBase) variable, fieldId);
      case 1 :
        return onChangeKlineMarker((MarkerCardBinding) variable, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a change of the whole object, sets bit 0; any other property id is ignored and
   * returns false.
   */
  private boolean onChangeStateView(TipsBindingBase StateView, int fieldId) {
    // field id 0 means "all properties changed"
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeKlineMarker(MarkerCardBinding KlineMarker, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // this layout declares no variables
    return true;
  }
}
