/*
 * Binds an inflated layout to typed references for its ConstraintLayout root and two ImageViews,
 * which bind looks up by id and requires to be present. Both inflate overloads end in bind, so a
 * layout lacking either view fails with a NullPointerException naming the missing id's resource.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView loadingIV;

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand afterwards and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.E0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBgTop,
      @NonNull ImageView loadingIV) {
    this.rootView = rootView;
    this.ivBgTop = ivBgTop;
    this.loadingIV = loadingIV;
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivBgTop is checked before loadingIV, so if both are missing the message names R.id.Mo.
      id = R.id.Mo;
      ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.rx;
      ImageView loadingIV = ViewBindings.findChildViewById(rootView, id);
      if (loadingIV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivBgTop, loadingIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
