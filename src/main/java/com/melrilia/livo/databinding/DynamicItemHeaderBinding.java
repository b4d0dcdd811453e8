/*
 * Wraps an inflated item header layout and exposes eighteen of its descendants as final typed
 * fields. These range from plain text and image views to project widgets, an SVGA player, a Group,
 * a Space and an untyped View. inflate builds the tree from R.layout.F6 and passes the root to
 * bind. bind resolves every id in declaration order and hands the results to the private
 * constructor. No binding is returned unless every lookup succeeds. Callers then read the public
 * fields or getRoot, and the fields never change after construction.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView;
import com.melrilia.livo.biz.baseui.widget.main.SayHiView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DynamicItemHeaderBinding implements ViewBinding {
  /**
   * bind casts the incoming root to ConstraintLayout, so this layout's root must be one; any other
   * class fails with a ClassCastException before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final ConstraintLayout clSecondLine;

  @NonNull
  public final Group groupParty;

  @NonNull
  public final RoundRectImageView imgPublisherAvatar;

  @NonNull
  public final LivePowerRoundedView imgPublisherAvatarLive;

  @NonNull
  public final SayHiView ivHi;

  @NonNull
  public final AppCompatImageView ivParty;

  @NonNull
  public final TextView locationTV;

  @NonNull
  public final SVGAImageView mSVGAImage;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView remarkTV;

  @NonNull
  public final SexView sex;

  @NonNull
  public final SexView sex2;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView tvParty;

  @NonNull
  public final ConstraintLayout userNameView;

  /**
   * Declared as plain View, so any view class under this id passes the lookup; every other field
   * here needs the matching class.
   */
  @NonNull
  public final View vPartyBg;

  /**
   * Private; every argument reaching it has already been checked non-null by bind.
   */
  private DynamicItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull ConstraintLayout clSecondLine,
      @NonNull Group groupParty, @NonNull RoundRectImageView imgPublisherAvatar,
      @NonNull LivePowerRoundedView imgPublisherAvatarLive, @NonNull SayHiView ivHi,
      @NonNull AppCompatImageView ivParty, @NonNull TextView locationTV,
      @NonNull SVGAImageView mSVGAImage, @NonNull TextView nameTV, @NonNull TextView remarkTV,
      @NonNull SexView sex, @NonNull SexView sex2, @NonNull Space spaceEnd,
      @NonNull TextView timeTV, @NonNull TextView tvParty, @NonNull ConstraintLayout userNameView,
      @NonNull View vPartyBg) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.clSecondLine = clSecondLine;
    this.groupParty = groupParty;
    this.imgPublisherAvatar = imgPublisherAvatar;
    this.imgPublisherAvatarLive = imgPublisherAvatarLive;
    this.ivHi = ivHi;
    this.ivParty = ivParty;
    this.locationTV = locationTV;
    this.mSVGAImage = mSVGAImage;
    this.nameTV = nameTV;
    this.remarkTV = remarkTV;
    this.sex = sex;
    this.sex2 = sex2;
    this.spaceEnd = spaceEnd;
    this.timeTV = timeTV;
    this.tvParty = tvParty;
    this.userNameView = userNameView;
    this.vPartyBg = vPartyBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params. Because attachToRoot is false, the returned
    // view is the header root itself, which bind requires.
    View root = inflater.inflate(R.layout.F6, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicItemHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.R1;
      // The search runs below rootView. Views nested in inner layouts such as clSecondLine or
      // userNameView are found too, but the root view itself never matches an id.
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.k8;
      ConstraintLayout clSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (clSecondLine == null) {
        break missingId;
      }

      id = R.id.hi;
      Group groupParty = ViewBindings.findChildViewById(rootView, id);
      if (groupParty == null) {
        break missingId;
      }

      id = R.id.ol;
      RoundRectImageView imgPublisherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgPublisherAvatar == null) {
        break missingId;
      }

      id = R.id.pl;
      LivePowerRoundedView imgPublisherAvatarLive = ViewBindings.findChildViewById(rootView, id);
      if (imgPublisherAvatarLive == null) {
        break missingId;
      }

      id = R.id.gr;
      // The declared type acts as a check: if the view under this id is not a SayHiView, the
      // implicit cast here throws ClassCastException.
      SayHiView ivHi = ViewBindings.findChildViewById(rootView, id);
      if (ivHi == null) {
        break missingId;
      }

      id = R.id.Ps;
      AppCompatImageView ivParty = ViewBindings.findChildViewById(rootView, id);
      if (ivParty == null) {
        break missingId;
      }

      id = R.id.Cx;
      TextView locationTV = ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.Xx;
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      id = R.id.sA;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.UE;
      TextView remarkTV = ViewBindings.findChildViewById(rootView, id);
      if (remarkTV == null) {
        break missingId;
      }

      id = R.id.fJ;
      SexView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.gJ;
      // sex and sex2 share a class but use separate ids, and both are required; a layout with only
      // one of them fails at whichever is missing first.
      SexView sex2 = ViewBindings.findChildViewById(rootView, id);
      if (sex2 == null) {
        break missingId;
      }

      id = R.id.CK;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.gO;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      id = R.id.WV;
      TextView tvParty = ViewBindings.findChildViewById(rootView, id);
      if (tvParty == null) {
        break missingId;
      }

      id = R.id.C00;
      ConstraintLayout userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.K20;
      View vPartyBg = ViewBindings.findChildViewById(rootView, id);
      if (vPartyBg == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned a view, in the same order as the
      // constructor's parameters.
      return new DynamicItemHeaderBinding((ConstraintLayout) rootView, animLiving, clSecondLine,
          groupParty, imgPublisherAvatar, imgPublisherAvatarLive, ivHi, ivParty, locationTV,
          mSVGAImage, nameTV, remarkTV, sex, sex2, spaceEnd, timeTV, tvParty, userNameView,
          vPartyBg);
    }
    // id holds the first failing lookup. For example, if both timeTV and tvParty are missing, the
    // message names timeTV's id, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
