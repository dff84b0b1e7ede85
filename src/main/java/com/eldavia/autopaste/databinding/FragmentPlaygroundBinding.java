/*
 * Gives typed access to the views of the fragment_playground layout and holds the
 * PlayGroundFragment that the layout's expressions read. These views include an EditText, several
 * MaterialCardView containers and a pro-tip overlay. Instances come from inflate, which inflates
 * the layout, or from bind, which wraps a view already inflated from it. The overloads without a
 * component fall back to the data binding default component. The constructor passes the root and
 * local field count to ViewDataBinding and then sets each view field once. setFragment is
 * abstract, so a concrete subclass stores the fragment and schedules a rebind.
 */
package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.PlayGroundFragment;

public abstract class FragmentPlaygroundBinding extends ViewDataBinding {

    /**
     * Each view reference is final and non-null, assigned once by the constructor from a view
     * found in the inflated layout.
     */
    @NonNull
  public final ImageView closeProTip;

    @NonNull
  public final ImageView imageView2;

    @NonNull
  public final MaterialCardView materialCardView2;

    /**
     * The text field in this layout, exposed directly so callers can read or change its contents.
     */
    @NonNull
  public final EditText playGroundEditText;

    @NonNull
  public final View proTipArrow;

    @NonNull
  public final MaterialCardView proTipBubble;

    @NonNull
  public final View proTipTransparentOverlay;

    /**
     * Typed as MaterialCardView here, unlike the MaterialButton of the same name in the home
     * layout, so callers get only card and view methods on it.
     */
    @NonNull
  public final MaterialCardView switchButton;

    @NonNull
  public final TextView textView;

    @NonNull
  public final TextView textView2;

    @NonNull
  public final TextView textView3;

    @NonNull
  public final TextView textView4;

    @NonNull
  public final TextView textView5;

    @NonNull
  public final TextView textView6;

    @NonNull
  public final TextView textView7;

    /**
     * Null until setFragment runs; getFragment returns it exactly as stored.
     */
    @Bindable
  protected PlayGroundFragment mFragment;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged and sets how many observable objects
     * the binding can track.
     */
    public FragmentPlaygroundBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView closeProTip, ImageView imageView2,
        MaterialCardView materialCardView2, EditText playGroundEditText, View proTipArrow,
        MaterialCardView proTipBubble, View proTipTransparentOverlay,
        MaterialCardView switchButton, TextView textView, TextView textView2, TextView textView3,
        TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeProTip = closeProTip;
        this.imageView2 = imageView2;
        this.materialCardView2 = materialCardView2;
        this.playGroundEditText = playGroundEditText;
        this.proTipArrow = proTipArrow;
        this.proTipBubble = proTipBubble;
        this.proTipTransparentOverlay = proTipTransparentOverlay;
        this.switchButton = switchButton;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    /**
     * Subclasses store the fragment and schedule a rebind so the layout's expressions pick it up.
     */
    public abstract void setFragment(@Nullable PlayGroundFragment fragment);

    @Nullable
    public PlayGroundFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentPlaygroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlaygroundBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlaygroundBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_playground and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentPlaygroundBinding>inflateInternal(inflater, R.layout.fragment_playground, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentPlaygroundBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload above with a null root and no attachment.
        return ViewDataBinding.<FragmentPlaygroundBinding>inflateInternal(inflater, R.layout.fragment_playground, null, false, component);
    }

    /**
     * Wraps an existing fragment_playground view without inflating a new one.
     */
    public static FragmentPlaygroundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlaygroundBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class, and the cast relies on the view having been
        // inflated from fragment_playground.
        return (FragmentPlaygroundBinding)bind(component, view, R.layout.fragment_playground);
    }
}
