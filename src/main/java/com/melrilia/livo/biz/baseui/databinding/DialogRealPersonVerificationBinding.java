/*
 * Turns one layout resource into an object holding typed references to its root and seven child
 * views. Both inflate overloads build the tree and pass its root to bind. bind looks the children
 * up by id in a fixed order and calls the private constructor only when all of them are found.
 * Callers then read the final fields directly instead of searching the tree again.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogRealPersonVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final AppCompatImageView ivVerBg;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvVerMsg;

  @NonNull
  public final AppCompatTextView tvVerTitle;

  /**
   * Reached only from bind after every lookup has succeeded, so each field is set once and is
   * never null.
   */
  private DialogRealPersonVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIV, @NonNull AppCompatImageView ivVerBg,
      @NonNull Space spaceBottom, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvVerMsg,
      @NonNull AppCompatTextView tvVerTitle) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.ivVerBg = ivVerBg;
    this.spaceBottom = spaceBottom;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvVerMsg = tvVerMsg;
    this.tvVerTitle = tvVerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealPersonVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the resource are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealPersonVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.D1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealPersonVerificationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.N2;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.c7;
      AppCompatImageView ivVerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVerBg == null) {
        break missingId;
      }

      id = R.id.jc;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.ce;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.je;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.Ue;
      AppCompatTextView tvVerMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVerMsg == null) {
        break missingId;
      }

      id = R.id.Ve;
      AppCompatTextView tvVerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new DialogRealPersonVerificationBinding((ConstraintLayout) rootView, closeIV, ivVerBg,
          spaceBottom, tvCancel, tvConfirm, tvVerMsg, tvVerTitle);
    }
    // Reached only by a break, with id holding the constant of the first view not found. If
    // closeIV is found but ivVerBg is not, id is R.id.c7 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
