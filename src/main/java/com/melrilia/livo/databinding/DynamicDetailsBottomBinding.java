/*
 * Inflates a layout whose root is a ConstraintLayout and resolves ten descendant views by id,
 * among them a Lottie animation view, an EditText and a SayHiView, into public final fields. Both
 * inflate overloads end in bind, which can also wrap a view inflated elsewhere and is the only
 * caller of the private constructor. Lookups run in a fixed order and stop at the first missing
 * view, which is reported by resource name in a NullPointerException.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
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
import com.melrilia.livo.biz.baseui.widget.main.SayHiView;

public final class DynamicDetailsBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final AppCompatImageView imgDynamicGift;

  @NonNull
  public final ImageView imgDynamicLikeStatus;

  @NonNull
  public final ImageView imgDynamicMore;

  @NonNull
  public final EditText inputET;

  @NonNull
  public final View inputMark;

  @NonNull
  public final SayHiView sayHiView;

  @NonNull
  public final Space spaceEnd8;

  @NonNull
  public final AppCompatTextView tvDynamicGiftCount;

  @NonNull
  public final TextView tvDynamicLikeCount;

  /**
   * Reached only from bind after all ten lookups succeeded, so no field is ever null, and each is
   * assigned once.
   */
  private DynamicDetailsBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull AppCompatImageView imgDynamicGift,
      @NonNull ImageView imgDynamicLikeStatus, @NonNull ImageView imgDynamicMore,
      @NonNull EditText inputET, @NonNull View inputMark, @NonNull SayHiView sayHiView,
      @NonNull Space spaceEnd8, @NonNull AppCompatTextView tvDynamicGiftCount,
      @NonNull TextView tvDynamicLikeCount) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.imgDynamicGift = imgDynamicGift;
    this.imgDynamicLikeStatus = imgDynamicLikeStatus;
    this.imgDynamicMore = imgDynamicMore;
    this.inputET = inputET;
    this.inputMark = inputMark;
    this.sayHiView = sayHiView;
    this.spaceEnd8 = spaceEnd8;
    this.tvDynamicGiftCount = tvDynamicGiftCount;
    this.tvDynamicLikeCount = tvDynamicLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is kept private and exposed only here, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static DynamicDetailsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to build its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here, and the parent only shapes layout params. Attaching
    // is done below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.A6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDetailsBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before every lookup, so a break leaves it on the failing one; if R.id.Cm is
    // absent, the message names it and the six lookups from R.id.Dm to R.id.oS never run.
    missingId: {
      id = R.id.R1;
      // findChildViewById searches the root's descendants only, never the root itself.
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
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

      id = R.id.Cm;
      EditText inputET = ViewBindings.findChildViewById(rootView, id);
      if (inputET == null) {
        break missingId;
      }

      id = R.id.Dm;
      View inputMark = ViewBindings.findChildViewById(rootView, id);
      if (inputMark == null) {
        break missingId;
      }

      id = R.id.EH;
      SayHiView sayHiView = ViewBindings.findChildViewById(rootView, id);
      if (sayHiView == null) {
        break missingId;
      }

      id = R.id.GK;
      Space spaceEnd8 = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd8 == null) {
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

      // The root is cast only after every child was found. A root of the wrong type with a missing
      // child reports the child; otherwise it throws ClassCastException here.
      return new DynamicDetailsBottomBinding((ConstraintLayout) rootView, animLiving,
          imgDynamicGift, imgDynamicLikeStatus, imgDynamicMore, inputET, inputMark, sayHiView,
          spaceEnd8, tvDynamicGiftCount, tvDynamicLikeCount);
    }
    // getResourceName maps the int id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
