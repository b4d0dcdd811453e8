/*
 * Gives typed access to the fifteen required children of a view inflated from R.layout.Mc, whose
 * root is a SquareConstraintLayout. Either inflate overload creates the tree and hands it to bind,
 * and bind can also take a root inflated elsewhere. bind looks up each child by id in a fixed
 * order and leaves the labeled block at the first null. Otherwise it passes every view to the
 * private constructor, which only stores them in final fields.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.main.MainRoomTagView;
import com.melrilia.livo.biz.baseui.widget.main.SquareConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class PartySubItemCardBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; its type means bind only accepts roots that are
   * SquareConstraintLayout instances.
   */
  @NonNull
  private final SquareConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final AppCompatImageView ivBgImage;

  @NonNull
  public final AppCompatImageView ivBgImagePlaceholder;

  @NonNull
  public final AppCompatImageView ivBgImagePlaceholderImage;

  @NonNull
  public final AppCompatImageView ivPkStateBg;

  /**
   * Looked up under R.id.Xx, separate from svgaPkState under R.id.EM, so the two SVGAImageView
   * fields refer to different views.
   */
  @NonNull
  public final SVGAImageView mSVGAImage;

  @NonNull
  public final LottieAnimationView partyLuckyBagIV;

  @NonNull
  public final AppCompatTextView partyName;

  @NonNull
  public final LottieAnimationView partyRedPacketIV;

  @NonNull
  public final Space spaceTop4;

  @NonNull
  public final SVGAImageView svgaPkState;

  @NonNull
  public final MainRoomTagView tagView;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vMaskTop;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all
   * fifteen lookups returned non-null views.
   */
  private PartySubItemCardBinding(@NonNull SquareConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull AppCompatImageView ivBgImage,
      @NonNull AppCompatImageView ivBgImagePlaceholder,
      @NonNull AppCompatImageView ivBgImagePlaceholderImage,
      @NonNull AppCompatImageView ivPkStateBg, @NonNull SVGAImageView mSVGAImage,
      @NonNull LottieAnimationView partyLuckyBagIV, @NonNull AppCompatTextView partyName,
      @NonNull LottieAnimationView partyRedPacketIV, @NonNull Space spaceTop4,
      @NonNull SVGAImageView svgaPkState, @NonNull MainRoomTagView tagView,
      @NonNull AppCompatTextView tvCount, @NonNull View vMask, @NonNull View vMaskTop) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.ivBgImage = ivBgImage;
    this.ivBgImagePlaceholder = ivBgImagePlaceholder;
    this.ivBgImagePlaceholderImage = ivBgImagePlaceholderImage;
    this.ivPkStateBg = ivPkStateBg;
    this.mSVGAImage = mSVGAImage;
    this.partyLuckyBagIV = partyLuckyBagIV;
    this.partyName = partyName;
    this.partyRedPacketIV = partyRedPacketIV;
    this.spaceTop4 = spaceTop4;
    this.svgaPkState = svgaPkState;
    this.tagView = tagView;
    this.tvCount = tvCount;
    this.vMask = vMask;
    this.vMaskTop = vMaskTop;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static PartySubItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartySubItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.Mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PartySubItemCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it lives outside the labeled block so that, after a
    // break, it still refers to the missing view.
    int id;
    missingId: {
      id = R.id.R1;
      // The generic return is cast at this assignment, so a view with this id but another type
      // throws ClassCastException rather than counting as missing.
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.Ho;
      AppCompatImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.Io;
      AppCompatImageView ivBgImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.Jo;
      AppCompatImageView ivBgImagePlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImagePlaceholderImage == null) {
        break missingId;
      }

      id = R.id.kt;
      AppCompatImageView ivPkStateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPkStateBg == null) {
        break missingId;
      }

      id = R.id.Xx;
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      id = R.id.tC;
      LottieAnimationView partyLuckyBagIV = ViewBindings.findChildViewById(rootView, id);
      if (partyLuckyBagIV == null) {
        break missingId;
      }

      id = R.id.wC;
      AppCompatTextView partyName = ViewBindings.findChildViewById(rootView, id);
      if (partyName == null) {
        break missingId;
      }

      id = R.id.uC;
      LottieAnimationView partyRedPacketIV = ViewBindings.findChildViewById(rootView, id);
      if (partyRedPacketIV == null) {
        break missingId;
      }

      id = R.id.lL;
      Space spaceTop4 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop4 == null) {
        break missingId;
      }

      id = R.id.EM;
      SVGAImageView svgaPkState = ViewBindings.findChildViewById(rootView, id);
      if (svgaPkState == null) {
        break missingId;
      }

      id = R.id.qN;
      MainRoomTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.YR;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.x20;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.z20;
      View vMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (vMaskTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException when the root
      // is not a SquareConstraintLayout.
      return new PartySubItemCardBinding((SquareConstraintLayout) rootView, animLiving, ivBgImage,
          ivBgImagePlaceholder, ivBgImagePlaceholderImage, ivPkStateBg, mSVGAImage,
          partyLuckyBagIV, partyName, partyRedPacketIV, spaceTop4, svgaPkState, tagView, tvCount,
          vMask, vMaskTop);
    }
    // Only reached by a break, so the first absent view in lookup order is the one reported: with
    // ivBgImage and vMask both missing, the name of R.id.Ho appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
