/*
 * Abstract data binding base for the keyboard key item, exposing the key text view. Every static
 * bind and inflate overload reaches ViewDataBinding's bind or inflateInternal with
 * R.layout.recycler_item_keyboard, then casts the result to this type. Overloads without a
 * component argument use DataBindingUtil's default component.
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

import com.eldavia.autopaste.R;

public abstract class RecyclerItemKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView key;

  public RecyclerItemKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView key) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.key = key;
  }

  public static RecyclerItemKeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding created for this layout being a subclass of this type.
    return (RecyclerItemKeyboardBinding)bind(component, view, R.layout.recycler_item_keyboard);
  }

  @NonNull
  public static RecyclerItemKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerItemKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root.
    return (RecyclerItemKeyboardBinding)inflateInternal(inflater, R.layout.recycler_item_keyboard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecyclerItemKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied.
    return (RecyclerItemKeyboardBinding)inflateInternal(inflater, R.layout.recycler_item_keyboard, null, false, component);
  }
}
