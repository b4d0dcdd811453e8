/*
 * Inflates a layout whose root is a ConstraintLayout and resolves seven descendant views by id,
 * plus the root itself as bigCard, into public final fields. Both inflate overloads end in bind,
 * which is the only caller of the private constructor. Four of the lookups use the same ids and
 * view types as DynamicImageTextImageItemBinding: R.id.Bk, R.id.nt, R.id.st and R.id.qx.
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
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class DynamicImageTextImageBigItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bigCard;

  @NonNull
  public final RoundRectImageView imgDynamicPic;

  @NonNull
  public final RoundRectFrameLayout imgFL;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivPlaceholderImage;

  @NonNull
  public final AppCompatImageView ivPlayVideo;

  @NonNull
  public final LottieAnimationView loadingAV;

  @NonNull
  public final View vPicBg;

  /**
   * bind passes the same object as rootView and bigCard, so both fields and getRoot() refer to one
   * view.
   */
  private DynamicImageTextImageBigItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bigCard, @NonNull RoundRectImageView imgDynamicPic,
      @NonNull RoundRectFrameLayout imgFL, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull AppCompatImageView ivPlaceholderImage, @NonNull AppCompatImageView ivPlayVideo,
      @NonNull LottieAnimationView loadingAV, @NonNull View vPicBg) {
    this.rootView = rootView;
    this.bigCard = bigCard;
    this.imgDynamicPic = imgDynamicPic;
    this.imgFL = imgFL;
    this.ivPlaceholder = ivPlaceholder;
    this.ivPlaceholderImage = ivPlaceholderImage;
    this.ivPlayVideo = ivPlayVideo;
    this.loadingAV = loadingAV;
    this.vPicBg = vPicBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicImageTextImageBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent for its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageTextImageBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attachment is done by the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.B6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageTextImageBigItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById never matches the root itself, so bigCard is the root cast directly.
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when children are missing.
      ConstraintLayout bigCard = (ConstraintLayout) rootView;

      // id is written before each lookup, so after a break it names the first missing view in this
      // order, from R.id.Bk through R.id.L20.
      id = R.id.Bk;
      RoundRectImageView imgDynamicPic = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPic == null) {
        break missingId;
      }

      id = R.id.Kj;
      RoundRectFrameLayout imgFL = ViewBindings.findChildViewById(rootView, id);
      if (imgFL == null) {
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

      id = R.id.xt;
      AppCompatImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.qx;
      LottieAnimationView loadingAV = ViewBindings.findChildViewById(rootView, id);
      if (loadingAV == null) {
        break missingId;
      }

      id = R.id.L20;
      View vPicBg = ViewBindings.findChildViewById(rootView, id);
      if (vPicBg == null) {
        break missingId;
      }

      // This cast repeats the one already done for bigCard, so it cannot fail here.
      return new DynamicImageTextImageBigItemBinding((ConstraintLayout) rootView, bigCard,
          imgDynamicPic, imgFL, ivPlaceholder, ivPlaceholderImage, ivPlayVideo, loadingAV, vPicBg);
    }
    // getResourceName turns the failing id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
