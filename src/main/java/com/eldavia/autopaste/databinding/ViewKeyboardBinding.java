/*
 * Binds the view_keyboard layout, keeping references to its toolbar, settings panel, list,
 * progress bar and ad area so callers can reach them directly. It has two bindable variables, a
 * TLKeyboardView and a TLKeyboardViewModel. Their setters are left to the concrete subclass, and
 * the getters return the stored fields, which are null until a value is stored. The inflate and
 * bind overloads resolve the layout through ViewDataBinding and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.keyboard.TLKeyboardView;
import com.eldavia.autopaste.keyboard.TLKeyboardViewModel;

public abstract class ViewKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout addItem;

  @NonNull
  public final SwitchCompat autoSendSwitch;

  @NonNull
  public final FrameLayout backspace;

  @NonNull
  public final MaterialButton buttonAd;

  @NonNull
  public final TextView keyboardActiveTime;

  @NonNull
  public final TextView keyboardAppName;

  @NonNull
  public final TextView keyboardDailyLimit;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout settings;

  @NonNull
  public final TextView settingsAutoSendSubtitle;

  @NonNull
  public final TextView settingsAutoSendTitle;

  @NonNull
  public final SeekBar settingsBlastSeekbar;

  @NonNull
  public final TextView settingsBlastSubtitle;

  @NonNull
  public final TextView settingsBlastTitle;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final LinearLayout undo;

  @Bindable
  protected TLKeyboardView mView;

  /**
   * Same arrangement as mView, for the view model.
   */
  @Bindable
  protected TLKeyboardViewModel mViewModel;

  /**
   * The views arrive already found, in the same order as the fields. _localFieldCount is the
   * number of observable objects the base class may register.
   */
  public ViewKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, FrameLayout addItem, SwitchCompat autoSendSwitch,
      FrameLayout backspace, MaterialButton buttonAd, TextView keyboardActiveTime,
      TextView keyboardAppName, TextView keyboardDailyLimit, ContentLoadingProgressBar progressBar,
      RecyclerView recyclerView, ConstraintLayout settings, TextView settingsAutoSendSubtitle,
      TextView settingsAutoSendTitle, SeekBar settingsBlastSeekbar, TextView settingsBlastSubtitle,
      TextView settingsBlastTitle, TextView settingsTitle, LinearLayout toolbar,
      LinearLayout undo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.addItem = addItem;
    this.autoSendSwitch = autoSendSwitch;
    this.backspace = backspace;
    this.buttonAd = buttonAd;
    this.keyboardActiveTime = keyboardActiveTime;
    this.keyboardAppName = keyboardAppName;
    this.keyboardDailyLimit = keyboardDailyLimit;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.settings = settings;
    this.settingsAutoSendSubtitle = settingsAutoSendSubtitle;
    this.settingsAutoSendTitle = settingsAutoSendTitle;
    this.settingsBlastSeekbar = settingsBlastSeekbar;
    this.settingsBlastSubtitle = settingsBlastSubtitle;
    this.settingsBlastTitle = settingsBlastTitle;
    this.settingsTitle = settingsTitle;
    this.toolbar = toolbar;
    this.undo = undo;
  }

  public abstract void setView(@Nullable TLKeyboardView view);

  /**
   * Despite the name, this returns the bound keyboard view object, not the layout root; getRoot
   * returns the root.
   */
  @Nullable
  public TLKeyboardView getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable TLKeyboardViewModel viewModel);

  @Nullable
  public TLKeyboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, so the root is not
    // attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the layout is inflated detached and without a parent's layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_keyboard, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_keyboard, root, attachToRoot, bindingComponent);
  }

  public static ViewKeyboardBinding bind(@NonNull View view) {
    // Works on a view already inflated from view_keyboard and returns its binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewKeyboardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast matches because bind is given view_keyboard's layout id.
    return (ViewKeyboardBinding)bind(bindingComponent, view, R.layout.view_keyboard);
  }
}
