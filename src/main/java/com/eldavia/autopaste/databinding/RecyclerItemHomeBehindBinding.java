package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldavia.autopaste.R;

/**
 * A view binding class for the layout R.layout.recycler_item_home_behind.
 */
public final class RecyclerItemHomeBehindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  /**
   * root refers to the same view as rootView; both are kept as fields.
   */
  @NonNull
  public final ConstraintLayout root;

  public RecyclerItemHomeBehindBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView delete, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.delete = delete;
    this.root = root;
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
  public static RecyclerItemHomeBehindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  @NonNull
  public static RecyclerItemHomeBehindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.recycler_item_home_behind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code View} to a new instance of {@code RecyclerItemHomeBehindBinding}.
   *
   * @throws NullPointerException if {@code rootView} is null or a required view is missing
   */
  @NonNull
  public static RecyclerItemHomeBehindBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the error message names the missing view.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // No lookup is needed here, because the layout root itself carries this id, so this step
      // cannot fail.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RecyclerItemHomeBehindBinding((ConstraintLayout) rootView, delete, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
