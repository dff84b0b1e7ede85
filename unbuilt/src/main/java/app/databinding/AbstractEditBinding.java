package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.eldavia.autopaste.ui.EditFragment;

public abstract class AbstractEditBinding extends androidx.databinding.i_2 {
  public static final int LAYOUT_FLAGS = 0;

  public final MaterialButton button;

  public final ImageView iconView;

  public final TextInputEditText editText;

  /**
   * Assigning this sets no dirty bit; EditBinding.d() reads it only on a pass where bit 0x1 or 0x2
   * is set.
   */
  public EditFragment mFragment;

  public AbstractEditBinding(View _root, MaterialButton button, ImageView iconView,
      TextInputEditText editText) {
    super(_root, 0, null);
    this.button = button;
    this.iconView = iconView;
    this.editText = editText;
  }
}
