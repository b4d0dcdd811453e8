/*
 * Maps a RelativeLayout root and seventeen child views of R.layout.h1 to final fields. Unlike the
 * two bindings above, it binds no SVGAImageView and no view at R.id.A1. It adds an ImageView at
 * R.id.wa, a FrameLayout at R.id.vf and a TextView at R.id.wf. The inflate overloads feed the
 * inflated root into bind, and only bind constructs instances, after it has found every child.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogDecoEntryEffectBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * None of these public views can be null, since construction happens only after bind has found
   * all of them.
   */
  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView coinsDescTV;

  @NonNull
  public final TextView coinsTV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final ImageView playIV;

  @NonNull
  public final View preView;

  @NonNull
  public final ConstraintLayout priceLL;

  @NonNull
  public final LinearLayout topLL;

  @NonNull
  public final TextView validityDescTV;

  @NonNull
  public final TextView validityTV;

  @NonNull
  public final FrameLayout vehicleFL;

  @NonNull
  public final TextView vehicleNameTV;

  @NonNull
  public final TextView wayDescTV;

  @NonNull
  public final ConstraintLayout wayLL;

  @NonNull
  public final TextView wayTV;

  /**
   * The no-parent form leaves the result unattached and drops the layout params that the root's
   * layout_ attributes would have produced.
   */
  @NonNull
  public static DialogDecoEntryEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecoEntryEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the call returns the layout root, not parent, for bind;
    // parent is still used to create matching layout params.
    View root = inflater.inflate(R.layout.h1, parent, false);
    // parent must be non-null when this flag is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogDecoEntryEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIV, @NonNull TextView coinsDescTV, @NonNull TextView coinsTV,
      @NonNull TextView confirmTV, @NonNull LinearLayout contentLL, @NonNull ImageView iconIV,
      @NonNull ImageView playIV, @NonNull View preView, @NonNull ConstraintLayout priceLL,
      @NonNull LinearLayout topLL, @NonNull TextView validityDescTV, @NonNull TextView validityTV,
      @NonNull FrameLayout vehicleFL, @NonNull TextView vehicleNameTV,
      @NonNull TextView wayDescTV, @NonNull ConstraintLayout wayLL, @NonNull TextView wayTV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.coinsDescTV = coinsDescTV;
    this.coinsTV = coinsTV;
    this.confirmTV = confirmTV;
    this.contentLL = contentLL;
    this.iconIV = iconIV;
    this.playIV = playIV;
    this.preView = preView;
    this.priceLL = priceLL;
    this.topLL = topLL;
    this.validityDescTV = validityDescTV;
    this.validityTV = validityTV;
    this.vehicleFL = vehicleFL;
    this.vehicleNameTV = vehicleNameTV;
    this.wayDescTV = wayDescTV;
    this.wayLL = wayLL;
    this.wayTV = wayTV;
  }

  /**
   * Binds an already inflated view; findChildViewById searches rootView's descendants and yields
   * null for an ID that none of them carries.
   */
  @NonNull
  public static DialogDecoEntryEffectBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this block past the return, leaving id on the failed ID for the
    // throw below. Checks stop at the first absent ID, so with R.id.wa and R.id.wf both missing,
    // the message names only wa.
    missingId: {
      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.P2;
      TextView coinsDescTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsDescTV == null) {
        break missingId;
      }

      id = R.id.S2;
      TextView coinsTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsTV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.U5;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.wa;
      ImageView playIV = ViewBindings.findChildViewById(rootView, id);
      if (playIV == null) {
        break missingId;
      }

      id = R.id.za;
      View preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.Ba;
      ConstraintLayout priceLL = ViewBindings.findChildViewById(rootView, id);
      if (priceLL == null) {
        break missingId;
      }

      id = R.id.Ld;
      LinearLayout topLL = ViewBindings.findChildViewById(rootView, id);
      if (topLL == null) {
        break missingId;
      }

      id = R.id.tf;
      TextView validityDescTV = ViewBindings.findChildViewById(rootView, id);
      if (validityDescTV == null) {
        break missingId;
      }

      id = R.id.uf;
      TextView validityTV = ViewBindings.findChildViewById(rootView, id);
      if (validityTV == null) {
        break missingId;
      }

      id = R.id.vf;
      FrameLayout vehicleFL = ViewBindings.findChildViewById(rootView, id);
      if (vehicleFL == null) {
        break missingId;
      }

      id = R.id.wf;
      TextView vehicleNameTV = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameTV == null) {
        break missingId;
      }

      id = R.id.Kf;
      TextView wayDescTV = ViewBindings.findChildViewById(rootView, id);
      if (wayDescTV == null) {
        break missingId;
      }

      id = R.id.Lf;
      ConstraintLayout wayLL = ViewBindings.findChildViewById(rootView, id);
      if (wayLL == null) {
        break missingId;
      }

      id = R.id.Mf;
      TextView wayTV = ViewBindings.findChildViewById(rootView, id);
      if (wayTV == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all seventeen lookups, so a differently typed root
      // that has every ID still throws ClassCastException here.
      return new DialogDecoEntryEffectBinding((RelativeLayout) rootView, closeIV, coinsDescTV,
          coinsTV, confirmTV, contentLL, iconIV, playIV, preView, priceLL, topLL, validityDescTV,
          validityTV, vehicleFL, vehicleNameTV, wayDescTV, wayLL, wayTV);
    }
    // Resolves the failing ID to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
