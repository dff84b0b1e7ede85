/*
 * Base data binding for the fragment_edit layout. It exposes the button, the icon and the text
 * input, plus the EditFragment variable, and inflates or binds that layout through the default
 * binding component. Subclasses such as EditBinding implement setFragment and wire the fragment's
 * clicks to these views. Unlike the sibling bases in this package, the observable field count is a
 * constructor argument rather than a fixed 0.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.EditFragment;

public abstract class AbstractEditBinding extends ViewDataBinding {
  public static final int LAYOUT_FLAGS = 0;

  public final MaterialButton button;

  public final ImageView iconView;

  public final TextInputEditText editText;

  /**
   * Written only by setFragment, which also marks it dirty; EditBinding.executeBindings reads it
   * only on a pass where bit 0x1 or 0x2 is set.
   */
  @Bindable
  protected EditFragment mFragment;

  public AbstractEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, ImageView iconView, TextInputEditText editText) {
    // EditBinding passes 0 here, so no observable fields are registered and its onFieldChange
    // simply returns false.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.iconView = iconView;
    this.editText = editText;
  }

  public abstract void setFragment(@Nullable EditFragment fragment);

  @Nullable
  public EditFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static AbstractEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to build layout
    // params for the top view.
    return ViewDataBinding.<AbstractEditBinding>inflateInternal(inflater, R.layout.fragment_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AbstractEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching, so the root's layout_
    // attributes have no parent to be resolved against.
    return ViewDataBinding.<AbstractEditBinding>inflateInternal(inflater, R.layout.fragment_edit, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AbstractEditBinding bind(@NonNull View view) {
    return (AbstractEditBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_edit);
  }
}
