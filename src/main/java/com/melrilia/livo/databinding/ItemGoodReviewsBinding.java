/*
 * Binds the layout R.layout.H8, whose ConstraintLayout root contains one AppCompatImageView;
 * inflate builds the tree, and bind finds that image by id or throws naming the missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemGoodReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivScore;

  private ItemGoodReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivScore) {
    this.rootView = rootView;
    this.ivScore = ivScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H8, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null for addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodReviewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.qu;
      AppCompatImageView ivScore = ViewBindings.findChildViewById(rootView, id);
      if (ivScore == null) {
        break missingId;
      }

      // Builds the binding only after the image view is found; the root cast assumes the top view
      // is a ConstraintLayout.
      return new ItemGoodReviewsBinding((ConstraintLayout) rootView, ivScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
