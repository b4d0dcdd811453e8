/*
 * Gives typed access to a status layout holding a Lottie animation view and a tip text view under
 * a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each child by id and
 * calls the private constructor only after every lookup has succeeded, so no instance ever holds a
 * null child field.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.baseui.R;

public final class OnliveStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieOnlive;

  @NonNull
  public final ConstraintLayout onliveStatusContainer;

  @NonNull
  public final TextView tvOnliveTip;

  @NonNull
  public static OnliveStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnliveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent. Passing false
    // makes inflate return the new root rather than the parent. Attaching is then done by hand, so
    // a true attachToParent needs a non-null parent.
    View view = inflater.inflate(R.layout.Q3, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private OnliveStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieOnlive, @NonNull ConstraintLayout onliveStatusContainer,
      @NonNull TextView tvOnliveTip) {
    this.rootView = rootView;
    this.lottieOnlive = lottieOnlive;
    this.onliveStatusContainer = onliveStatusContainer;
    this.tvOnliveTip = tvOnliveTip;
  }

  @NonNull
  public static OnliveStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.X7;
      LottieAnimationView lottieOnlive = ViewBindings.findChildViewById(rootView, id);
      if (lottieOnlive == null) {
        break missingId;
      }

      // The container field is the root itself, so onliveStatusContainer and getRoot() return the
      // same object. The cast throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      ConstraintLayout onliveStatusContainer = (ConstraintLayout) rootView;

      id = R.id.Fe;
      TextView tvOnliveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOnliveTip == null) {
        break missingId;
      }

      return new OnliveStatusBinding((ConstraintLayout) rootView, lottieOnlive,
          onliveStatusContainer, tvOnliveTip);
    }
    // id still holds the lookup that failed, so the message names that view's resource; for
    // example, if the tip view is absent, id is R.id.Fe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
