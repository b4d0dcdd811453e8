/*
 * Keeps direct references to the eighteen named child views of the R.layout.k1 dialog under a
 * RelativeLayout root. The inflate methods build the tree from R.layout.k1 and hand it to bind,
 * which can also be called on a tree that already exists. bind resolves each child by id in a
 * fixed order. It returns a binding only when every lookup succeeds; otherwise it throws
 * NullPointerException naming the first absent id, so callers can rely on every field being
 * non-null. Several ids here, such as N2, o3, v3, U5, d8, za and Kf, are also looked up by
 * DialogDecoMedalBinding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * All fields are final and are assigned only by the private constructor, so an instance exists
 * only after bind has found every view.
 */
public final class DialogDecoPerbgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView avatarFrameNameTV;

  @NonNull
  public final View bgView;

  @NonNull
  public final CardView cardContent;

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
  public final AppCompatImageView iconIV;

  @NonNull
  public final SVGAImageView mSVGAImage;

  @NonNull
  public final View preView;

  @NonNull
  public final ConstraintLayout priceLL;

  @NonNull
  public final FrameLayout topLL;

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

  private DialogDecoPerbgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView avatarFrameNameTV, @NonNull View bgView, @NonNull CardView cardContent,
      @NonNull ImageView closeIV, @NonNull TextView coinsDescTV, @NonNull TextView coinsTV,
      @NonNull TextView confirmTV, @NonNull LinearLayout contentLL, @NonNull AppCompatImageView iconIV,
      @NonNull SVGAImageView mSVGAImage, @NonNull View preView, @NonNull ConstraintLayout priceLL,
      @NonNull FrameLayout topLL, @NonNull TextView validityDescTV, @NonNull TextView validityTV,
      @NonNull TextView wayDescTV, @NonNull ConstraintLayout wayLL, @NonNull TextView wayTV) {
    this.rootView = rootView;
    this.avatarFrameNameTV = avatarFrameNameTV;
    this.bgView = bgView;
    this.cardContent = cardContent;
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
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecoPerbgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecoPerbgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for building layout params, with attachToRoot false,
    // and is attached separately below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.k1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecoPerbgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it pointing at the view that was not found;
      // reordering these steps changes which id is reported when several are missing.
      id = R.id.A1;
      TextView avatarFrameNameTV = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameNameTV == null) {
        break missingId;
      }

      id = R.id.K1;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.j2;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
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

      // The lookup is generic and returns whatever type the variable declares, so here the view
      // with U5 must be an AppCompatImageView; a plain ImageView under that id fails with
      // ClassCastException instead of breaking out, unlike DialogDecoMedalBinding, which reads the
      // same id as ImageView.
      id = R.id.U5;
      AppCompatImageView iconIV = ViewBindings.findChildViewById(rootView, id);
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

      // Ld is read as a FrameLayout here but as a LinearLayout in DialogDecoVehicleBinding, so the
      // class checked under a shared id depends on the layout being bound.
      id = R.id.Ld;
      FrameLayout topLL = ViewBindings.findChildViewById(rootView, id);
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

      return new DialogDecoPerbgBinding((RelativeLayout) rootView, avatarFrameNameTV, bgView,
          cardContent, closeIV, coinsDescTV, coinsTV, confirmTV, contentLL, iconIV, mSVGAImage,
          preView, priceLL, topLL, validityDescTV, validityTV, wayDescTV, wayLL, wayTV);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
