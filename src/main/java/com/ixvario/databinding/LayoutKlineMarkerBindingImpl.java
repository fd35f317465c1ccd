/*
 * Concrete binding for the variant of layout_kline_marker that has three row containers holding
 * seven included marker items, split 3, 3 and 1. Static tables tell mapBindings where each include
 * and each id-only view sits, and the resulting 12-slot array is cast into the parent's fields.
 * The layout binds no variables of its own, so the binding work forwards invalidation, pending
 * checks, lifecycle owners and execution to the seven child bindings. mDirtyFlags holds one bit
 * per child plus bit 7 for the whole binding, and it is guarded by synchronized(this).
 */
package com.ixvario.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutKlineMarkerBindingImpl extends LayoutKlineMarkerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots in total. View slot 1 (layout1) holds three layout_marker_item
        // includes, whose bindings go into slots 4, 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_marker_item", "layout_marker_item", "layout_marker_item"},
            new int[] {4, 5, 6},
            new int[] {com.ixvario.R.layout.layout_marker_item, com.ixvario.R.layout.layout_marker_item, com.ixvario.R.layout.layout_marker_item});
        // View slot 2 (layout2) holds includes for slots 7 to 9, and view slot 3 (layout3) holds
        // the single include for slot 10.
        sIncludes.setIncludes(2, 
            new String[] {"layout_marker_item", "layout_marker_item", "layout_marker_item"},
            new int[] {7, 8, 9},
            new int[] {com.ixvario.R.layout.layout_marker_item, com.ixvario.R.layout.layout_marker_item, com.ixvario.R.layout.layout_marker_item});
        sIncludes.setIncludes(3, 
            new String[] {"layout_marker_item"},
            new int[] {10},
            new int[] {com.ixvario.R.layout.layout_marker_item});
        // tv_time has no binding expression but is exposed as a field, so it is registered by id
        // and stored in slot 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvario.R.id.tv_time, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutKlineMarkerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 12-element array indexed by the
        // slot numbers declared in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutKlineMarkerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, one per included binding, and it matches
        // onFieldChange ids 0 to 6. The arguments follow the parent constructor's order, so slots
        // map as open 4, close 5, changePercent 6 in layout1; high 7, low 8, change 9 in layout2;
        // and vol 10 in layout3.
        super(bindingComponent, root, 7
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[9]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[6]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[5]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[8]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[4]
            , (com.ixvario.widget.AutofitTextView) bindings[11]
            , (com.ixvario.databinding.LayoutMarkerItemBinding) bindings[10]
            );
        // mapBindings has already used these tags to locate the views, so the tags are cleared.
        this.layout1.setTag(null);
        this.layout2.setTag(null);
        this.layout3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, the whole-binding bit. This assignment replaces any child bits,
                // and each child is then invalidated itself.
                mDirtyFlags = 0x80L;
        }
        open.invalidateAll();
        close.invalidateAll();
        changePercent.invalidateAll();
        high.invalidateAll();
        low.invalidateAll();
        change.invalidateAll();
        vol.invalidateAll();
        // Schedules executeBindings. It does not run the bindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if any own bit is set, or as soon as one child reports pending work.
        // Children are checked in the order listed.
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
        if (high.hasPendingBindings()) {
            return true;
        }
        if (low.hasPendingBindings()) {
            return true;
        }
        if (change.hasPendingBindings()) {
            return true;
        }
        if (vol.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and always returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Sets the owner on this binding first and then on each child, so all seven items observe
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        open.setLifecycleOwner(lifecycleOwner);
        close.setLifecycleOwner(lifecycleOwner);
        changePercent.setLifecycleOwner(lifecycleOwner);
        high.setLifecycleOwner(lifecycleOwner);
        low.setLifecycleOwner(lifecycleOwner);
        change.setLifecycleOwner(lifecycleOwner);
        vol.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to children as high 0, change 1, changePercent 2, low 3, vol 4, open
        // 5 and close 6. An unknown id returns false, which requests no rebind.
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
        // Only a whole-child change (BR._all) counts. For example, a _all change on id 4 lands in
        // onChangeVol and ORs in 0x10, so flags go from 0 to 0x10 and true is returned.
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
            // Flags are cleared before the children run. A change that arrives while they execute
            // sets a fresh bit and is picked up on the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(open);
        executeBindingsOn(close);
        executeBindingsOn(changePercent);
        executeBindingsOn(high);
        executeBindingsOn(low);
        executeBindingsOn(change);
        executeBindingsOn(vol);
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
