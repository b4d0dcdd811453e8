/*
 * Gives typed access to a RelativeLayout root and sixteen child views of R.layout.g1. It differs
 * from DialogDecoAvatarBinding by binding an ImageView at R.id.U5 instead of a CircleImageView at
 * R.id.B1. Both inflate overloads hand the inflated root to bind, which can also take a view
 * inflated elsewhere. bind resolves all sixteen IDs before the private constructor runs, so a
 * partly filled binding is never created.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogDecoBubbleBinding implements ViewBinding {
  /**
   * getRoot returns this reference, which is the very view given to bind, typed by the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView avatarFrameNameTV;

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
  public final SVGAImageView mSVGAImage;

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
  public final TextView wayDescTV;

  @NonNull
  public final ConstraintLayout wayLL;

  @NonNull
  public final TextView wayTV;

  /**
   * Uses a null parent, so the view comes back detached and the root element's layout_ attributes
   * produce no layout params.
   */
  @NonNull
  public static DialogDecoBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecoBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params. With attach false it returns the
    // layout root itself, which bind expects, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.g1, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is invoked on
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogDecoBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView avatarFrameNameTV, @NonNull ImageView closeIV,
      @NonNull TextView coinsDescTV, @NonNull TextView coinsTV, @NonNull TextView confirmTV,
      @NonNull LinearLayout contentLL, @NonNull ImageView iconIV,
      @NonNull SVGAImageView mSVGAImage, @NonNull View preView, @NonNull ConstraintLayout priceLL,
      @NonNull LinearLayout topLL, @NonNull TextView validityDescTV, @NonNull TextView validityTV,
      @NonNull TextView wayDescTV, @NonNull ConstraintLayout wayLL, @NonNull TextView wayTV) {
    this.rootView = rootView;
    this.avatarFrameNameTV = avatarFrameNameTV;
    this.closeIV = closeIV;
    this.coinsDescTV = coinsDescTV;
    this.coinsTV = coinsTV;
    this.confirmTV = confirmTV;
    this.contentLL = contentLL;
    this.iconIV = iconIV;
    this.mSVGAImage = mSVGAImage;
    this.preView = preView;
    this.priceLL = priceLL;
    this.topLL = topLL;
    this.validityDescTV = validityDescTV;
    this.validityTV = validityTV;
    this.wayDescTV = wayDescTV;
    this.wayLL = wayLL;
    this.wayTV = wayTV;
  }

  @NonNull
  public static DialogDecoBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw with id set to the failing ID. Because checks stop at the first miss, a hierarchy
    // lacking both R.id.N2 and R.id.Mf reports only N2.
    missingId: {
      id = R.id.A1;
      TextView avatarFrameNameTV = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameNameTV == null) {
        break missingId;
      }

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

      id = R.id.d8;
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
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

      // rootView is cast here, after the lookups, so a root that is not a RelativeLayout but
      // carries all sixteen IDs fails with ClassCastException rather than the message below.
      return new DialogDecoBubbleBinding((RelativeLayout) rootView, avatarFrameNameTV, closeIV,
          coinsDescTV, coinsTV, confirmTV, contentLL, iconIV, mSVGAImage, preView, priceLL, topLL,
          validityDescTV, validityTV, wayDescTV, wayLL, wayTV);
    }
    // The resource name of id, in package:type/entry form, is appended so the exception points to
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
