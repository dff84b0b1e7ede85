package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.ui.SubscriptionFragment;
import com.eldavia.autopaste.utils.LoaderView;

public abstract class AbstractSubscriptionBinding extends androidx.databinding.i_2 {
  public static final int LAYOUT_FLAGS = 0;

  public final AppCompatImageButton backButton;

  public final MaterialButton subscribeButton;

  public final TextView termsView;

  public final TextView priceView;

  public final LoaderView loader;

  public final TextView titleView;

  /**
   * Assigning this sets no dirty bit; SubscriptionBinding.d() reads it only when bit 0x1 or 0x2 is
   * set.
   */
  public SubscriptionFragment mFragment;

  /**
   * Parameter order differs from field order; the three TextViews are positional and can be
   * swapped with no compile error or cast failure.
   */
  public AbstractSubscriptionBinding(View _root, AppCompatImageButton backButton,
      TextView titleView, MaterialButton subscribeButton, LoaderView loader, TextView priceView,
      TextView termsView) {
    super(_root, 0, null);
    this.backButton = backButton;
    this.subscribeButton = subscribeButton;
    this.termsView = termsView;
    this.priceView = priceView;
    this.loader = loader;
    this.titleView = titleView;
  }
}
