/*
 * Binds a ConstraintLayout-rooted layout holding a countdown text, two arrow images, a Lottie view
 * and a tips text, each required. Both inflate overloads funnel into bind, which casts the root
 * first and then finds five children in a fixed order. bind stops at the first missing child with
 * a NullPointerException that names its resource. The container field and getRoot() return the
 * same root object.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;

public final class LayoutMainFirstChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView countdownTV;

  @NonNull
  public final ImageView firstChargeArrowIV;

  @NonNull
  public final LottieAnimationView firstChargeIV;

  @NonNull
  public final TextView firstChargeTipsTV;

  @NonNull
  public final ImageView ivFirstChargeArrow;

  @NonNull
  public static LayoutMainFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation. Attaching is a separate addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.U9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutMainFirstChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView countdownTV,
      @NonNull ImageView firstChargeArrowIV, @NonNull LottieAnimationView firstChargeIV,
      @NonNull TextView firstChargeTipsTV, @NonNull ImageView ivFirstChargeArrow) {
    this.rootView = rootView;
    this.container = container;
    this.countdownTV = countdownTV;
    this.firstChargeArrowIV = firstChargeArrowIV;
    this.firstChargeIV = firstChargeIV;
    this.firstChargeTipsTV = firstChargeTipsTV;
    this.ivFirstChargeArrow = ivFirstChargeArrow;
  }

  @NonNull
  public static LayoutMainFirstChargeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break out of this block skips the constructor and jumps to the error path, with id left
    // at the failing lookup.
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Ha;
      TextView countdownTV = ViewBindings.findChildViewById(rootView, id);
      if (countdownTV == null) {
        break missingId;
      }

      // firstChargeArrowIV and ivFirstChargeArrow use distinct ids, R.id.me and R.id.Jq, so both
      // views must exist in the layout.
      id = R.id.me;
      ImageView firstChargeArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeArrowIV == null) {
        break missingId;
      }

      id = R.id.ne;
      LottieAnimationView firstChargeIV = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeIV == null) {
        break missingId;
      }

      id = R.id.oe;
      TextView firstChargeTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeTipsTV == null) {
        break missingId;
      }

      id = R.id.Jq;
      ImageView ivFirstChargeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstChargeArrow == null) {
        break missingId;
      }

      return new LayoutMainFirstChargeBinding((ConstraintLayout) rootView, container, countdownTV,
          firstChargeArrowIV, firstChargeIV, firstChargeTipsTV, ivFirstChargeArrow);
    }
    // For example, if countdownTV is found but R.id.me is not, the message carries the resource
    // name of R.id.me.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
