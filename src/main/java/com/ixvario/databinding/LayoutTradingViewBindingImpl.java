/*
 * Generated data-binding class for the trading chart layout. It maps the inflated views into the
 * base binding's fields and wires in two included layouts. It passes invalidation, the lifecycle
 * owner and binding execution on to both includes. The layout has no variables or expressions of
 * its own, so its dirty flags only track the two includes and the full-invalidate bit.
 */
package com.ixvario.databinding;

import android.view.View;

import com.ixvario.R;

public class LayoutTradingViewBindingImpl extends LayoutTradingViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) holds layout_kline_marker in binding slot 3, and slot 1 (chartLayout)
        // holds layout_state_view in slot 2; 7 is the size of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_kline_marker"},
            new int[] {3},
            new int[] {R.layout.layout_kline_marker});
        sIncludes.setIncludes(1, 
            new String[] {"layout_state_view"},
            new int[] {2},
            new int[] {R.layout.layout_state_view});
        // Views found by id take the remaining slots 4 to 6, which match the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chart, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.iv_watermark, 6);
    }

    public LayoutTradingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutTradingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for layoutStateView and 1 for
        // markerLayout, the ids that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.ixvario.charting.charts.CombinedChart) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.ixvario.databinding.LayoutStateViewBinding) bindings[2]
            , (com.ixvario.databinding.LayoutKlineMarkerBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views, registers this binding on the
        // root, and then schedules the first full bind.
        this.chartLayout.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced by the
                // full-invalidate bit 0x4. The includes are invalidated too so that they also
                // rebind.
                mDirtyFlags = 0x4L;
        }
        layoutStateView.invalidateAll();
        markerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then each include in turn.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutStateView.hasPendingBindings()) {
            return true;
        }
        if (markerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutStateView.setLifecycleOwner(lifecycleOwner);
        markerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // On an include, only field id 0 sets its bit (0x1 for the state view, 0x2 for the marker)
        // and returns true; any other id leaves the flags as they are and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStateView((com.ixvario.databinding.LayoutStateViewBinding) object, fieldId);
            case 1 :
                return onChangeMarkerLayout((com.ixvario.databinding.LayoutKlineMarkerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStateView(com.ixvario.databinding.LayoutStateViewBinding LayoutStateView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMarkerLayout(com.ixvario.databinding.LayoutKlineMarkerBinding MarkerLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the includes run, and this layout has no expressions, so the
        // only work is flushing each include's pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutStateView);
        executeBindingsOn(markerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutStateView
        flag 1 (0x2L): markerLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
