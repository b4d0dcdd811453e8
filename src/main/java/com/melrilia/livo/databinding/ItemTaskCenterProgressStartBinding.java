/*
 * Inflates layout R.layout.z9, or wraps a view already inflated from it, and exposes its
 * ConstraintLayout root plus eight child views as final fields. Both inflate overloads end in
 * bind. bind looks up each child by id, stops at the first one that is absent and throws. Only
 * when all eight are present does it call the private constructor, so no field of a built instance
 * is null.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemTaskCenterProgressStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final AppCompatImageView ivDownArrow;

  @NonNull
  public final AppCompatImageView ivProgressContent;

  @NonNull
  public final AppCompatImageView ivProgressDiamond;

  @NonNull
  public final AppCompatImageView ivProgressState;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final AppCompatTextView tvDiamondCount;

  @NonNull
  public final AppCompatTextView tvTargetCount;

  private ItemTaskCenterProgressStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReward, @NonNull AppCompatImageView ivDownArrow,
      @NonNull AppCompatImageView ivProgressContent, @NonNull AppCompatImageView ivProgressDiamond,
      @NonNull AppCompatImageView ivProgressState, @NonNull ProgressBar pb,
      @NonNull AppCompatTextView tvDiamondCount, @NonNull AppCompatTextView tvTargetCount) {
    this.rootView = rootView;
    this.clReward = clReward;
    this.ivDownArrow = ivDownArrow;
    this.ivProgressContent = ivProgressContent;
    this.ivProgressDiamond = ivProgressDiamond;
    this.ivProgressState = ivProgressState;
    this.pb = pb;
    this.tvDiamondCount = tvDiamondCount;
    this.tvTargetCount = tvTargetCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCenterProgressStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCenterProgressStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.z9, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; with null this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCenterProgressStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if the first five lookups succeed and the ProgressBar lookup returns
    // null, id is still R.id.CC when control reaches the throw below. No later view is checked
    // after the first miss.
    missingId: {
      id = R.id.X7;
      ConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.iq;
      AppCompatImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.Jt;
      AppCompatImageView ivProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressContent == null) {
        break missingId;
      }

      id = R.id.Kt;
      AppCompatImageView ivProgressDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressDiamond == null) {
        break missingId;
      }

      id = R.id.Lt;
      AppCompatImageView ivProgressState = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressState == null) {
        break missingId;
      }

      id = R.id.CC;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.iS;
      AppCompatTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.fZ;
      AppCompatTextView tvTargetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout; it
      // runs only after all eight children are found.
      return new ItemTaskCenterProgressStartBinding((ConstraintLayout) rootView, clReward,
          ivDownArrow, ivProgressContent, ivProgressDiamond, ivProgressState, pb, tvDiamondCount,
          tvTargetCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
