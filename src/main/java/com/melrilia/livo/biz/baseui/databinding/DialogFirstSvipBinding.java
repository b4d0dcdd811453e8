/*
 * Holds typed references to the sixteen required child views of layout R.layout.t1 under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and hand the root to bind.
 * bind can also be called directly on an inflated view. bind resolves each child by id in
 * declaration order and constructs the binding only after all sixteen lookups succeed, so a
 * returned instance never has a null field.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogFirstSvipBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its declared type matches the cast that bind applies to the view it is
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final ImageView avatarIV;

  @NonNull
  public final GradientTextView chargeTV;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView hoursTV;

  @NonNull
  public final TextView hoursTextTV;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final GradientTextView labelTV;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final TextView minutesTV;

  @NonNull
  public final TextView minutesTextTV;

  @NonNull
  public final TextView morePrivilegeTV;

  @NonNull
  public final TextView secondsTV;

  @NonNull
  public final TextView secondsTextTV;

  @NonNull
  public final TextView tipsTV;

  @NonNull
  public final TextView titleTV;

  private DialogFirstSvipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIV,
      @NonNull ImageView avatarIV, @NonNull GradientTextView chargeTV,
      @NonNull FrameLayout container, @NonNull TextView hoursTV, @NonNull TextView hoursTextTV,
      @NonNull AppCompatImageView ivClose, @NonNull GradientTextView labelTV,
      @NonNull RecyclerView mList, @NonNull TextView minutesTV, @NonNull TextView minutesTextTV,
      @NonNull TextView morePrivilegeTV, @NonNull TextView secondsTV,
      @NonNull TextView secondsTextTV, @NonNull TextView tipsTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.avatarIV = avatarIV;
    this.chargeTV = chargeTV;
    this.container = container;
    this.hoursTV = hoursTV;
    this.hoursTextTV = hoursTextTV;
    this.ivClose = ivClose;
    this.labelTV = labelTV;
    this.mList = mList;
    this.minutesTV = minutesTV;
    this.minutesTextTV = minutesTextTV;
    this.morePrivilegeTV = morePrivilegeTV;
    this.secondsTV = secondsTV;
    this.secondsTextTV = secondsTextTV;
    this.tipsTV = tipsTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstSvipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against a
    // container until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent instead of
    // the inflated root. The manual addView then attaches it, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstSvipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it was searching
    // for, so the exception below names the first missing view in this order. For example, if only
    // titleTV is missing, all fifteen earlier lookups succeed and the block exits with id equal to
    // R.id.Gd.
    missingId: {
      id = R.id.p1;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.B1;
      ImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      // R.id.t2 is also bound as a plain TextView in DialogFirstChargeTestBinding. Here the result
      // is assigned to a GradientTextView, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than taking the missing-view path.
      id = R.id.t2;
      GradientTextView chargeTV = ViewBindings.findChildViewById(rootView, id);
      if (chargeTV == null) {
        break missingId;
      }

      id = R.id.r3;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.R5;
      TextView hoursTV = ViewBindings.findChildViewById(rootView, id);
      if (hoursTV == null) {
        break missingId;
      }

      id = R.id.S5;
      TextView hoursTextTV = ViewBindings.findChildViewById(rootView, id);
      if (hoursTextTV == null) {
        break missingId;
      }

      id = R.id.G6;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.g7;
      GradientTextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      // R.id.Z7 also names mList in DialogFirstChargeTestBinding. The search covers only rootView
      // and its descendants, so the same id in a different layout does not collide.
      id = R.id.Z7;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.H8;
      TextView minutesTV = ViewBindings.findChildViewById(rootView, id);
      if (minutesTV == null) {
        break missingId;
      }

      id = R.id.I8;
      TextView minutesTextTV = ViewBindings.findChildViewById(rootView, id);
      if (minutesTextTV == null) {
        break missingId;
      }

      id = R.id.R8;
      TextView morePrivilegeTV = ViewBindings.findChildViewById(rootView, id);
      if (morePrivilegeTV == null) {
        break missingId;
      }

      id = R.id.Lb;
      TextView secondsTV = ViewBindings.findChildViewById(rootView, id);
      if (secondsTV == null) {
        break missingId;
      }

      id = R.id.Mb;
      TextView secondsTextTV = ViewBindings.findChildViewById(rootView, id);
      if (secondsTextTV == null) {
        break missingId;
      }

      id = R.id.Cd;
      TextView tipsTV = ViewBindings.findChildViewById(rootView, id);
      if (tipsTV == null) {
        break missingId;
      }

      id = R.id.Gd;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after every
      // child lookup has succeeded.
      return new DialogFirstSvipBinding((ConstraintLayout) rootView, arrowIV, avatarIV, chargeTV,
          container, hoursTV, hoursTextTV, ivClose, labelTV, mList, minutesTV, minutesTextTV,
          morePrivilegeTV, secondsTV, secondsTextTV, tipsTV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
