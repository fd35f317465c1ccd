/*
 * Holds eight text views of one layout as final public fields, each set once by a subclass
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EightTextBinding extends ViewDataBinding {
    public final TextView tvFour;
    public final TextView tvMax;
    public final TextView tvMin;
    public final TextView tvName;
    public final TextView tvOne;
    public final TextView tvParam;
    public final TextView tvThree;
    public final TextView tvTwo;

    /**
     * The parameters run one, two, three, four, max, min, name, param, unlike the field order, so
     * a subclass must pass views in this sequence.
     */
    protected EightTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvOne, TextView tvTwo, TextView tvThree, TextView tvFour, TextView tvMax, TextView tvMin, TextView tvName, TextView tvParam) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvMax = tvMax;
        this.tvMin = tvMin;
        this.tvName = tvName;
        this.tvParam = tvParam;
    }
}
