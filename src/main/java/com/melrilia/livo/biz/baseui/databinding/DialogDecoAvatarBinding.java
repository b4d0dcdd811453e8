/*
 * Holds typed references to a RelativeLayout root and sixteen child views of R.layout.f1, among
 * them a CircleImageView and an SVGAImageView. Both inflate overloads inflate that layout and pass
 * its root to bind, and bind can also be called directly on a view inflated elsewhere. bind looks
 * up every child by ID in a fixed order and calls the private constructor only once all sixteen
 * are found, so a binding never exists with a view missing.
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
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogDecoAvatarBinding implements ViewBinding {
  /**
   * Same object that was passed to bind and is returned by getRoot; the cast in bind guarantees it
   * is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public view fields are final and non-null, because bind throws before reaching the
   * constructor whenever a lookup returns null.
   */
  @NonNull
  public final TextView avatarFrameNameTV;

  @NonNull
  public final CircleImageView avatarIV;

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
   * Passes a null parent, so the root's layout_ attributes are not turned into layout params and
   * the view stays detached until the caller adds it.
   */
  @NonNull
  public static DialogDecoAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecoAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root rather than parent, which
    // is what bind needs; passing parent still lets the inflater build layout params that fit that
    // container.
    View root = inflater.inflate(R.layout.f1, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogDecoAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView avatarFrameNameTV, @NonNull CircleImageView avatarIV,
      @NonNull ImageView closeIV, @NonNull TextView coinsDescTV, @NonNull TextView coinsTV,
      @NonNull TextView confirmTV, @NonNull LinearLayout contentLL,
      @NonNull SVGAImageView mSVGAImage, @NonNull View preView, @NonNull ConstraintLayout priceLL,
      @NonNull LinearLayout topLL, @NonNull TextView validityDescTV, @NonNull TextView validityTV,
      @NonNull TextView wayDescTV, @NonNull ConstraintLayout wayLL, @NonNull TextView wayTV) {
    this.rootView = rootView;
    this.avatarFrameNameTV = avatarFrameNameTV;
    this.avatarIV = avatarIV;
    this.closeIV = closeIV;
    this.coinsDescTV = coinsDescTV;
    this.coinsTV = coinsTV;
    this.confirmTV = confirmTV;
    this.contentLL = contentLL;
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

  /**
   * Builds the binding from an existing view without inflating anything; each child is found
   * through ViewBindings.findChildViewById, which returns null when no descendant has that ID.
   */
  @NonNull
  public static DialogDecoAvatarBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and reaches the throw below with id holding
    // the ID whose lookup failed. Lookups run in the listed order and stop at the first miss, so
    // if R.id.A1 and R.id.N2 are both absent, only the A1 name is reported.
    missingId: {
      id = R.id.A1;
      TextView avatarFrameNameTV = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameNameTV == null) {
        break missingId;
      }

      id = R.id.B1;
      CircleImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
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

      // The cast to RelativeLayout runs only after all sixteen lookups, so a root of another type
      // that still has every ID throws ClassCastException instead of the missing-view error.
      return new DialogDecoAvatarBinding((RelativeLayout) rootView, avatarFrameNameTV, avatarIV,
          closeIV, coinsDescTV, coinsTV, confirmTV, contentLL, mSVGAImage, preView, priceLL, topLL,
          validityDescTV, validityTV, wayDescTV, wayLL, wayTV);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the exact
    // ID the hierarchy lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
