/*
 * Base for the enable-keyboard binding, holding the button, the title text and a public
 * EnableKeyboardFragment field that EnableKeyboardBinding's d() reads when it installs listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.ui.EnableKeyboardFragment;

public abstract class AbstractEnableKeyboardBinding extends androidx.databinding.i_2 {
  public static final int LAYOUT_FLAGS = 0;

  public final MaterialButton button;

  public final TextView titleView;

  public EnableKeyboardFragment mFragment;

  public AbstractEnableKeyboardBinding(View _root, MaterialButton button, TextView titleView) {
    super(_root, 0, null);
    this.button = button;
    this.titleView = titleView;
  }
}
