/*
 * Binds one layout into typed fields for a root FrameLayout, two Lottie animation views, an image,
 * three text views and a GradientTextView. inflate builds the tree from R.layout.E1 and hands its
 * root to bind. bind resolves the seven ids in field order and builds the object only if none is
 * missing. Each lookup is scoped to the given root, so ids that also appear in the other bindings
 * here, such as R.id.N2, do not clash.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogRewardCoinsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animFlowers;

  @NonNull
  public final LottieAnimationView animStar;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView coinsTV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final GradientTextView titleTV;

  /**
   * Private, so instances come only from bind, with every field non-null.
   */
  private DialogRewardCoinsBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animFlowers, @NonNull LottieAnimationView animStar,
      @NonNull ImageView closeIV, @NonNull TextView coinsTV, @NonNull TextView confirmTV,
      @NonNull TextView contentTV, @NonNull GradientTextView titleTV) {
    this.rootView = rootView;
    this.animFlowers = animFlowers;
    this.animStar = animStar;
    this.closeIV = closeIV;
    this.coinsTV = coinsTV;
    this.confirmTV = confirmTV;
    this.contentTV = contentTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while the
    // returned view is still this layout's root. Adding it to the parent is left to the check
    // below.
    View root = inflater.inflate(R.layout.E1, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardCoinsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.g1;
      // The target type is taken from the variable. A view with this id that is not a
      // LottieAnimationView therefore throws ClassCastException rather than breaking out.
      LottieAnimationView animFlowers = ViewBindings.findChildViewById(rootView, id);
      if (animFlowers == null) {
        break missingId;
      }

      id = R.id.h1;
      LottieAnimationView animStar = ViewBindings.findChildViewById(rootView, id);
      if (animStar == null) {
        break missingId;
      }

      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.S2;
      TextView coinsTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsTV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.y3;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.Gd;
      GradientTextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new DialogRewardCoinsBinding((FrameLayout) rootView, animFlowers, animStar, closeIV,
          coinsTV, confirmTV, contentTV, titleTV);
    }
    // id still holds the constant set just before the failed lookup. For example, a missing
    // coinsTV leaves it at R.id.S2, and getResourceName turns that into the resource name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
