/*
 * Binds the recycler_placeholder_keyboard layout through data binding and keeps references to its
 * button and key views. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and these return the concrete binding for the layout.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.R;

public abstract class RecyclerPlaceholderKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView key;

  /**
   * The views are handed in already found. _localFieldCount is the number of observable slots the
   * base class tracks, and the concrete subclass passes 0.
   */
  public RecyclerPlaceholderKeyboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton button, AppCompatTextView key) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.key = key;
  }

  @NonNull
  public static RecyclerPlaceholderKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so with true and a non-null root the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerPlaceholderKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerPlaceholderKeyboardBinding>inflateInternal(inflater, R.layout.recycler_placeholder_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerPlaceholderKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerPlaceholderKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is inflated without a parent's layout parameters and is
    // not attached anywhere.
    return ViewDataBinding.<RecyclerPlaceholderKeyboardBinding>inflateInternal(inflater, R.layout.recycler_placeholder_keyboard, null, false, component);
  }

  public static RecyclerPlaceholderKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerPlaceholderKeyboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerPlaceholderKeyboardBinding)bind(component, view, R.layout.recycler_placeholder_keyboard);
  }
}
