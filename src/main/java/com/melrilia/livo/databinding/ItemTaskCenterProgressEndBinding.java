/*
 * Binds the nine child views of layout R.layout.y9 to final typed fields, and exposes the
 * ConstraintLayout root through getRoot(). inflate builds the tree and passes the root to bind.
 * bind looks up each child by id in order and either returns a filled binding or throws a
 * NullPointerException naming the first id not found. The ids are the same as those in
 * ItemTaskCenterProgressCenterBinding, plus spaceCenter.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemTaskCenterProgressEndBinding implements ViewBinding {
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

  /**
   * The only field not shared with ItemTaskCenterProgressCenterBinding. bind treats it as
   * required, so a layout without R.id.pK cannot be bound by this class.
   */
  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final AppCompatTextView tvDiamondCount;

  @NonNull
  public final AppCompatTextView tvTargetCount;

  /**
   * Private, so instances come only from bind, after every view argument has been found non-null.
   */
  private ItemTaskCenterProgressEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReward, @NonNull AppCompatImageView ivDownArrow,
      @NonNull AppCompatImageView ivProgressContent, @NonNull AppCompatImageView ivProgressDiamond,
      @NonNull AppCompatImageView ivProgressState, @NonNull ProgressBar pb,
      @NonNull Space spaceCenter, @NonNull AppCompatTextView tvDiamondCount,
      @NonNull AppCompatTextView tvTargetCount) {
    this.rootView = rootView;
    this.clReward = clReward;
    this.ivDownArrow = ivDownArrow;
    this.ivProgressContent = ivProgressContent;
    this.ivProgressDiamond = ivProgressDiamond;
    this.ivProgressState = ivProgressState;
    this.pb = pb;
    this.spaceCenter = spaceCenter;
    this.tvDiamondCount = tvDiamondCount;
    this.tvTargetCount = tvTargetCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCenterProgressEndBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no LayoutParams are built for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCenterProgressEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, because the attach flag given to the
    // inflater is always false. The parent, if any, is still used to build LayoutParams.
    View root = inflater.inflate(R.layout.y9, parent, false);
    // Attaching with a null parent throws at addView, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCenterProgressEndBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still identifies the view that failed.
    int id;
    // The first null lookup ends the search. For example, with both the ProgressBar and
    // spaceCenter missing, id is R.id.CC and only that id is reported.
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

      // Checked after the ProgressBar and before the text views, which decides which id is named
      // when several are missing.
      id = R.id.pK;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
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

      // The root is cast only at the end. A root that is not a ConstraintLayout, but has all its
      // children, fails here with ClassCastException.
      return new ItemTaskCenterProgressEndBinding((ConstraintLayout) rootView, clReward, ivDownArrow,
          ivProgressContent, ivProgressDiamond, ivProgressState, pb, spaceCenter, tvDiamondCount,
          tvTargetCount);
    }
    // Resolves the failed id to its full resource name, so the message identifies the view and not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
