/*
 * Maps layout R.layout.S0, a ConstraintLayout root with eight required views, onto typed final
 * fields. A holder is created either through inflate, which inflates the layout and passes its
 * root to bind, or by calling bind directly on an existing view. bind checks the eight ids in a
 * fixed order and stops at the first view not found. It then throws a NullPointerException that
 * carries that id's resource name. When all eight are found, the private constructor stores them,
 * and the holder does not change afterwards.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogAccountForbiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final AppCompatTextView confirmTV;

  @NonNull
  public final TextView contentTV;

  /**
   * A nested ConstraintLayout found by R.id.z3, separate from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView diamondIV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final AppCompatImageView topBgIV;

  @NonNull
  public final ImageView warnIconIV;

  @NonNull
  public static DialogAccountForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Parent provides layout params only; attaching is a separate step. That step requires parent
    // to be non-null when attachToRoot is true.
    View root = inflater.inflate(R.layout.S0, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountForbiddenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order and the first failure wins. If both closeIV and confirmTV
      // are absent, the message names only R.id.N2.
      id = R.id.N2;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.o3;
      AppCompatTextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.y3;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.z3;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.h4;
      TextView diamondIV = ViewBindings.findChildViewById(rootView, id);
      if (diamondIV == null) {
        break missingId;
      }

      id = R.id.Gd;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.Kd;
      AppCompatImageView topBgIV = ViewBindings.findChildViewById(rootView, id);
      if (topBgIV == null) {
        break missingId;
      }

      // This is the last required view, so reaching the return means all eight lookups succeeded.
      id = R.id.Jf;
      ImageView warnIconIV = ViewBindings.findChildViewById(rootView, id);
      if (warnIconIV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogAccountForbiddenBinding((ConstraintLayout) rootView, closeIV, confirmTV,
          contentTV, contentView, diamondIV, titleTV, topBgIV, warnIconIV);
    }
    // getResourceName turns the saved int id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogAccountForbiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIV, @NonNull AppCompatTextView confirmTV,
      @NonNull TextView contentTV, @NonNull ConstraintLayout contentView,
      @NonNull TextView diamondIV, @NonNull TextView titleTV, @NonNull AppCompatImageView topBgIV,
      @NonNull ImageView warnIconIV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.confirmTV = confirmTV;
    this.contentTV = contentTV;
    this.contentView = contentView;
    this.diamondIV = diamondIV;
    this.titleTV = titleTV;
    this.topBgIV = topBgIV;
    this.warnIconIV = warnIconIV;
  }
}
