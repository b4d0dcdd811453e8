/*
 * Maps the list_item_intimate_box_reward layout onto typed fields for its LinearLayout root and
 * two required children, a text view and an image view. inflate creates the root and passes it to
 * bind. bind confirms that both children exist before it builds the instance, and otherwise throws
 * with the missing id's resource name.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ListItemIntimateBoxRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child: bind fills it with the root cast to LinearLayout, so container
   * and getRoot() refer to the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView iconIV;

  private ListItemIntimateBoxRewardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView contentTV, @NonNull ImageView iconIV) {
    this.rootView = rootView;
    this.container = container;
    this.contentTV = contentTV;
    this.iconIV = iconIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIntimateBoxRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIntimateBoxRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.list_item_intimate_box_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIntimateBoxRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if both children are present.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      return new ListItemIntimateBoxRewardBinding((LinearLayout) rootView, container, contentTV,
          iconIV);
    }
    // If contentTV is absent, the lookups stop at once and iconIV is never checked, so the message
    // names contentTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
