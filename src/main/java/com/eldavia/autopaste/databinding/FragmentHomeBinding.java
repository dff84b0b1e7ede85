/*
 * Gives typed access to the views of the fragment_home layout and holds the HomeViewModel that the
 * layout's expressions read. These views include a DragDropSwipeRecyclerView list, a pro-tip
 * bubble and overlay, a menu image and several buttons. Callers get an instance from inflate,
 * which inflates the layout, or from bind, which wraps a view already inflated from it. The
 * overloads without a component use the data binding default component. The constructor assigns
 * the view fields once, and setVm is abstract so the subclass can store the view model, observe it
 * and schedule a rebind.
 */
package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.eldavia.autopaste.R;
import com.eldavia.autopaste.ui.home.HomeViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Non-null and final: the subclass constructor supplies each view once from the inflated
     * layout, and it is never replaced.
     */
    @NonNull
  public final MaterialButton button;

    @NonNull
  public final LinearLayout buttonUseWithoutAds;

    @NonNull
  public final ImageView closeProTip;

    @NonNull
  public final ConstraintLayout collapsingToolbar;

    @NonNull
  public final ImageView menu;

    @NonNull
  public final View proTipArrow;

    @NonNull
  public final MaterialCardView proTipBubble;

    @NonNull
  public final View proTipTransparentOverlay;

    @NonNull
  public final ContentLoadingProgressBar progressBar;

    @NonNull
  public final DragDropSwipeRecyclerView rwItems;

    @NonNull
  public final MaterialButton switchButton;

    @NonNull
  public final TextView textView5;

    @NonNull
  public final TextView textView6;

    @NonNull
  public final TextView textView7;

    @Bindable
  protected HomeViewModel mVm;

    /**
     * _localFieldCount tells ViewDataBinding how many observable objects the subclass may
     * register; the subclass passes 1, for the view model.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton button, LinearLayout buttonUseWithoutAds, ImageView closeProTip,
        ConstraintLayout collapsingToolbar, ImageView menu, View proTipArrow,
        MaterialCardView proTipBubble, View proTipTransparentOverlay,
        ContentLoadingProgressBar progressBar, DragDropSwipeRecyclerView rwItems,
        MaterialButton switchButton, TextView textView5, TextView textView6, TextView textView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonUseWithoutAds = buttonUseWithoutAds;
        this.closeProTip = closeProTip;
        this.collapsingToolbar = collapsingToolbar;
        this.menu = menu;
        this.proTipArrow = proTipArrow;
        this.proTipBubble = proTipBubble;
        this.proTipTransparentOverlay = proTipTransparentOverlay;
        this.progressBar = progressBar;
        this.rwItems = rwItems;
        this.switchButton = switchButton;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    /**
     * The subclass also registers vm for property changes, so later updates to it reach the views.
     */
    public abstract void setVm(@Nullable HomeViewModel vm);

    @Nullable
    public HomeViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_home and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload above with a null root and no attachment.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_home; no new inflation happens.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class is produced, and the cast expects a
        // fragment_home view.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
