/*
 * Binds a ConstraintLayout-rooted compact marker layout with two rows and seven included marker
 * items, reusing MarkerCardBinding with cardView and rowThree left null. Construction,
 * invalidation, pending checks and rebinding follow the same pattern as the card variant. Each
 * included child has one dirty bit, every child is attached with setContainedBinding, and all
 * children are visited in a fixed order.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvario.R;
import com.ixvario.widget.AutofitTextView;

public class MarkerCompactBindingImpl extends MarkerCardBinding {
    /**
     * Sized 11 to match the binding array filled by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    /**
     * Set in the static block, after sIncludes already exists because static initializers run in
     * textual order.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;
    /**
     * Bit 1 << localFieldId marks a child: markerSix 1, markerThree 2, markerTwo 4, markerSeven 8,
     * markerFour 16, markerFive 32, markerOne 64. The value 128 marks a full invalidation, and -1
     * sets all bits until the first rebind.
     */
    private long mDirtyFlags = -1;

    public MarkerCompactBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Sets this child's bit only for fieldId 0 and reports it handled; other field ids return
     * false, as in every handler here.
     */
    private boolean onMarkerThreeChanged(TitleValueBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onMarkerFourChanged(TitleValueBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onMarkerSevenChanged(TitleValueBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onMarkerSixChanged(TitleValueBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onMarkerFiveChanged(TitleValueBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onMarkerOneChanged(TitleValueBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onMarkerTwoChanged(TitleValueBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the children run, so a bit set during their work
            // survives for the next pass.
            this.mDirtyFlags = 0;
        }

        // Each child runs its own pending bindings, in local field order 0 to 6.
        executeBindingsOn(this.markerSix);
        executeBindingsOn(this.markerThree);
        executeBindingsOn(this.markerTwo);
        executeBindingsOn(this.markerSeven);
        executeBindingsOn(this.markerFour);
        executeBindingsOn(this.markerFive);
        executeBindingsOn(this.markerOne);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Reached only when this binding's flags are clear; the first child with pending work ends
        // the check.
        if (this.markerSix.hasPendingBindings()) {
            return true;
        } else if (this.markerThree.hasPendingBindings()) {
            return true;
        } else if (this.markerTwo.hasPendingBindings()) {
            return true;
        } else if (this.markerSeven.hasPendingBindings()) {
            return true;
        } else if (this.markerFour.hasPendingBindings()) {
            return true;
        } else if (this.markerFive.hasPendingBindings()) {
            return true;
        } else {
            return this.markerOne.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any per-child bits with the single full-invalidation bit.
            this.mDirtyFlags = 128;
        }

        // Child rebind requests reach this binding through the contained-binding link set in the
        // constructor; requestRebind then schedules one pass.
        this.markerSix.invalidateAll();
        this.markerThree.invalidateAll();
        this.markerTwo.invalidateAll();
        this.markerSeven.invalidateAll();
        this.markerFour.invalidateAll();
        this.markerFive.invalidateAll();
        this.markerOne.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId selects the child in the same order as its dirty bit; unknown ids return
        // false.
        switch(localFieldId) {
            case 0:
                return this.onMarkerSixChanged((TitleValueBindingBase)variable, fieldId);
            case 1:
                return this.onMarkerThreeChanged((TitleValueBindingBase)variable, fieldId);
            case 2:
                return this.onMarkerTwoChanged((TitleValueBindingBase)variable, fieldId);
            case 3:
                return this.onMarkerSevenChanged((TitleValueBindingBase)variable, fieldId);
            case 4:
                return this.onMarkerFourChanged((TitleValueBindingBase)variable, fieldId);
            case 5:
                return this.onMarkerFiveChanged((TitleValueBindingBase)variable, fieldId);
            case 6:
                return this.onMarkerOneChanged((TitleValueBindingBase)variable, fieldId);
            default:
                return false;
        }
    }

    private MarkerCompactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // null is passed for cardView and rowThree because this layout has neither. For example,
        // slot 9 becomes markerOne and slot 3 markerSix, and rows one and two come from slots 1
        // and 2.
        super(bindingComponent, root, 7, null, (TitleValueBindingBase)bindings[9], (TitleValueBindingBase)bindings[5], (TitleValueBindingBase)bindings[4], (TitleValueBindingBase)bindings[7], (LinearLayout)bindings[1], (LinearLayout)bindings[2], null, (TitleValueBindingBase)bindings[8], (TitleValueBindingBase)bindings[3], (AutofitTextView)bindings[10], (TitleValueBindingBase)bindings[6]);
        this.setContainedBinding(this.markerOne);
        this.setContainedBinding(this.markerTwo);
        this.setContainedBinding(this.markerThree);
        this.setContainedBinding(this.markerFour);
        // Only two rows exist here, so rowThree, which is null, is never touched.
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.setContainedBinding(this.markerFive);
        // this.root is slot 0 cast to ConstraintLayout; the bare root passed to setRootTag is the
        // constructor parameter.
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag(null);
        this.setContainedBinding(this.markerSix);
        this.setContainedBinding(this.markerSeven);
        this.setRootTag(root);
        // Runs last, after every child is attached, so the first pass covers all of them.
        this.invalidateAll();
    }

    static {
        // Slot 1, rowOne, includes four marker items at slots 3 to 6: markerSix, markerThree,
        // markerTwo and markerSeven.
        sIncludes.setIncludes(1, new String[]{"layout_marker_item", "layout_marker_item", "layout_marker_item", "layout_marker_item"}, new int[]{3, 4, 5, 6}, new int[]{R.layout.layout_marker_item, R.layout.layout_marker_item, R.layout.layout_marker_item, R.layout.layout_marker_item});
        // Slot 2, rowTwo, includes slots 7 to 9: markerFour, markerFive and markerOne.
        sIncludes.setIncludes(2, new String[]{"layout_marker_item", "layout_marker_item", "layout_marker_item"}, new int[]{7, 8, 9}, new int[]{R.layout.layout_marker_item, R.layout.layout_marker_item, R.layout.layout_marker_item});
        sViewsWithIds = new SparseIntArray();
        // tv_time is the only view looked up by id, and it fills slot 10.
        sViewsWithIds.put(R.id.tv_time, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout declares no variables
        return true;
    }
}
