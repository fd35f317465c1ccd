/*
 * Concrete binding for the landscape variant of layout_kline_marker, whose two row containers hold
 * seven included marker items, split 4 and 3. Static tables tell mapBindings where each include
 * and the time label sit, and the resulting 11-slot array is cast into the parent's fields, with
 * null passed for the absent third row. No variables are bound here, so all the binding work is
 * forwarded to the seven child bindings. mDirtyFlags keeps one bit per child plus bit 7 for the
 * whole binding, and it is guarded by synchronized(this).
 */
package com.ixvario.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutKlineMarkerBindingLandImpl extends LayoutKlineMarkerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots, one fewer than the other variant because there is no third row
        // container. View slot 1 (layout1) holds four includes bound into slots 3 to 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_marker_item", "layout_marker_item", "layout_marker_item", "layout_marker_item"},
            new int[] {3, 4, 5, 6},
            new int[] {com.ixvario.R.layout.layout_marker_item, com.ixvario.R.layout.layout_marker_item, com.ixvario.R.layout.layout_marker_item, com.ixvario.R.layout.layout_marker_item});
        // View slot 2 (layout2) holds the remaining three includes, in slots 7 to 9.
        sIncludes.setIncludes(2, 
            new String[] {"layout_marker_item", "layout_marker_item", "layout_marker_item"},
            new int[] {7, 8, 9},
            new int[] {com.ixvario.R.layout.layout_marker_item, com.ixvario.R.layout.layout_marker_item, com.ixvario.R.layout.layout_marker_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_time is exposed as a field without any expression, so it is registered by id and
        // stored in slot 10.
        sViewsWithIds.put(com.ixvario.R.id.tv_time, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutKlineMarkerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-element array in a single walk of the inflated tree, using the
        // slot numbers from the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutKlineMarkerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed local fields, one per included item. In parent-constructor order the
        // slots map as open 3, close 4, changePercent 5, vol 6 in layout1, and high 7, low 8,
        // change 9 in layout2. layout3 receives null.
        super(bindingComponent, root, 7
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[9]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[5]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[4]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) null
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[8]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[3]
            , (com.ixvario.widget.AutofitTextView) bindings[10]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[6]
            );
        // These tags have already been used by mapBindings, so they are cleared. There is no
        // layout3 here to clear.
        this.layout1.setTag(null);
        this.layout2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so that bind on the same view finds it again.
        setRootTag(root);
        // Forces a full first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 7 (0x80), the whole-binding bit. Any child bits are replaced, and
                // each child is then invalidated on its own.
                mDirtyFlags = 0x80L;
        }
        open.invalidateAll();
        close.invalidateAll();
        changePercent.invalidateAll();
        vol.invalidateAll();
        high.invalidateAll();
        low.invalidateAll();
        change.invalidateAll();
        // Only schedules executeBindings; no binding runs during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any own bit is set or if any child has pending bindings. The
        // checks stop at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (open.hasPendingBindings()) {
            return true;
        }
        if (close.hasPendingBindings()) {
            return true;
        }
        if (changePercent.hasPendingBindings()) {
            return true;
        }
        if (vol.hasPendingBindings()) {
            return true;
        }
        if (high.hasPendingBindings()) {
            return true;
        }
        if (low.hasPendingBindings()) {
            return true;
        }
        if (change.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The parent's owner is set first, and then the same owner is set on every included item.
        super.setLifecycleOwner(lifecycleOwner);
        open.setLifecycleOwner(lifecycleOwner);
        close.setLifecycleOwner(lifecycleOwner);
        changePercent.setLifecycleOwner(lifecycleOwner);
        vol.setLifecycleOwner(lifecycleOwner);
        high.setLifecycleOwner(lifecycleOwner);
        low.setLifecycleOwner(lifecycleOwner);
        change.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map as high 0, change 1, changePercent 2, low 3, vol 4, open 5 and close 6. This
        // matches the other variant even though the slot numbers differ. Any other id yields
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHigh((com.ixvario.databinding.LayoutMarkerItemBinding) object, fieldId);
            case 1 :
                return onChangeChange((com.ixvario.databinding.LayoutMarkerItemBinding) object, fieldId);
            case 2 :
                return onChangeChangePercent((com.ixvario.databinding.LayoutMarkerItemBinding) object, fieldId);
            case 3 :
                return onChangeLow((com.ixvario.databinding.LayoutMarkerItemBinding) object, fieldId);
            case 4 :
                return onChangeVol((com.ixvario.databinding.LayoutMarkerItemBinding) object, fieldId);
            case 5 :
                return onChangeOpen((com.ixvario.databinding.LayoutMarkerItemBinding) object, fieldId);
            case 6 :
                return onChangeClose((com.ixvario.databinding.LayoutMarkerItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHigh(com.ixvario.databinding.LayoutMarkerItemBinding High, int fieldId) {
        // Only BR._all marks the child dirty. For example, a _all change on id 0 ORs in 0x1, so
        // flags of 0x20 become 0x21.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeChange(com.ixvario.databinding.LayoutMarkerItemBinding Change, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeChangePercent(com.ixvario.databinding.LayoutMarkerItemBinding ChangePercent, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeLow(com.ixvario.databinding.LayoutMarkerItemBinding Low, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeVol(com.ixvario.databinding.LayoutMarkerItemBinding Vol, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeOpen(com.ixvario.databinding.LayoutMarkerItemBinding Open, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeClose(com.ixvario.databinding.LayoutMarkerItemBinding Close, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags before the children execute means a change raised during this
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(open);
        executeBindingsOn(close);
        executeBindingsOn(changePercent);
        executeBindingsOn(vol);
        executeBindingsOn(high);
        executeBindingsOn(low);
        executeBindingsOn(change);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): High
        flag 1 (0x2L): Change
        flag 2 (0x4L): ChangePercent
        flag 3 (0x8L): Low
        flag 4 (0x10L): Vol
        flag 5 (0x20L): Open
        flag 6 (0x40L): Close
        flag 7 (0x80L): null
    flag mapping end*/
}
