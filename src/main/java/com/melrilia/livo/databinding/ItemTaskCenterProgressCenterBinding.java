/*
 * Binds the eight child views of layout R.layout.x9 to final typed fields. The layout has a
 * ConstraintLayout root holding a ProgressBar, images and two text views. inflate creates the
 * tree, and bind resolves each child by id in a fixed order, throwing a NullPointerException that
 * names the first id not found. Every field is found by id below the root, which is reachable only
 * through getRoot(). ItemTaskCenterProgressEndBinding looks up the same ids plus one Space, so
 * code filling either binding can address the shared fields alike.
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

public final class ItemTaskCenterProgressCenterBinding implements ViewBinding {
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

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private ItemTaskCenterProgressCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReward, @NonNull AppCompatImageView ivDownArrow,
      @NonNull AppCompatImageView ivProgressContent,
      @NonNull AppCompatImageView ivProgressDiamond, @NonNull AppCompatImageView ivProgressState,
      @NonNull ProgressBar pb, @NonNull AppCompatTextView tvDiamondCount,
      @NonNull AppCompatTextView tvTargetCount) {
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
  public static ItemTaskCenterProgressCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no LayoutParams from a container until one is
    // set or it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCenterProgressCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs. Attaching, if asked for,
    // happens by hand below.
    View root = inflater.inflate(R.layout.x9, parent, false);
    // attachToParent true with a null parent throws at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCenterProgressCenterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the message below names exactly the
    // view that was not found.
    int id;
    // Each step breaks out on the first null, and the remaining lookups are skipped. For example,
    // if ivProgressDiamond is missing, id is R.id.Kt and the ProgressBar is never looked up.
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

      // The root is cast only here, after all children are found. A non-ConstraintLayout root with
      // all children present fails with ClassCastException, not the missing-view message.
      return new ItemTaskCenterProgressCenterBinding((ConstraintLayout) rootView, clReward,
          ivDownArrow, ivProgressContent, ivProgressDiamond, ivProgressState, pb, tvDiamondCount,
          tvTargetCount);
    }
    // getResourceName turns the failed id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
