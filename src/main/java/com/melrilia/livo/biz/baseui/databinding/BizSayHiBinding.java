/*
 * Binds a layout pairing a LottieAnimationView with an AppCompatImageView, both required. inflate
 * builds layout K and passes its root to bind. bind finds the animation view first and the image
 * second, and returns a binding only when both exist.
 */
package com.melrilia.livo.biz.baseui.databinding;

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
import com.melrilia.livo.biz.baseui.R;

public final class BizSayHiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animSayHi;

  @NonNull
  public final AppCompatImageView ivSayHi;

  private BizSayHiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animSayHi, @NonNull AppCompatImageView ivSayHi) {
    this.rootView = rootView;
    this.animSayHi = animSayHi;
    this.ivSayHi = ivSayHi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root, which is what bind
    // needs for its lookups and root cast; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizSayHiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i1;
      LottieAnimationView animSayHi = ViewBindings.findChildViewById(rootView, id);
      if (animSayHi == null) {
        break missingId;
      }

      id = R.id.W6;
      AppCompatImageView ivSayHi = ViewBindings.findChildViewById(rootView, id);
      if (ivSayHi == null) {
        break missingId;
      }

      // This is reached only when both views were found; the cast then requires the layout root to
      // be a ConstraintLayout.
      return new BizSayHiBinding((ConstraintLayout) rootView, animSayHi, ivSayHi);
    }
    // When animSayHi is absent, the message is "Missing required view with ID: " followed by the
    // resource name of i1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
