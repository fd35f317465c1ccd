/*
 * Abstract holder exposing the image-and-text layout's four views as public final fields set once
 * in the constructor. textLayout receives the root LinearLayout, while container receives the
 * ConstraintLayout found by ID inside it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {

  public final ImageView imageView;

  public final ConstraintLayout container;

  public final LinearLayout textLayout;

  public final TextView value;

  protected ImageTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout container, LinearLayout textLayout, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.textLayout = textLayout;
    this.value = value;
  }
}
