/*
 * Binds an empty-state layout with an image and a text view to typed fields. inflate loads the
 * layout and passes the root to bind. bind requires both children, throws naming the first missing
 * one, and otherwise returns the binding over the ConstraintLayout root.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemDynamicEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppCompat types are required: a plain ImageView or TextView under these IDs would fail the
   * implicit cast at assignment.
   */
  @NonNull
  public final AppCompatImageView ivDyEmptyImage;

  @NonNull
  public final AppCompatTextView tvDyEmptyText;

  private ItemDynamicEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDyEmptyImage, @NonNull AppCompatTextView tvDyEmptyText) {
    this.rootView = rootView;
    this.ivDyEmptyImage = ivDyEmptyImage;
    this.tvDyEmptyText = tvDyEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params come from parent while the caller decides on
    // attachment.
    View root = inflater.inflate(R.layout.A8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so when both children are missing the message names the
      // image's ID.
      id = R.id.jq;
      AppCompatImageView ivDyEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDyEmptyImage == null) {
        break missingId;
      }

      id = R.id.kS;
      AppCompatTextView tvDyEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvDyEmptyText == null) {
        break missingId;
      }

      return new ItemDynamicEmptyBinding((ConstraintLayout) rootView, ivDyEmptyImage,
          tvDyEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
