/*
 * Binds the layout R.layout.E8, exposing its root twice, once as rootView and once as the public
 * container field, plus an icon and a label found by id. inflate creates the tree and delegates to
 * bind, and bind throws on the first missing child.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemEvaluateLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView labelTV;

  private ItemEvaluateLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView iconIV, @NonNull TextView labelTV) {
    this.rootView = rootView;
    this.container = container;
    this.iconIV = iconIV;
    this.labelTV = labelTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.E8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateLabelBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong type fails with
    // ClassCastException even when both children exist. container and rootView end up as the same
    // object, because findChildViewById never matches the root itself.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run icon first, then label; if both are missing, the message names R.id.sj only.
      id = R.id.sj;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.Zv;
      TextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      return new ItemEvaluateLabelBinding((ConstraintLayout) rootView, container, iconIV, labelTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
