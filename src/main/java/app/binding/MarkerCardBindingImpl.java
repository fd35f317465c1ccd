/*
 * Binds a RelativeLayout-rooted marker card whose three rows hold seven included marker layouts.
 * The constructor fills the MarkerCardBinding fields from the mapped array, attaches each included
 * binding with setContainedBinding and calls invalidateAll, which marks this binding and every
 * child dirty and requests a rebind. executeBindings and hasPendingBindings then work through the
 * seven children in a fixed order. onFieldChange turns a fieldId 0 change of a child into one bit
 * of mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvario.R;
import com.ixvario.widget.AutofitTextView;

public class MarkerCardBindingImpl extends MarkerCardBinding {
    /**
     * Sized 13 to match the binding array; the static block below records which slots the included
     * layouts fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    /**
     * Assigned in the static block, which runs after sIncludes is initialized because static
     * initializers run in textual order.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout root;
    /**
     * Bit 1 << localFieldId marks a child: markerSeven 1, markerSix 2, markerFour 4, markerTwo 8,
     * markerThree 16, markerFive 32, markerOne 64. The value 128 marks a full invalidation, and -1
     * sets every bit so work is pending before the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public MarkerCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Like the other handlers, sets this child's bit only for fieldId 0 and reports the change as
     * handled; any other fieldId is ignored and returns false.
     */
    private boolean onMarkerSixChanged(TitleValueBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onMarkerThreeChanged(TitleValueBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onMarkerTwoChanged(TitleValueBindingBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onMarkerSevenChanged(TitleValueBindingBase ViewModel, int fieldId) {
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

    private boolean onMarkerFourChanged(TitleValueBindingBase ViewModel, int fieldId) {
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
            // Flags are cleared under the lock before the children run, so a bit set while they
            // work survives and keeps hasPendingBindings true.
            this.mDirtyFlags = 0;
        }

        // Each call has the child run its own pending bindings; the order matches local field ids
        // 0 to 6.
        executeBindingsOn(this.markerSeven);
        executeBindingsOn(this.markerSix);
        executeBindingsOn(this.markerFour);
        executeBindingsOn(this.markerTwo);
        executeBindingsOn(this.markerThree);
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

        // Checked only when this binding's own flags are clear; the first child with pending work
        // ends the scan.
        if (this.markerSeven.hasPendingBindings()) {
            return true;
        } else if (this.markerSix.hasPendingBindings()) {
            return true;
        } else if (this.markerFour.hasPendingBindings()) {
            return true;
        } else if (this.markerTwo.hasPendingBindings()) {
            return true;
        } else if (this.markerThree.hasPendingBindings()) {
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
            // Overwrites rather than ORs, so any per-child bits are replaced by the
            // full-invalidation bit.
            this.mDirtyFlags = 128;
        }

        // Children are invalidated before requestRebind; because they were attached with
        // setContainedBinding, their own rebind requests go to this binding.
        this.markerSeven.invalidateAll();
        this.markerSix.invalidateAll();
        this.markerFour.invalidateAll();
        this.markerTwo.invalidateAll();
        this.markerThree.invalidateAll();
        this.markerFive.invalidateAll();
        this.markerOne.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId picks the child in the same 0 to 6 order as the bits; an unknown id returns
        // false.
        switch(localFieldId) {
            case 0:
                return this.onMarkerSevenChanged((TitleValueBindingBase)variable, fieldId);
            case 1:
                return this.onMarkerSixChanged((TitleValueBindingBase)variable, fieldId);
            case 2:
                return this.onMarkerFourChanged((TitleValueBindingBase)variable, fieldId);
            case 3:
                return this.onMarkerTwoChanged((TitleValueBindingBase)variable, fieldId);
            case 4:
                return this.onMarkerThreeChanged((TitleValueBindingBase)variable, fieldId);
            case 5:
                return this.onMarkerFiveChanged((TitleValueBindingBase)variable, fieldId);
            case 6:
                return this.onMarkerOneChanged((TitleValueBindingBase)variable, fieldId);
            default:
                return false;
        }
    }

    private MarkerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example mapping: slot 10 becomes markerOne and slot 4 markerSeven, while rows one, two
        // and three come from slots 2, 3 and 1.
        super(bindingComponent, root, 7, (CardView)bindings[11], (TitleValueBindingBase)bindings[10], (TitleValueBindingBase)bindings[7], (TitleValueBindingBase)bindings[8], (TitleValueBindingBase)bindings[6], (LinearLayout)bindings[2], (LinearLayout)bindings[3], (LinearLayout)bindings[1], (TitleValueBindingBase)bindings[9], (TitleValueBindingBase)bindings[5], (AutofitTextView)bindings[12], (TitleValueBindingBase)bindings[4]);
        // Children are attached before the closing invalidateAll, so their rebind requests already
        // route here.
        this.setContainedBinding(this.markerOne);
        this.setContainedBinding(this.markerTwo);
        this.setContainedBinding(this.markerThree);
        this.setContainedBinding(this.markerFour);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.setContainedBinding(this.markerFive);
        // this.root is slot 0 cast to RelativeLayout, while the bare root on the setRootTag line
        // is the constructor parameter.
        this.root = (RelativeLayout)bindings[0];
        this.root.setTag(null);
        this.setContainedBinding(this.markerSix);
        this.setContainedBinding(this.markerSeven);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // Slot 1, rowThree, includes one marker item at slot 4, which becomes markerSeven.
        sIncludes.setIncludes(1, new String[]{"layout_marker_item"}, new int[]{4}, new int[]{R.layout.layout_marker_item});
        // Slot 2, rowOne, includes items at slots 5, 6 and 7: markerSix, markerFour and markerTwo.
        sIncludes.setIncludes(2, new String[]{"layout_marker_item", "layout_marker_item", "layout_marker_item"}, new int[]{5, 6, 7}, new int[]{R.layout.layout_marker_item, R.layout.layout_marker_item, R.layout.layout_marker_item});
        // Slot 3, rowTwo, includes slots 8, 9 and 10: markerThree, markerFive and markerOne.
        sIncludes.setIncludes(3, new String[]{"layout_marker_item", "layout_marker_item", "layout_marker_item"}, new int[]{8, 9, 10}, new int[]{R.layout.layout_marker_item, R.layout.layout_marker_item, R.layout.layout_marker_item});
        sViewsWithIds = new SparseIntArray();
        // Views found by id: card_view fills slot 11 and tv_time slot 12.
        sViewsWithIds.put(R.id.card_view, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout declares no variables
        return true;
    }
}
