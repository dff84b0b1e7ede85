/*
 * Base data binding for the fragment_subscription layout. It holds the back button, the subscribe
 * button, the price, terms and title texts, a LoaderView, and the SubscriptionFragment variable,
 * which here is a public field. Only a parentless inflate is offered; SubscriptionBinding
 * implements setFragment and the binding pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.SubscriptionFragment;
import com.eldavia.autopaste.utils.LoaderView;

public abstract class AbstractSubscriptionBinding extends ViewDataBinding {
  public static final int LAYOUT_FLAGS = 0;

  public final AppCompatImageButton backButton;

  public final MaterialButton subscribeButton;

  public final TextView termsView;

  public final TextView priceView;

  public final LoaderView loader;

  public final TextView titleView;

  /**
   * Set through setFragment, which marks it dirty; SubscriptionBinding.executeBindings() reads it
   * when bit 0x1 or 0x2 is set.
   */
  @Bindable
  public SubscriptionFragment mFragment;

  /**
   * Parameters arrive in a different order from the field declarations, and SubscriptionBinding
   * passes array slots by position. Reordering this list changes which view each field receives.
   */
  public AbstractSubscriptionBinding(Object _bindingComponent, View _root, AppCompatImageButton backButton,
      TextView titleView, MaterialButton subscribeButton, LoaderView loader, TextView priceView,
      TextView termsView) {
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.subscribeButton = subscribeButton;
    this.termsView = termsView;
    this.priceView = priceView;
    this.loader = loader;
    this.titleView = titleView;
  }

  public abstract void setFragment(@Nullable SubscriptionFragment fragment);

  @Nullable
  public SubscriptionFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static AbstractSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached to any parent, so whoever uses it must add getRoot() to the view
    // hierarchy.
    return ViewDataBinding.<AbstractSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, DataBindingUtil.getDefaultComponent());
  }
}
