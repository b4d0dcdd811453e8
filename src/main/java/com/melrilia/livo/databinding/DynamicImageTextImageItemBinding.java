/*
 * Inflates a layout whose root is a ConstraintLayout and resolves four descendant views by id into
 * public final fields. Both inflate overloads end in bind, which is the only caller of the private
 * constructor, and a missing view is reported by resource name in a NullPointerException.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class DynamicImageTextImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView imgDynamicPic;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivPlaceholderImage;

  @NonNull
  public final LottieAnimationView loadingAV;

  /**
   * Only bind calls this, once all four views were found, so none of the fields is null.
   */
  private DynamicImageTextImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView imgDynamicPic, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull AppCompatImageView ivPlaceholderImage, @NonNull LottieAnimationView loadingAV) {
    this.rootView = rootView;
    this.imgDynamicPic = imgDynamicPic;
    this.ivPlaceholder = ivPlaceholder;
    this.ivPlaceholderImage = ivPlaceholderImage;
    this.loadingAV = loadingAV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageTextImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays unattached, with no parent for its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageTextImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.C6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageTextImageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. With only
    // R.id.st absent, R.id.Bk and R.id.nt pass, the message names R.id.st, and R.id.qx is never
    // looked up.
    missingId: {
      id = R.id.Bk;
      RoundRectImageView imgDynamicPic = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPic == null) {
        break missingId;
      }

      id = R.id.nt;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.st;
      AppCompatImageView ivPlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholderImage == null) {
        break missingId;
      }

      id = R.id.qx;
      LottieAnimationView loadingAV = ViewBindings.findChildViewById(rootView, id);
      if (loadingAV == null) {
        break missingId;
      }

      // The root is cast only after every lookup passed, and a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DynamicImageTextImageItemBinding((ConstraintLayout) rootView, imgDynamicPic,
          ivPlaceholder, ivPlaceholderImage, loadingAV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
