/*
 * Abstract holder exposing the title text view and the auto-fitting value view as public final
 * fields, each set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvario.widget.AutofitTextView;

public abstract class TitleValueBindingBase extends ViewDataBinding {

  public final TextView title;

  public final AutofitTextView value;

  protected TitleValueBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, AutofitTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.value = value;
  }
}
