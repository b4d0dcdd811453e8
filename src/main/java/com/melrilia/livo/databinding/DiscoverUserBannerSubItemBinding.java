/*
 * Binds a two-image item layout. inflate creates the tree and passes it to bind, which looks up
 * the item image and then the placeholder image by id. bind returns an instance holding both, or
 * throws naming the first id that is absent. Both references are final and are set only by the
 * private constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DiscoverUserBannerSubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBannerItem;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  private DiscoverUserBannerSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBannerItem, @NonNull AppCompatImageView ivPlaceholder) {
    this.rootView = rootView;
    this.ivBannerItem = ivBannerItem;
    this.ivPlaceholder = ivPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverUserBannerSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverUserBannerSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item root itself. Attaching happens separately, so bind
    // searches the item and not the parent.
    View root = inflater.inflate(R.layout.s6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverUserBannerSubItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    // Lookups run in a fixed order, so if both views are missing the message names the id looked
    // up for ivBannerItem.
    missingId: {
      id = R.id.Eo;
      AppCompatImageView ivBannerItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerItem == null) {
        break missingId;
      }

      id = R.id.nt;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // both lookups have succeeded.
      return new DiscoverUserBannerSubItemBinding((ConstraintLayout) rootView, ivBannerItem,
          ivPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
