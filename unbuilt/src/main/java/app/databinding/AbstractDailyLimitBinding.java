package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.ui.DailyLimitFragment;

public abstract class AbstractDailyLimitBinding extends androidx.databinding.i_2 {
  public static final int LAYOUT_FLAGS = 0;

  public final MaterialButton button;

  public final ImageView iconView;

  public final TextView titleView;

  /**
   * Assigning this sets no dirty bit; DailyLimitBinding.d() reads it only on a pass where bit 0x1
   * or 0x2 is set.
   */
  public DailyLimitFragment mFragment;

  public AbstractDailyLimitBinding(View _root, MaterialButton button, ImageView iconView,
      TextView titleView) {
    super(_root, 0, null);
    this.button = button;
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
