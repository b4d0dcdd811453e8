/*
 * Binds a ConstraintLayout item to an AppCompatImageView, an ImageView, a Space, a TextView and a
 * plain View, each found by ID beneath the root. inflate loads the layout and calls bind. bind
 * walks the five IDs in order and leaves its labeled block at the first null, then throws with
 * that ID's resource name. When all five are found, bind passes them to the private constructor.
 * The binding keeps no other state.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class MainTabStripItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final ImageView ivTabIndicator;

  @NonNull
  public final Space space4;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final View unReadView;

  @NonNull
  public static MainTabStripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabStripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item's own root because attaching is turned off there. When
    // attachToParent is true the item is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.B2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabStripItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Q6;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.a7;
      ImageView ivTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIndicator == null) {
        break missingId;
      }

      id = R.id.gc;
      // A Space is still a required child here: a null lookup ends bind just as a missing visible
      // view does.
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.Me;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.We;
      // This is the last check; only when it also returns non-null is the binding built, with the
      // root cast to ConstraintLayout.
      View unReadView = ViewBindings.findChildViewById(rootView, id);
      if (unReadView == null) {
        break missingId;
      }

      return new MainTabStripItemBinding((ConstraintLayout) rootView, ivLock, ivTabIndicator,
          space4, tvTabName, unReadView);
    }
    // For example, with the first three views found and R.id.Me missing, the message names
    // R.id.Me's resource, and R.id.We is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MainTabStripItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLock, @NonNull ImageView ivTabIndicator,
      @NonNull Space space4, @NonNull TextView tvTabName, @NonNull View unReadView) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivTabIndicator = ivTabIndicator;
    this.space4 = space4;
    this.tvTabName = tvTabName;
    this.unReadView = unReadView;
  }
}
