/*
 * Binds a FrameLayout-rooted layout with eight text views to the EightTextBinding fields. With no
 * variables, a rebind only clears the dirty flag. The constructor's last step, invalidateAll, sets
 * that flag again and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvario.R;

public class EightTextBindingImpl extends EightTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots filled by mapBindings: tv_max 1, tv_min 2, tv_name 3, tv_param 4, then tv1 to tv4 at 5
     * to 8; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout frameRoot;
    private long mDirtyFlags = -1;

    public EightTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    private EightTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 to 8 come first because the superclass takes tvOne to tvFour before tvMax; for
        // example slot 1, tv_max, lands in tvMax.
        super(bindingComponent, root, 0, (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4]);
        this.frameRoot = (FrameLayout)bindings[0];
        // Clears the tag on the root view before setRootTag stores this binding there.
        this.frameRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.tv_max, 1);
        sViewsWithIds.put(R.id.tv_min, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_param, 4);
        sViewsWithIds.put(R.id.tv1, 5);
        sViewsWithIds.put(R.id.tv2, 6);
        sViewsWithIds.put(R.id.tv3, 7);
        sViewsWithIds.put(R.id.tv4, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout declares no variables
        return true;
    }
}
