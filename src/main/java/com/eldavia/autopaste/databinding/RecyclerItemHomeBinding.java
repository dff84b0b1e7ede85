/*
 * View binding for the home list item. Static bind looks up six required children under a
 * FrameLayout root and keeps them with the root in final fields. The inflate overloads inflate the
 * layout and pass the result to bind. Lookups run in a fixed order and stop at the first missing
 * view, whose resource name is put in the NullPointerException message. The class holds no
 * listeners or mutable state.
 */
package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldavia.autopaste.R;

/**
 * A view binding class for the layout R.layout.recycler_item_home.
 */
public final class RecyclerItemHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView delete;

  /**
   * Typed as plain View, so the divider can be any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView drag;

  /**
   * This is a child found by R.id.root, not the FrameLayout in rootView, whereas
   * RecyclerItemHomeBehindBinding sets root to rootView itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout slideBg;

  @NonNull
  public final TextView tv;

  public RecyclerItemHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView delete,
                                  @NonNull View divider, @NonNull ImageView drag,
                                  @NonNull ConstraintLayout root, @NonNull ConstraintLayout slideBg,
                                  @NonNull TextView tv) {
    this.rootView = rootView;
    this.delete = delete;
    this.divider = divider;
    this.drag = drag;
    this.root = root;
    this.slideBg = slideBg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static RecyclerItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  @NonNull
  public static RecyclerItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and the
    // inflated view itself is returned; attaching is done by addView below.
    View root = inflater.inflate(R.layout.recycler_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code View} to a new instance of {@code RecyclerItemHomeBinding}.
   *
   * @throws NullPointerException if {@code rootView} is null or a required view is missing
   */
  @NonNull
  public static RecyclerItemHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view. Example:
    // if tv is absent, id is R.id.tv and the message carries that id's resource name.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drag;
      ImageView drag = ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.slide_bg;
      ConstraintLayout slideBg = ViewBindings.findChildViewById(rootView, id);
      if (slideBg == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new RecyclerItemHomeBinding((FrameLayout) rootView, delete, divider, drag, root,
          slideBg, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
