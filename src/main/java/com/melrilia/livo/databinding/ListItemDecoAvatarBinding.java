/*
 * Binds a decoration list item whose root is a LinearLayout holding thirteen child views: images,
 * an SVGA animation view, a plain background view, a buy row, a selection frame and several text
 * views. Views come from R.layout.Ca through the inflate overloads, or from any existing view
 * passed to bind. bind finds each child by ID in field order and aborts with a
 * NullPointerException naming the first ID it cannot find. Only a fully resolved set reaches the
 * private constructor, so no field on a returned binding is null.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ListItemDecoAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarFrameIV;

  @NonNull
  public final RoundRectImageView avatarIV;

  @NonNull
  public final View bgView;

  @NonNull
  public final LinearLayout buyLL;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView foreverTV;

  @NonNull
  public final TextView isNewTV;

  @NonNull
  public final SVGAImageView mSVGAImage;

  @NonNull
  public final TextView moneyTV;

  @NonNull
  public final FrameLayout selectedView;

  @NonNull
  public final TextView termTV;

  @NonNull
  public final TextView usedTimeTV;

  @NonNull
  public final TextView wayTV;

  /**
   * Only bind calls this, with arguments in the same order as the fields, after every lookup has
   * succeeded.
   */
  private ListItemDecoAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarFrameIV, @NonNull RoundRectImageView avatarIV,
      @NonNull View bgView, @NonNull LinearLayout buyLL, @NonNull TextView contentTV,
      @NonNull TextView foreverTV, @NonNull TextView isNewTV, @NonNull SVGAImageView mSVGAImage,
      @NonNull TextView moneyTV, @NonNull FrameLayout selectedView, @NonNull TextView termTV,
      @NonNull TextView usedTimeTV, @NonNull TextView wayTV) {
    this.rootView = rootView;
    this.avatarFrameIV = avatarFrameIV;
    this.avatarIV = avatarIV;
    this.bgView = bgView;
    this.buyLL = buyLL;
    this.contentTV = contentTV;
    this.foreverTV = foreverTV;
    this.isNewTV = isNewTV;
    this.mSVGAImage = mSVGAImage;
    this.moneyTV = moneyTV;
    this.selectedView = selectedView;
    this.termTV = termTV;
    this.usedTimeTV = usedTimeTV;
    this.wayTV = wayTV;
  }

  @NonNull
  public static ListItemDecoAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDecoAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though attach is false here; addView runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.Ca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDecoAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the next ID before its lookup, so a break leaves id as the first unresolved
    // one. With w2 through Ze found and bn missing, for example, the search ends there and the
    // message names bn.
    missingId: {
      id = R.id.w2;
      ImageView avatarFrameIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameIV == null) {
        break missingId;
      }

      id = R.id.y2;
      RoundRectImageView avatarIV = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.j3;
      // No cast here, so the bj3 lookup accepts a view of any type; only its absence stops
      // binding.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.a5;
      LinearLayout buyLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyLL == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView contentTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.Ze;
      TextView foreverTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (foreverTV == null) {
        break missingId;
      }

      id = R.id.bn;
      TextView isNewTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (isNewTV == null) {
        break missingId;
      }

      id = R.id.Xx;
      // SVGAImageView comes from the svgaplayer library; if the Xx view is another type, this cast
      // throws ClassCastException rather than the missing-view exception.
      SVGAImageView mSVGAImage = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      id = R.id.vz;
      TextView moneyTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTV == null) {
        break missingId;
      }

      id = R.id.II;
      FrameLayout selectedView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.uN;
      TextView termTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termTV == null) {
        break missingId;
      }

      id = R.id.A00;
      TextView usedTimeTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usedTimeTV == null) {
        break missingId;
      }

      id = R.id.V40;
      TextView wayTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wayTV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here even though every
      // child was found.
      return new ListItemDecoAvatarBinding((LinearLayout) rootView, avatarFrameIV, avatarIV, bgView,
          buyLL, contentTV, foreverTV, isNewTV, mSVGAImage, moneyTV, selectedView, termTV,
          usedTimeTV, wayTV);
    }
    // The message carries the resource name of the failing ID, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
