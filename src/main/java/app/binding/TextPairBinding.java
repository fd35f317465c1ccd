/*
 * Holds a percent text view and a value text view as final public fields, set once by a subclass
 * constructor in that order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public final TextView tvPercent;
    public final TextView tvValue;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvPercent, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPercent = tvPercent;
        this.tvValue = tvValue;
    }

}
