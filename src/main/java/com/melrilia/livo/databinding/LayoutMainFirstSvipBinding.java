/*
 * Binds a ConstraintLayout-rooted layout with two countdown views, an arrow, a Lottie view, a tips
 * text and an image, all required. inflate builds the tree and passes it to bind, which casts the
 * root as the container and then resolves six children in declaration order. The first absent id
 * ends the search with a NullPointerException naming that resource. R.id.Ha, R.id.me, R.id.ne and
 * R.id.oe are the same ids that LayoutMainFirstChargeBinding looks up.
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

public final class LayoutMainFirstSvipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView countdownIV;

  @NonNull
  public final TextView countdownTV;

  @NonNull
  public final ImageView firstChargeArrowIV;

  @NonNull
  public final LottieAnimationView firstChargeIV;

  @NonNull
  public final TextView firstChargeTipsTV;

  @NonNull
  public final ImageView imageIV;

  @NonNull
  public static LayoutMainFirstSvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainFirstSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false only lets parent supply layout params. If attachToParent is true with a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.V9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutMainFirstSvipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView countdownIV,
      @NonNull TextView countdownTV, @NonNull ImageView firstChargeArrowIV,
      @NonNull LottieAnimationView firstChargeIV, @NonNull TextView firstChargeTipsTV,
      @NonNull ImageView imageIV) {
    this.rootView = rootView;
    this.container = container;
    this.countdownIV = countdownIV;
    this.countdownTV = countdownTV;
    this.firstChargeArrowIV = firstChargeArrowIV;
    this.firstChargeIV = firstChargeIV;
    this.firstChargeTipsTV = firstChargeTipsTV;
    this.imageIV = imageIV;
  }

  @NonNull
  public static LayoutMainFirstSvipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup assigns id before searching, so a break leaves id pointing at the view that was
    // missing.
    missingId: {
      // The root is cast before the lookups, so a wrong root type throws ClassCastException first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Ga;
      ImageView countdownIV = ViewBindings.findChildViewById(rootView, id);
      if (countdownIV == null) {
        break missingId;
      }

      id = R.id.Ha;
      TextView countdownTV = ViewBindings.findChildViewById(rootView, id);
      if (countdownTV == null) {
        break missingId;
      }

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

      // imageIV is the last lookup, so its absence is reported only after the five earlier
      // children are found.
      id = R.id.Ej;
      ImageView imageIV = ViewBindings.findChildViewById(rootView, id);
      if (imageIV == null) {
        break missingId;
      }

      return new LayoutMainFirstSvipBinding((ConstraintLayout) rootView, container, countdownIV,
          countdownTV, firstChargeArrowIV, firstChargeIV, firstChargeTipsTV, imageIV);
    }
    // For example, with countdownIV and countdownTV present but R.id.me absent, this reads that
    // id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
