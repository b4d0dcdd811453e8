/*
 * Binds a layout with two ImageViews and two TextViews under a ConstraintLayout root. Both inflate
 * paths end in bind, which looks the four views up by id in field order and returns a binding only
 * when every one is present; the first absent id aborts with a NullPointerException that names it.
 * Fields are public and final, so callers use them directly once inflation returns.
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

public final class ImConversationNotifyPermissionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCloseTip;

  @NonNull
  public final ImageView imgPermissionTip;

  @NonNull
  public final TextView tvOpenPermission;

  @NonNull
  public final TextView tvPermissionTip;

  private ImConversationNotifyPermissionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloseTip, @NonNull ImageView imgPermissionTip,
      @NonNull TextView tvOpenPermission, @NonNull TextView tvPermissionTip) {
    this.rootView = rootView;
    this.imgCloseTip = imgCloseTip;
    this.imgPermissionTip = imgPermissionTip;
    this.tvOpenPermission = tvOpenPermission;
    this.tvPermissionTip = tvPermissionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImConversationNotifyPermissionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImConversationNotifyPermissionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent generate layout params for the
    // root; the attachToParent flag alone decides whether the root is added.
    View root = inflater.inflate(R.layout.n8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImConversationNotifyPermissionItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.mk;
      ImageView imgCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTip == null) {
        break missingId;
      }

      id = R.id.el;
      ImageView imgPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (imgPermissionTip == null) {
        break missingId;
      }

      id = R.id.SV;
      TextView tvOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPermission == null) {
        break missingId;
      }

      id = R.id.bW;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; a layout with another root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ImConversationNotifyPermissionItemBinding((ConstraintLayout) rootView, imgCloseTip,
          imgPermissionTip, tvOpenPermission, tvPermissionTip);
    }
    // getResourceName turns the int id into its full resource name, so the message identifies
    // which of the four lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
