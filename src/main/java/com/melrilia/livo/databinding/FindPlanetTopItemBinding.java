/*
 * Wraps a layout whose root is itself a Lottie animation view and gives typed access to that view.
 * Both inflate overloads build the view and end in bind, and bind can also be called on an
 * existing root; each route returns one holder whose fields never change.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;

/** View Binding wrapper class for layout <code>N6</code>. */
public final class FindPlanetTopItemBinding implements ViewBinding {
  @NonNull private final LottieAnimationView rootView;

  /**
   * This is the same object as rootView, because the root is the only view the layout binds.
   */
  @NonNull public final LottieAnimationView lottieView;

  /** Inflates an instance of <code>N6</code>. */
  @NonNull
  public static FindPlanetTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  /** Inflates an instance of <code>N6</code>. */
  @NonNull
  public static FindPlanetTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.N6, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FindPlanetTopItemBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @NonNull
  public static FindPlanetTopItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LottieAnimationView. No child lookup
    // is done, since the root itself is the bound view.
    LottieAnimationView lottieView = (LottieAnimationView) rootView;

    return new FindPlanetTopItemBinding((LottieAnimationView) rootView, lottieView);
  }
}
