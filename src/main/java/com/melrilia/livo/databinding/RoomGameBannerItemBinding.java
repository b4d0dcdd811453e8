/*
 * Binds a layout with a FrameLayout root, giving typed access to two AppCompatImageViews, a
 * RoundRectImageView, a ConstraintLayout Group and a LottieAnimationView. Callers inflate through
 * either overload or pass an existing view to bind. Each path resolves all five children by id in
 * a fixed order and throws naming the first missing one, so no field of a built instance is null.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class RoomGameBannerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBannerItem;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group ivGroup;

  @NonNull
  public final RoundRectImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivPlaceholder2;

  @NonNull
  public final LottieAnimationView luckyPanView;

  /**
   * Called only from bind once all five children have been found.
   */
  private RoomGameBannerItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBannerItem, @NonNull Group ivGroup,
      @NonNull RoundRectImageView ivPlaceholder, @NonNull AppCompatImageView ivPlaceholder2,
      @NonNull LottieAnimationView luckyPanView) {
    this.rootView = rootView;
    this.ivBannerItem = ivBannerItem;
    this.ivGroup = ivGroup;
    this.ivPlaceholder = ivPlaceholder;
    this.ivPlaceholder2 = ivPlaceholder2;
    this.luckyPanView = luckyPanView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only provides layout params; the explicit addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Five lookups run in order and a null result breaks out with id at the failing lookup; for a
    // layout lacking R.id.ot the message names that id after ivBannerItem, ivGroup and
    // ivPlaceholder were found, and R.id.Qx is never tried.
    missingId: {
      id = R.id.Eo;
      AppCompatImageView ivBannerItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerItem == null) {
        break missingId;
      }

      id = R.id.Mn;
      Group ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.nt;
      RoundRectImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ot;
      AppCompatImageView ivPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.Qx;
      LottieAnimationView luckyPanView = ViewBindings.findChildViewById(rootView, id);
      if (luckyPanView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RoomGameBannerItemBinding((FrameLayout) rootView, ivBannerItem, ivGroup,
          ivPlaceholder, ivPlaceholder2, luckyPanView);
    }
    // Only a break reaches here, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
