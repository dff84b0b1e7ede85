/*
 * Abstract data binding base for the app suggestion list item. It holds the logo, name,
 * description and get/open button as final fields and offers static bind and inflate entry points.
 * Every overload ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.recycler_item_app_suggestion and casts the result to this type. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.eldavia.autopaste.R;

public abstract class RecyclerItemAppSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appDescription;

  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final MaterialButton getOpenButton;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; the subclass passes
   * 0 because nothing observable is bound.
   */
  public RecyclerItemAppSuggestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView appDescription, AppCompatImageView appLogo,
      AppCompatTextView appName, MaterialButton getOpenButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDescription = appDescription;
    this.appLogo = appLogo;
    this.appName = appName;
    this.getOpenButton = getOpenButton;
  }

  public static RecyclerItemAppSuggestionBinding bind(@NonNull View view) {
    // Delegates to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemAppSuggestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the binding created for this layout being a subclass of this type.
    return (RecyclerItemAppSuggestionBinding)bind(component, view, R.layout.recycler_item_app_suggestion);
  }

  @NonNull
  public static RecyclerItemAppSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerItemAppSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemAppSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RecyclerItemAppSuggestionBinding)inflateInternal(inflater, R.layout.recycler_item_app_suggestion, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecyclerItemAppSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return (RecyclerItemAppSuggestionBinding)inflateInternal(inflater, R.layout.recycler_item_app_suggestion, null, false, component);
  }
}
