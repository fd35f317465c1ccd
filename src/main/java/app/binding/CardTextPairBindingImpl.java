/*
 * Binds a card-rooted layout with two text views to the TextPairBinding fields. The layout has no
 * variables or observed fields, so binding work only clears a dirty flag. The constructor maps the
 * views into an array, copies them into fields, clears the root's tag, registers the binding on
 * the root and requests a first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvario.R;

public class CardTextPairBindingImpl extends TextPairBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings which array slot each id fills: tv_value goes to 1 and tv_percent to 2,
     * while slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView cardRoot;
    private long mDirtyFlags = -1;

    public CardTextPairBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    private CardTextPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed first because the superclass takes tvPercent before tvValue; zero local
        // fields are observed.
        super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
        this.cardRoot = (CardView)bindings[0];
        this.cardRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.tv_value, 1);
        sViewsWithIds.put(R.id.tv_percent, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout declares no variables
        return true;
    }
}
