/*
 * Holds the tooltip card and its single text view. The inflate overloads build the layout, and
 * bind looks up the text child by id and fails with the resource name when that child is absent.
 */
package com.eldavia.autopaste.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.eldavia.autopaste.R;

public final class ViewTooltipBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView part2TooltipText;

  public ViewTooltipBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView part2TooltipText) {
    this.rootView = rootView;
    this.part2TooltipText = part2TooltipText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTooltipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit: a missing child breaks out to the throw below, which
    // reads id.
    missingId: {
      id = R.id.part2_tooltip_text;
      TextView part2TooltipText = ViewBindings.findChildViewById(rootView, id);
      if (part2TooltipText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or the cast throws ClassCastException.
      return new ViewTooltipBinding((MaterialCardView) rootView, part2TooltipText);
    }
    // Converts the missing id to its resource name for the message. This holds only one id, so the
    // text always names part2_tooltip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
