/*
 * Inflates a layout with a Lottie animation view and a text view, and exposes both, plus the
 * ConstraintLayout root, as final fields. Every instance is created by bind, which looks up the
 * Lottie view first and the text view second and stops at the first one it cannot find. The two
 * inflate overloads add only inflation and optional attachment before calling bind.
 */
package com.melrilia.livo.databinding;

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
import com.melrilia.livo.R;

public final class ItemPlanetLoopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottiePlanet;

  @NonNull
  public final TextView tvPlanetName;

  @NonNull
  public static ItemPlanetLoopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanetLoopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.T8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemPlanetLoopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottiePlanet, @NonNull TextView tvPlanetName) {
    this.rootView = rootView;
    this.lottiePlanet = lottiePlanet;
    this.tvPlanetName = tvPlanetName;
  }

  @NonNull
  public static ItemPlanetLoopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the ID that failed. If both
      // children are absent, only R.id.Mx is reported.
      id = R.id.Mx;
      LottieAnimationView lottiePlanet = ViewBindings.findChildViewById(rootView, id);
      if (lottiePlanet == null) {
        break missingId;
      }

      id = R.id.tW;
      TextView tvPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemPlanetLoopBinding((ConstraintLayout) rootView, lottiePlanet, tvPlanetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
