/*
 * Describes a marker layout as public fields: a card, up to three row containers, a time text view
 * and seven included marker bindings of type TitleValueBindingBase. Two layouts in this package
 * extend it, so code reading the fields must allow for whichever one was inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixvario.widget.AutofitTextView;

public abstract class MarkerCardBinding extends ViewDataBinding {
    public final CardView cardView;
    public final TitleValueBindingBase markerFive;
    public final TitleValueBindingBase markerFour;
    public final TitleValueBindingBase markerOne;
    public final TitleValueBindingBase markerSeven;
    public final TitleValueBindingBase markerSix;
    public final TitleValueBindingBase markerThree;
    public final TitleValueBindingBase markerTwo;
    public final LinearLayout rowOne;
    public final LinearLayout rowThree;
    public final LinearLayout rowTwo;
    public final AutofitTextView tvTime;

    /**
     * The parameter order is card, markers one to four, rows one to three, markers five and six,
     * time, marker seven. MarkerCompactBindingImpl passes null for cardView and rowThree, so both
     * can be null.
     */
    protected MarkerCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TitleValueBindingBase markerOne, TitleValueBindingBase markerTwo, TitleValueBindingBase markerThree, TitleValueBindingBase markerFour, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, TitleValueBindingBase markerFive, TitleValueBindingBase markerSix, AutofitTextView tvTime, TitleValueBindingBase markerSeven) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.markerOne = markerOne;
        this.markerTwo = markerTwo;
        this.markerThree = markerThree;
        this.markerFour = markerFour;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.markerFive = markerFive;
        this.markerSix = markerSix;
        this.tvTime = tvTime;
        this.markerSeven = markerSeven;
    }
}
