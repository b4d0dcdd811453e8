/*
 * Keeps the ConstraintLayout root of a dialog layout together with one inner ConstraintLayout,
 * three image views and three text views, so callers can fill and wire them directly. inflate
 * creates the tree from the layout resource and calls bind. bind resolves children by id in field
 * order and returns only when all seven lookups succeed, otherwise it throws naming the first id
 * that failed. The container field is not looked up; it is the root itself, so it and getRoot
 * return the same object.
 */
package com.melrilia.livo.biz.baseui.databinding;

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

import com.melrilia.livo.biz.baseui.R;

public final class DialogVideoCompensateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatTextView confirmTV;

  /**
   * Same object as rootView. Changing its children or layout params changes the whole dialog root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public static DialogVideoCompensateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot stays false so the inflater returns the inflated root rather than parent. addView
   * does the attaching when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static DialogVideoCompensateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.L1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogVideoCompensateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatTextView confirmTV,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivTopBg,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.confirmTV = confirmTV;
    this.container = container;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivTopBg = ivTopBg;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
  }

  /**
   * Seven ids are resolved below the root. container needs no lookup and can never be reported
   * missing.
   */
  @NonNull
  public static DialogVideoCompensateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.G2;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.o3;
      AppCompatTextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      // The cast runs between the confirmTV and ivClose lookups. A root that is not a
      // ConstraintLayout fails with ClassCastException here, before the remaining five ids are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.G6;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.N6;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.b7;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.Be;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.Ce;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and container receive the same object.
      return new DialogVideoCompensateBinding((ConstraintLayout) rootView, clContent, confirmTV,
          container, ivClose, ivIcon, ivTopBg, tvMsg, tvName);
    }
    // Example: if ivIcon is absent, id still holds R.id.N6 and the message carries its full
    // resource name; ivTopBg, tvMsg and tvName are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
