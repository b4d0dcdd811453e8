/*
 * Binds the children of layout R.layout.o1 to typed final fields, using the same seven ids and
 * view types as the R.layout.n1 binding in this package. Inflation goes through the three-argument
 * inflate, which hands the tree to bind. bind checks each required child in order and builds the
 * instance only when all are present, so no field ends up null.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogDiamondsDescBinding implements ViewBinding {
  /**
   * getRoot returns this field; keeping it private leaves the root reachable only through the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final AppCompatTextView tvFreeChatTip;

  private DialogDiamondsDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmTV, @NonNull TextView contentTV,
      @NonNull ConstraintLayout contentView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivTopBg, @NonNull TextView titleTV,
      @NonNull AppCompatTextView tvFreeChatTip) {
    this.rootView = rootView;
    this.confirmTV = confirmTV;
    this.contentTV = contentTV;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.titleTV = titleTV;
    this.tvFreeChatTip = tvFreeChatTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the returned root is detached and gets no layout params from
   * a container.
   */
  @NonNull
  public static DialogDiamondsDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent only supplies layout params for the root, and the caller
   * adds the view later. In both cases the root, not the parent, is what gets bound.
   */
  @NonNull
  public static DialogDiamondsDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.o1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById searches below rootView, so a matching id on rootView itself is not
   * found. For example, a tree missing only ivTopBg passes the first four checks and breaks with
   * id = R.id.b7, and the exception names that resource; titleTV and tvFreeChatTip are never
   * looked up.
   */
  @NonNull
  public static DialogDiamondsDescBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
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

      id = R.id.G6;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.b7;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.Gd;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.ne;
      AppCompatTextView tvFreeChatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChatTip == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogDiamondsDescBinding((ConstraintLayout) rootView, confirmTV, contentTV,
          contentView, ivClose, ivTopBg, titleTV, tvFreeChatTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
