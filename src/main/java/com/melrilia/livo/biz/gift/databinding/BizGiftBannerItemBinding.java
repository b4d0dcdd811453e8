/*
 * Binds layout R.layout.O for one banner entry with three image views: the banner image and two
 * placeholders. inflate builds the tree and passes its root to bind, which finds the images in
 * order and stores them through the private constructor. A missing image ends binding with an
 * exception that names its resource, so a returned instance holds all three.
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

import com.melrilia.livo.biz.gift.R;

public final class BizGiftBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBannerItem;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivPlaceholderImage;

  @NonNull
  public static BizGiftBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind works on the detached root; attaching afterwards on request requires a non-null parent.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is banner image, placeholder, placeholder image, and each id is stored first. If
    // the banner image and placeholder are found but the last image is missing, id holds R.id.Z7
    // and the message names it.
    missingId: {
      id = R.id.x7;
      AppCompatImageView ivBannerItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerItem == null) {
        break missingId;
      }

      id = R.id.Y7;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.Z7;
      AppCompatImageView ivPlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholderImage == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException.
      return new BizGiftBannerItemBinding((ConstraintLayout) rootView, ivBannerItem, ivPlaceholder,
          ivPlaceholderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizGiftBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBannerItem, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull AppCompatImageView ivPlaceholderImage) {
    this.rootView = rootView;
    this.ivBannerItem = ivBannerItem;
    this.ivPlaceholder = ivPlaceholder;
    this.ivPlaceholderImage = ivPlaceholderImage;
  }
}
