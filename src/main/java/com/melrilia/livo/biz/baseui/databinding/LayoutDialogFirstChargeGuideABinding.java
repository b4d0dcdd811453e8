/*
 * Keeps the ConstraintLayout root of a layout together with its one bound child, a Lottie
 * animation view, so callers can control the animation directly. inflate builds the tree from the
 * layout resource and hands the root to bind. bind returns a binding or throws if the child is
 * absent.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.baseui.R;

public final class LayoutDialogFirstChargeGuideABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView handLAV;

  @NonNull
  public static LayoutDialogFirstChargeGuideABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach so it returns the inflated root. When attachToParent is
   * true the root is added with addView, which requires a non-null parent.
   */
  @NonNull
  public static LayoutDialogFirstChargeGuideABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutDialogFirstChargeGuideABinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView handLAV) {
    this.rootView = rootView;
    this.handLAV = handLAV;
  }

  /**
   * The view under R.id.K5 must be a LottieAnimationView. A view of another class there fails with
   * ClassCastException on assignment, not with the missing-view error.
   */
  @NonNull
  public static LayoutDialogFirstChargeGuideABinding bind(@NonNull View rootView) {
    int id = R.id.K5;
    LottieAnimationView handLAV = ViewBindings.findChildViewById(rootView, id);
    if (handLAV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws.
    return new LayoutDialogFirstChargeGuideABinding((ConstraintLayout) rootView, handLAV);
  }
}
