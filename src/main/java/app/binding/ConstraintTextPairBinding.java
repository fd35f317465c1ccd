/*
 * Holds the views of a layout with a ConstraintLayout and two text views as final public fields,
 * filled once by a subclass constructor; the superclass receives the component, the root and the
 * count of observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextPairBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final TextView tvPercent;
    public final TextView tvText;

    protected ConstraintTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, TextView tvPercent, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tvPercent = tvPercent;
        this.tvText = tvText;
    }
}
