/*
 * Exposes the children of a layout with a FrameLayout root as typed final fields. The children
 * include two LottieAnimationView animations, text views, image views, a Guideline and nested
 * containers. Both inflate overloads feed the new root into bind. bind looks up thirteen children
 * in field order, stops at the first missing one with an exception naming it, and otherwise calls
 * the private constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;

public final class RoomLuckyBagViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flAnimViewContent;

  @NonNull
  public final ImageView goLogoIV;

  @NonNull
  public final Guideline guideTop;

  /**
   * Typed as plain View, so any view class with this ID binds without a class check beyond View.
   */
  @NonNull
  public final View hotBgView;

  @NonNull
  public final LottieAnimationView hotHeatAV;

  @NonNull
  public final LottieAnimationView hotRankAV;

  @NonNull
  public final TextView hotTV;

  @NonNull
  public final ConstraintLayout hotView;

  @NonNull
  public final AppCompatImageView ivBtImage;

  /**
   * A child FrameLayout that bind finds by ID; it is a separate object from rootView.
   */
  @NonNull
  public final FrameLayout luckyBagView;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final View vBg;

  /**
   * Private; every argument comes from bind after its null check.
   */
  private RoomLuckyBagViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flAnimViewContent,
      @NonNull ImageView goLogoIV, @NonNull Guideline guideTop, @NonNull View hotBgView,
      @NonNull LottieAnimationView hotHeatAV, @NonNull LottieAnimationView hotRankAV,
      @NonNull TextView hotTV, @NonNull ConstraintLayout hotView, @NonNull AppCompatImageView ivBtImage,
      @NonNull FrameLayout luckyBagView, @NonNull TextView timeTV, @NonNull View vBg) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flAnimViewContent = flAnimViewContent;
    this.goLogoIV = goLogoIV;
    this.guideTop = guideTop;
    this.hotBgView = hotBgView;
    this.hotHeatAV = hotHeatAV;
    this.hotRankAV = hotRankAV;
    this.hotTV = hotTV;
    this.hotView = hotView;
    this.ivBtImage = ivBtImage;
    this.luckyBagView = luckyBagView;
    this.timeTV = timeTV;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLuckyBagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLuckyBagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so bind always receives the layout's root. addView
    // runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.Nd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLuckyBagViewBinding bind(@NonNull View rootView) {
    // Survives the labeled block, so after a break it identifies the view that was not found.
    int id;
    // Each lookup returns null when no view with that ID exists below rootView, and the null
    // breaks out of the block. If, say, clBottom through hotView are found but ivBtImage is not,
    // the ninth lookup succeeds, the tenth breaks, and the message names ivBtImage's ID.
    missingId: {
      id = R.id.S6;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.we;
      FrameLayout flAnimViewContent = ViewBindings.findChildViewById(rootView, id);
      if (flAnimViewContent == null) {
        break missingId;
      }

      id = R.id.Ig;
      ImageView goLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (goLogoIV == null) {
        break missingId;
      }

      id = R.id.Mi;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.fj;
      View hotBgView = ViewBindings.findChildViewById(rootView, id);
      if (hotBgView == null) {
        break missingId;
      }

      id = R.id.hj;
      LottieAnimationView hotHeatAV = ViewBindings.findChildViewById(rootView, id);
      if (hotHeatAV == null) {
        break missingId;
      }

      id = R.id.ij;
      LottieAnimationView hotRankAV = ViewBindings.findChildViewById(rootView, id);
      if (hotRankAV == null) {
        break missingId;
      }

      id = R.id.kj;
      TextView hotTV = ViewBindings.findChildViewById(rootView, id);
      if (hotTV == null) {
        break missingId;
      }

      id = R.id.lj;
      ConstraintLayout hotView = ViewBindings.findChildViewById(rootView, id);
      if (hotView == null) {
        break missingId;
      }

      id = R.id.Uo;
      AppCompatImageView ivBtImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBtImage == null) {
        break missingId;
      }

      id = R.id.Px;
      FrameLayout luckyBagView = ViewBindings.findChildViewById(rootView, id);
      if (luckyBagView == null) {
        break missingId;
      }

      id = R.id.gO;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      id = R.id.n10;
      // Last lookup. Reaching the return means all thirteen children were found.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every child exists. A root of another class
      // throws ClassCastException here instead of the missing-view error.
      return new RoomLuckyBagViewBinding((FrameLayout) rootView, clBottom, flAnimViewContent,
          goLogoIV, guideTop, hotBgView, hotHeatAV, hotRankAV, hotTV, hotView, ivBtImage,
          luckyBagView, timeTV, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the resource name of the first missing child and stops binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
