/*
 * Declares the views and the fragment variable that every binding of fragment_welcome exposes; a
 * concrete subclass supplies setFragment and the binding steps. inflate returns whichever
 * implementation the data binding mapper registers for that layout, built on a new view tree.
 */
package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.WelcomeFragment;

/**
 * Binding for the fragment_welcome layout, whose only variable is the fragment.
 */
public abstract class FragmentWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView appName;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView conditions;

  @NonNull
  public final TextView content;

  /**
   * Written by the subclass's setFragment; getFragment only reads it.
   */
  @Bindable
  protected WelcomeFragment mFragment;

  protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appName, MaterialButton button, TextView conditions, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.button = button;
    this.conditions = conditions;
    this.content = content;
  }

  public abstract void setFragment(@Nullable WelcomeFragment fragment);

  @Nullable
  public WelcomeFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached, and the caller
    // adds it to a container.
    return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, null, false, DataBindingUtil.getDefaultComponent());
  }
}
