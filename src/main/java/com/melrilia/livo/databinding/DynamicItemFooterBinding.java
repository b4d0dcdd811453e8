/*
 * Wraps an inflated footer layout and exposes eight of its child views (one Lottie animation, four
 * images, three texts) as final typed fields. Both inflate overloads build the tree from
 * R.layout.E6 and hand its root to bind. bind looks each view up by id in a fixed order and calls
 * the private constructor only once all of them are found. A binding therefore exists only when
 * every view was present, and its fields keep pointing at that same tree for the binding's whole
 * life.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;

public final class DynamicItemFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final ImageView imgDynamicCommentStatus;

  @NonNull
  public final AppCompatImageView imgDynamicGift;

  @NonNull
  public final ImageView imgDynamicLikeStatus;

  @NonNull
  public final ImageView imgDynamicMore;

  @NonNull
  public final TextView tvDynamicCommentCount;

  @NonNull
  public final AppCompatTextView tvDynamicGiftCount;

  @NonNull
  public final TextView tvDynamicLikeCount;

  /**
   * Private, so bind is the only way in and no field is stored before its lookup has succeeded.
   */
  private DynamicItemFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull ImageView imgDynamicCommentStatus,
      @NonNull AppCompatImageView imgDynamicGift, @NonNull ImageView imgDynamicLikeStatus,
      @NonNull ImageView imgDynamicMore, @NonNull TextView tvDynamicCommentCount,
      @NonNull AppCompatTextView tvDynamicGiftCount, @NonNull TextView tvDynamicLikeCount) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.imgDynamicCommentStatus = imgDynamicCommentStatus;
    this.imgDynamicGift = imgDynamicGift;
    this.imgDynamicLikeStatus = imgDynamicLikeStatus;
    this.imgDynamicMore = imgDynamicMore;
    this.tvDynamicCommentCount = tvDynamicCommentCount;
    this.tvDynamicGiftCount = tvDynamicGiftCount;
    this.tvDynamicLikeCount = tvDynamicLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, the call returns
    // the inflated root instead of the parent, and attaching happens separately below.
    View root = inflater.inflate(R.layout.E6, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicItemFooterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.R1;
      // The assignment casts the found view to the declared type, so a view of another class under
      // this id throws ClassCastException rather than reaching the missing-view error.
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.wk;
      ImageView imgDynamicCommentStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicCommentStatus == null) {
        break missingId;
      }

      id = R.id.xk;
      AppCompatImageView imgDynamicGift = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicGift == null) {
        break missingId;
      }

      id = R.id.yk;
      ImageView imgDynamicLikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicLikeStatus == null) {
        break missingId;
      }

      id = R.id.Ak;
      ImageView imgDynamicMore = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicMore == null) {
        break missingId;
      }

      id = R.id.lS;
      TextView tvDynamicCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicCommentCount == null) {
        break missingId;
      }

      id = R.id.nS;
      AppCompatTextView tvDynamicGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicGiftCount == null) {
        break missingId;
      }

      id = R.id.oS;
      TextView tvDynamicLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicLikeCount == null) {
        break missingId;
      }

      return new DynamicItemFooterBinding((ConstraintLayout) rootView, animLiving,
          imgDynamicCommentStatus, imgDynamicGift, imgDynamicLikeStatus, imgDynamicMore,
          tvDynamicCommentCount, tvDynamicGiftCount, tvDynamicLikeCount);
    }
    // id still holds the lookup that failed; for example, with imgDynamicGift absent it is
    // R.id.xk, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
