/*
 * Binds layout R.layout.v1 under a ConstraintLayout root, holding ten required children, one of
 * which is an SVGAImageView from the svgaplayer library. Both inflate overloads inflate the
 * layout, add it to the parent if asked, and delegate to bind. bind looks up every child in a
 * fixed order and constructs the binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 礼物描述弹窗
 */
public final class DialogGiftWallDescBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final ImageView coinsIV;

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
  public final GradientTextView nameTV;

  /**
   * Typed as a plain View, so any widget class under this id satisfies the lookup. Only its
   * absence makes bind fail.
   */
  @NonNull
  public final View preView;

  @NonNull
  public final TextView wayDescTV;

  private DialogGiftWallDescBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIV,
      @NonNull ImageView coinsIV, @NonNull TextView coinsTV, @NonNull TextView confirmTV,
      @NonNull LinearLayout contentLL, @NonNull ImageView iconIV, @NonNull SVGAImageView mSVGAImage,
      @NonNull GradientTextView nameTV, @NonNull View preView, @NonNull TextView wayDescTV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.coinsIV = coinsIV;
    this.coinsTV = coinsTV;
    this.confirmTV = confirmTV;
    this.contentLL = contentLL;
    this.iconIV = iconIV;
    this.mSVGAImage = mSVGAImage;
    this.nameTV = nameTV;
    this.preView = preView;
    this.wayDescTV = wayDescTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftWallDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftWallDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, not the
    // parent. The explicit addView below then requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftWallDescBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // On the first null lookup the block is left with id holding that view's id. For example, if
    // the first four children resolve but R.id.v3 does not, the exception names R.id.v3 and no
    // later id is ever searched.
    missingId: {
      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.Q2;
      ImageView coinsIV = ViewBindings.findChildViewById(rootView, id);
      if (coinsIV == null) {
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
      // The result is assigned to SVGAImageView, so a view of another class under R.id.d8 throws
      // ClassCastException here instead of being reported as missing.
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      id = R.id.u9;
      GradientTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.za;
      View preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.Kf;
      TextView wayDescTV = ViewBindings.findChildViewById(rootView, id);
      if (wayDescTV == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // ten lookups have succeeded.
      return new DialogGiftWallDescBinding((ConstraintLayout) rootView, closeIV, coinsIV, coinsTV,
          confirmTV, contentLL, iconIV, mSVGAImage, nameTV, preView, wayDescTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
