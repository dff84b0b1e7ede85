/*
 * Base data binding for the fragment_daily_limit layout. It holds the button, icon and title views
 * plus the DailyLimitFragment variable. Its static inflate and bind methods return this abstract
 * type, so callers set the fragment through it. A concrete subclass such as DailyLimitBinding
 * supplies setFragment and the pass that turns the fragment into click listeners on these views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.DailyLimitFragment;

public abstract class AbstractDailyLimitBinding extends ViewDataBinding {
  public static final int LAYOUT_FLAGS = 0;

  public final MaterialButton button;

  public final ImageView iconView;

  public final TextView titleView;

  /**
   * Set through setFragment, which raises dirty bit 0x1; DailyLimitBinding.executeBindings() reads
   * it only on a pass where bit 0x1 or 0x2 is set.
   */
  @Bindable
  protected DailyLimitFragment mFragment;

  public AbstractDailyLimitBinding(Object _bindingComponent, View _root, MaterialButton button,
      ImageView iconView, TextView titleView) {
    // The final 0 is the count of observable local fields; none are tracked, which is why the
    // subclass's onFieldChange just returns false.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  public abstract void setFragment(@Nullable DailyLimitFragment fragment);

  @Nullable
  public DailyLimitFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static AbstractDailyLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // the layout parameters for the new tree's top view.
    return ViewDataBinding.<AbstractDailyLimitBinding>inflateInternal(inflater, R.layout.fragment_daily_limit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AbstractDailyLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes are not turned into layout params
    // here.
    return ViewDataBinding.<AbstractDailyLimitBinding>inflateInternal(inflater, R.layout.fragment_daily_limit, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AbstractDailyLimitBinding bind(@NonNull View view) {
    // Uses whatever component was installed with DataBindingUtil.setDefaultComponent, like both
    // inflate methods.
    return (AbstractDailyLimitBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_daily_limit);
  }
}
