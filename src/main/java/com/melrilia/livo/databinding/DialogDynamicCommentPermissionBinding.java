/*
 * Binds layout R.layout.C4 to public fields: an AppCompatTextView title, paired action text views
 * and check image views, a confirm text view, two ConstraintLayouts and two plain views. Both
 * inflate overloads end in bind, which reads ten children by id in a fixed order. It returns an
 * instance only if all ten are present. container is not a separate child but the root itself, the
 * same object getRoot returns.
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

/**
 * Fields are final and set once, so binding a different view tree needs a fresh bind call.
 */
@SuppressWarnings("ALL")
public final class DialogDynamicCommentPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionTitle;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivAction1Check;

  @NonNull
  public final AppCompatImageView ivAction2Check;

  @NonNull
  public final ConstraintLayout rvMsgActions;

  @NonNull
  public final AppCompatTextView tvAction1;

  @NonNull
  public final AppCompatTextView tvAction2;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vMask;

  private DialogDynamicCommentPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionTitle, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivAction1Check,
      @NonNull AppCompatImageView ivAction2Check, @NonNull ConstraintLayout rvMsgActions,
      @NonNull AppCompatTextView tvAction1, @NonNull AppCompatTextView tvAction2,
      @NonNull AppCompatTextView tvConfirm, @NonNull View vBottom, @NonNull View vMask) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.clContent = clContent;
    this.container = container;
    this.ivAction1Check = ivAction1Check;
    this.ivAction2Check = ivAction2Check;
    this.rvMsgActions = rvMsgActions;
    this.tvAction1 = tvAction1;
    this.tvAction2 = tvAction2;
    this.tvConfirm = tvConfirm;
    this.vBottom = vBottom;
    this.vMask = vMask;
  }

  /**
   * With no parent, the inflater has no container to derive layout params from, so the root's size
   * attributes from the layout are not turned into params here.
   */
  @NonNull
  public static DialogDynamicCommentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicCommentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. False there makes inflate return the
    // inflated root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.C4, parent, false);
    // When true, parent must not be null, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicCommentPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.g1;
      AppCompatTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root is taken as container without any lookup, so it can never cause a missing-id
      // break. The cast throws ClassCastException if the root is not a ConstraintLayout. Because
      // it runs after the first two lookups, a missing R.id.g1 or R.id.Z6 is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Un;
      AppCompatImageView ivAction1Check = ViewBindings.findChildViewById(rootView, id);
      if (ivAction1Check == null) {
        break missingId;
      }

      id = R.id.Vn;
      AppCompatImageView ivAction2Check = ViewBindings.findChildViewById(rootView, id);
      if (ivAction2Check == null) {
        break missingId;
      }

      id = R.id.aH;
      // The result is assigned to a ConstraintLayout. If the view under this id is of another
      // type, the assignment throws ClassCastException rather than breaking out.
      ConstraintLayout rvMsgActions = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgActions == null) {
        break missingId;
      }

      id = R.id.EP;
      AppCompatTextView tvAction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction1 == null) {
        break missingId;
      }

      id = R.id.FP;
      AppCompatTextView tvAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction2 == null) {
        break missingId;
      }

      id = R.id.QR;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.w10;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.x20;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      return new DialogDynamicCommentPermissionBinding((ConstraintLayout) rootView, actionTitle,
          clContent, container, ivAction1Check, ivAction2Check, rvMsgActions, tvAction1, tvAction2,
          tvConfirm, vBottom, vMask);
    }
    // getResourceName turns the saved int id into its full package:type/name form for the message.
    // id always holds a value here because every break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
