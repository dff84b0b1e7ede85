package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldavia.autopaste.R;

/**
 * A view binding class for the layout R.layout.recycler_item_header.
 */
public final class RecyclerItemHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView title;

  /**
   * rootView must be the inflated layout root.
   */
  public RecyclerItemHeaderBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView counter, @NonNull TextView edit,
                                    @NonNull TextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.edit = edit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static RecyclerItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  @NonNull
  public static RecyclerItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent; the manual
    // addView keeps that behaviour while still attaching.
    View root = inflater.inflate(R.layout.recycler_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if counter, edit or title is absent from the inflated tree.
    return bind(root);
  }

  /**
   * Binds the provided {@code View} to a new instance of {@code RecyclerItemHeaderBinding}.
   *
   * @throws NullPointerException if {@code rootView} is null or a required view is missing
   */
  @NonNull
  public static RecyclerItemHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so the error can name the first one that is
    // missing.
    int id;
    // Each break skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RecyclerItemHeaderBinding((ConstraintLayout) rootView, counter, edit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
