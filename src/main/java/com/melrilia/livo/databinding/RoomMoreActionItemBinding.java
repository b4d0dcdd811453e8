/*
 * Holds direct references to the views of one list-item layout: the root ConstraintLayout, two
 * ImageViews and a TextView. inflate builds the hierarchy and delegates to bind. bind looks each
 * child up once in a fixed order, so callers reach the views through final fields without
 * searching the tree again.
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

public final class RoomMoreActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imgActionIcon;

  @NonNull
  public final ImageView imgActionReddot;

  @NonNull
  public final TextView tvActionName;

  private RoomMoreActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imgActionIcon,
      @NonNull ImageView imgActionReddot, @NonNull TextView tvActionName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imgActionIcon = imgActionIcon;
    this.imgActionReddot = imgActionReddot;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMoreActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMoreActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Zd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMoreActionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // clRoot is the root view itself, so it is obtained by cast rather than by a child lookup.
      // The same object ends up in both rootView and clRoot, and a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Each lookup stores its id before searching, so a break leaves id pointing at the failed
      // one. For example, if Mj and Nj resolve but GP does not, the message names GP's resource.
      id = R.id.Mj;
      ImageView imgActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgActionIcon == null) {
        break missingId;
      }

      id = R.id.Nj;
      ImageView imgActionReddot = ViewBindings.findChildViewById(rootView, id);
      if (imgActionReddot == null) {
        break missingId;
      }

      id = R.id.GP;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      return new RoomMoreActionItemBinding((ConstraintLayout) rootView, clRoot, imgActionIcon,
          imgActionReddot, tvActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
