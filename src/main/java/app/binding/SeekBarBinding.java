/*
 * Binds a layout holding a seek bar between two margin views in a ConstraintLayout root. With no
 * variables or expressions, the dirty mask is the only state: construction and invalidateAll set
 * it and request a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvario.R;
import com.ixvario.widget.seekBar.IndicatorSeekBar;

public class SeekBarBinding extends SeekBarBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The margin views fill slots 1 and 2 as plain View objects, the seek bar slot 3, and the root
    // slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.seek_end_margin, 1);
    sViewsWithIds.put(R.id.seek_start_margin, 2);
    sViewsWithIds.put(R.id.indicator_seek_bar, 3);
  }

  private long mDirtyFlags = -1L;

  public SeekBarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // An observed field count of 0 means onFieldChange never marks this binding dirty, so after a
    // pass only invalidateAll sets the mask again.
    super(bindingComponent, root, 0
        , (IndicatorSeekBar) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[1]
        , (View) bindings[2]
        );
    this.container.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

}
