/*
 * Binds layout R.layout.K for one anchor entry: a portrait image, a select icon and a
 * selected-state view. inflate builds the tree and passes its root to bind. bind checks the three
 * children in a fixed order and stores them through the private constructor. A returned binding
 * therefore always has all three views; otherwise construction ends in an exception that names the
 * first missing id.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.gift.R;

public final class BizGiftAnchorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView imgPortrait;

  @NonNull
  public final AppCompatImageView ivAnchorSelect;

  @NonNull
  public final View vAnchorSelected;

  @NonNull
  public static BizGiftAnchorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftAnchorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind gets the layout root itself. Attaching then needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftAnchorItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run portrait, select icon, selected view, and each records its id first. If the
    // first two are found and vAnchorSelected is missing, id still holds R.id.Yg, and that name
    // goes into the message.
    missingId: {
      id = R.id.c7;
      RoundRectImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.t7;
      AppCompatImageView ivAnchorSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorSelect == null) {
        break missingId;
      }

      id = R.id.Yg;
      View vAnchorSelected = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorSelected == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new BizGiftAnchorItemBinding((ConstraintLayout) rootView, imgPortrait,
          ivAnchorSelect, vAnchorSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizGiftAnchorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView imgPortrait, @NonNull AppCompatImageView ivAnchorSelect,
      @NonNull View vAnchorSelected) {
    this.rootView = rootView;
    this.imgPortrait = imgPortrait;
    this.ivAnchorSelect = ivAnchorSelect;
    this.vAnchorSelected = vAnchorSelected;
  }
}
