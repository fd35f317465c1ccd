/*
 * Abstract holder exposing the tips layout's text view as a public final field set once in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TipsBindingBase extends ViewDataBinding {

  public final TextView tips;

  protected TipsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tips = tips;
  }
}
