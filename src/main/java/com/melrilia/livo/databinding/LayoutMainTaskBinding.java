/*
 * Binds a ConstraintLayout-rooted layout with two Lottie logos, a GradientTextView count and a
 * description text, all required. Both inflate overloads end in bind, which takes the root as
 * container and resolves the four children in a fixed order. If one is missing, bind throws
 * NullPointerException with that id's resource name. getRoot() and container return the same view.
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
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class LayoutMainTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LottieAnimationView rewardCoinsLogo;

  @NonNull
  public final GradientTextView rewardCountTV;

  @NonNull
  public final LottieAnimationView rewardDiamondLogo;

  @NonNull
  public final TextView taskDescTV;

  @NonNull
  public static LayoutMainTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params, and attaching is a separate addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.W9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutMainTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LottieAnimationView rewardCoinsLogo,
      @NonNull GradientTextView rewardCountTV, @NonNull LottieAnimationView rewardDiamondLogo,
      @NonNull TextView taskDescTV) {
    this.rootView = rootView;
    this.container = container;
    this.rewardCoinsLogo = rewardCoinsLogo;
    this.rewardCountTV = rewardCountTV;
    this.rewardDiamondLogo = rewardDiamondLogo;
    this.taskDescTV = taskDescTV;
  }

  @NonNull
  public static LayoutMainTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out here to the shared error path, keeping id at the id that failed.
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.hF;
      LottieAnimationView rewardCoinsLogo = ViewBindings.findChildViewById(rootView, id);
      if (rewardCoinsLogo == null) {
        break missingId;
      }

      id = R.id.kF;
      // The generic findChildViewById returns the declared type of the assignment, so a view with
      // this id but of another class fails with ClassCastException here.
      GradientTextView rewardCountTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardCountTV == null) {
        break missingId;
      }

      id = R.id.lF;
      LottieAnimationView rewardDiamondLogo = ViewBindings.findChildViewById(rootView, id);
      if (rewardDiamondLogo == null) {
        break missingId;
      }

      id = R.id.sN;
      TextView taskDescTV = ViewBindings.findChildViewById(rootView, id);
      if (taskDescTV == null) {
        break missingId;
      }

      return new LayoutMainTaskBinding((ConstraintLayout) rootView, container, rewardCoinsLogo,
          rewardCountTV, rewardDiamondLogo, taskDescTV);
    }
    // For example, if the two logos and the count are found but R.id.sN is not, the message names
    // the resource of R.id.sN.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
