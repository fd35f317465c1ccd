/*
 * Abstract holder exposing the seek bar layout's root, seek bar and two margin views as public
 * final fields, each set once in the constructor. The margin views are typed only as View, so
 * callers can change their size or visibility but not anything specific to a widget subclass.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixvario.widget.seekBar.IndicatorSeekBar;

public abstract class SeekBarBindingBase extends ViewDataBinding {

  public final IndicatorSeekBar seekBar;

  public final ConstraintLayout container;

  public final View endMargin;

  public final View startMargin;

  protected SeekBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      IndicatorSeekBar seekBar, ConstraintLayout container, View endMargin, View startMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.container = container;
    this.endMargin = endMargin;
    this.startMargin = startMargin;
  }
}
