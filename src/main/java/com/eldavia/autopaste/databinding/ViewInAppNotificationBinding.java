/*
 * Binds the view_in_app_notification layout, keeping references to the foreground and previous
 * notification containers and a bindable InAppNotificationViewModel. setViewModel is left to the
 * concrete subclass, which both stores mViewModel and hooks the model into change tracking.
 * getViewModel returns what was stored, which is null before any call. The inflate and bind
 * overloads resolve the layout through ViewDataBinding and use the default component when none is
 * given.
 */
package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldavia.autopaste.R;
import com.eldavia.autopaste.managers.inappnotification.InAppNotificationViewModel;

public abstract class ViewInAppNotificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout foregroundNotification;

  @NonNull
  public final LinearLayout previousNotification;

  @Bindable
  protected InAppNotificationViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects it may register, and the
   * concrete subclass passes 1 for the view model.
   */
  public ViewInAppNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout foregroundNotification, LinearLayout previousNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foregroundNotification = foregroundNotification;
    this.previousNotification = previousNotification;
  }

  public abstract void setViewModel(@Nullable InAppNotificationViewModel viewModel);

  @Nullable
  public InAppNotificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewInAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewInAppNotificationBinding>inflateInternal(inflater, R.layout.view_in_app_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ViewInAppNotificationBinding>inflateInternal(inflater, R.layout.view_in_app_notification, null, false, component);
  }

  public static ViewInAppNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInAppNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewInAppNotificationBinding)bind(component, view, R.layout.view_in_app_notification);
  }
}
