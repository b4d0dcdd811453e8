/*
 * Binds a ConstraintLayout-rooted layout with a Lottie animation, two images and two text views,
 * all required. inflate creates the view tree and hands it to bind, which looks up each child by
 * id. bind throws NullPointerException naming the first id not found, so a binding is built only
 * from a complete set. The root doubles as the container field, so getRoot() and container return
 * the same view.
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

public final class LayoutMainChargeGiftBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLAV;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView countdownBgIV;

  @NonNull
  public final TextView countdownTV;

  @NonNull
  public final TextView tipsTV;

  @NonNull
  public static LayoutMainChargeGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainChargeGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the root parent's layout params without adding it.
    // Because addView is called separately afterwards, attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.T9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutMainChargeGiftBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLAV, @NonNull ImageView arrowIV,
      @NonNull ConstraintLayout container, @NonNull ImageView countdownBgIV,
      @NonNull TextView countdownTV, @NonNull TextView tipsTV) {
    this.rootView = rootView;
    this.animLAV = animLAV;
    this.arrowIV = arrowIV;
    this.container = container;
    this.countdownBgIV = countdownBgIV;
    this.countdownTV = countdownTV;
    this.tipsTV = tipsTV;
  }

  @NonNull
  public static LayoutMainChargeGiftBagBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup break out to the shared error path below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.O1;
      LottieAnimationView animLAV = ViewBindings.findChildViewById(rootView, id);
      if (animLAV == null) {
        break missingId;
      }

      id = R.id.g2;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      // Unlike the children, the container is the root itself, cast after the first two lookups. A
      // root of another type throws ClassCastException only once those two lookups succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Ea;
      ImageView countdownBgIV = ViewBindings.findChildViewById(rootView, id);
      if (countdownBgIV == null) {
        break missingId;
      }

      id = R.id.Ha;
      TextView countdownTV = ViewBindings.findChildViewById(rootView, id);
      if (countdownTV == null) {
        break missingId;
      }

      id = R.id.kO;
      TextView tipsTV = ViewBindings.findChildViewById(rootView, id);
      if (tipsTV == null) {
        break missingId;
      }

      return new LayoutMainChargeGiftBagBinding((ConstraintLayout) rootView, animLAV, arrowIV,
          container, countdownBgIV, countdownTV, tipsTV);
    }
    // This is reached only through a break. For example, if arrowIV is absent, id is still R.id.g2
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
