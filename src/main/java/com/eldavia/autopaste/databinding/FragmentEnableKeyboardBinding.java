/*
 * Gives typed access to the views of the fragment_enable_keyboard layout and holds the
 * EnableKeyboardFragment variable that the layout's expressions read. The static inflate and bind
 * methods build an instance through ViewDataBinding, either from a LayoutInflater or from a view
 * that is already inflated. When the caller gives no binding component, they pass the default
 * component. The constructor stores each view reference once, so these fields stay fixed for the
 * life of the binding. setFragment is abstract, so the concrete subclass stores the fragment and
 * schedules a rebind.
 */
package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.EnableKeyboardFragment;

public abstract class FragmentEnableKeyboardBinding extends ViewDataBinding {

    /**
     * View references are final and non-null; each is set once in the constructor from a view the
     * subclass found in the inflated layout.
     */
    @NonNull
  public final MaterialButton button;

    @NonNull
  public final TextView done;

    @NonNull
  public final TextView mandatoryDisclaimer;

    @NonNull
  public final TextView stepOneLabel;

    @NonNull
  public final TextView stepOneNum;

    @NonNull
  public final TextView stepTwoDisclaimer;

    @NonNull
  public final TextView stepTwoLabel;

    @NonNull
  public final TextView stepTwoNum;

    @NonNull
  public final SwitchMaterial stepTwoSwitch;

    @NonNull
  public final TextView title;

    @Bindable
  protected EnableKeyboardFragment mFragment;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks; it goes straight
     * to ViewDataBinding before the views are stored.
     */
    public FragmentEnableKeyboardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialButton button, TextView done, TextView mandatoryDisclaimer,
        TextView stepOneLabel, TextView stepOneNum, TextView stepTwoDisclaimer,
        TextView stepTwoLabel, TextView stepTwoNum, SwitchMaterial stepTwoSwitch, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.done = done;
        this.mandatoryDisclaimer = mandatoryDisclaimer;
        this.stepOneLabel = stepOneLabel;
        this.stepOneNum = stepOneNum;
        this.stepTwoDisclaimer = stepTwoDisclaimer;
        this.stepTwoLabel = stepTwoLabel;
        this.stepTwoNum = stepTwoNum;
        this.stepTwoSwitch = stepTwoSwitch;
        this.title = title;
    }

    /**
     * Subclasses store the fragment and request a rebind so the click listeners are wired to it.
     */
    public abstract void setFragment(@Nullable EnableKeyboardFragment fragment);

    @Nullable
    public EnableKeyboardFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentEnableKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEnableKeyboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEnableKeyboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_enable_keyboard, attaches it to root only when
        // attachToRoot is true, and returns the binding for the inflated view.
        return ViewDataBinding.<FragmentEnableKeyboardBinding>inflateInternal(inflater, R.layout.fragment_enable_keyboard, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEnableKeyboardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentEnableKeyboardBinding>inflateInternal(inflater, R.layout.fragment_enable_keyboard, null, false, component);
    }

    /**
     * Binds to a view already inflated from fragment_enable_keyboard instead of inflating a new
     * one.
     */
    public static FragmentEnableKeyboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnableKeyboardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects which binding class is built, and the cast expects a view from
        // fragment_enable_keyboard.
        return (FragmentEnableKeyboardBinding)bind(component, view, R.layout.fragment_enable_keyboard);
    }
}
