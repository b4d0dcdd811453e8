/*
 * Keeps the ConstraintLayout root of a layout together with its single bound ImageView. inflate
 * builds the tree from the layout resource and passes the root to bind, which returns a binding or
 * throws if the image is absent.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class LayoutDialogChargeRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightArrowIV;

  @NonNull
  public static LayoutDialogChargeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false so the inflated root, not parent, reaches bind. addView attaches it only
   * on request and then needs a non-null parent.
   */
  @NonNull
  public static LayoutDialogChargeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutDialogChargeRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightArrowIV) {
    this.rootView = rootView;
    this.rightArrowIV = rightArrowIV;
  }

  /**
   * With a single child there is no labelled block: the lookup of R.id.bb either succeeds or
   * throws at once with that id's resource name.
   */
  @NonNull
  public static LayoutDialogChargeRecommendBinding bind(@NonNull View rootView) {
    int id = R.id.bb;
    ImageView rightArrowIV = ViewBindings.findChildViewById(rootView, id);
    if (rightArrowIV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException if the root is not a ConstraintLayout.
    return new LayoutDialogChargeRecommendBinding((ConstraintLayout) rootView, rightArrowIV);
  }
}
