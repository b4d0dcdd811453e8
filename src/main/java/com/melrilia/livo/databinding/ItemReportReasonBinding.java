/*
 * Binds a row layout with an AppCompatImageView and an AppCompatTextView under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which finds the image first and the text
 * second. bind returns the holder only when both exist; otherwise it throws NullPointerException
 * naming the first missing ID.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemReportReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivReason;

  @NonNull
  public final AppCompatTextView tvReason;

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Y8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemReportReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivReason, @NonNull AppCompatTextView tvReason) {
    this.rootView = rootView;
    this.ivReason = ivReason;
    this.tvReason = tvReason;
  }

  @NonNull
  public static ItemReportReasonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // A view with this ID but of another class fails the generic cast with ClassCastException
      // instead of taking the missing-view path.
      id = R.id.Nt;
      AppCompatImageView ivReason = ViewBindings.findChildViewById(rootView, id);
      if (ivReason == null) {
        break missingId;
      }

      id = R.id.KW;
      AppCompatTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      return new ItemReportReasonBinding((ConstraintLayout) rootView, ivReason, tvReason);
    }
    // Converts the failed ID into its resource name, so the message identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
