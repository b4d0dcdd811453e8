/*
 * Wraps an inflated profile card layout, whose root is a ConstraintLayout, in 23 typed references
 * to required children. These include images, text views, a nested ConstraintLayout pair, a
 * FlexboxLayout, a RecyclerView, a SexView and three Space views. Both inflate overloads lead into
 * bind, which looks the children up one by one in a fixed order. Only when all 23 are present does
 * bind call the private constructor. Otherwise it throws, naming the first absent id. The
 * references are final and set once, so a binding always reflects the view tree it was built from.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;
import com.melrilia.livo.biz.im.R;

public final class BizImProfileCardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete ConstraintLayout type, so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView avatarIV;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final TextView heightTV;

  @NonNull
  public final AppCompatImageView ivLevelBroker;

  @NonNull
  public final AppCompatImageView ivLevelCharm;

  @NonNull
  public final AppCompatImageView ivLevelWealth;

  @NonNull
  public final AppCompatImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final AppCompatImageView ivSvip;

  @NonNull
  public final TextView locationTV;

  @NonNull
  public final TextView nickNameTV;

  @NonNull
  public final ConstraintLayout profileNameView;

  @NonNull
  public final TextView remarkTV;

  @NonNull
  public final RecyclerView rvImageWall;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final TextView signTV;

  @NonNull
  public final Space spaceEnd16;

  @NonNull
  public final Space spaceLine1;

  @NonNull
  public final Space spaceLineEnd;

  @NonNull
  public final AppCompatImageView verifyIV;

  @NonNull
  public final TextView weightTV;

  /**
   * Private, and called only from bind after all 23 lookups succeed. The argument order must match
   * the order of the fields being assigned, because many parameters share a type: nine are
   * TextView and seven are AppCompatImageView, so swapping two of them still compiles.
   */
  private BizImProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView avatarIV, @NonNull ConstraintLayout clUserInfo,
      @NonNull FlexboxLayout flexContainer, @NonNull TextView heightTV,
      @NonNull AppCompatImageView ivLevelBroker, @NonNull AppCompatImageView ivLevelCharm,
      @NonNull AppCompatImageView ivLevelWealth, @NonNull AppCompatImageView ivMedal,
      @NonNull AppCompatImageView ivPlaceholder, @NonNull ImageView ivRightArrow,
      @NonNull AppCompatImageView ivSvip, @NonNull TextView locationTV,
      @NonNull TextView nickNameTV, @NonNull ConstraintLayout profileNameView,
      @NonNull TextView remarkTV, @NonNull RecyclerView rvImageWall, @NonNull SexView sexView,
      @NonNull TextView signTV, @NonNull Space spaceEnd16, @NonNull Space spaceLine1,
      @NonNull Space spaceLineEnd, @NonNull AppCompatImageView verifyIV, @NonNull TextView weightTV) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.clUserInfo = clUserInfo;
    this.flexContainer = flexContainer;
    this.heightTV = heightTV;
    this.ivLevelBroker = ivLevelBroker;
    this.ivLevelCharm = ivLevelCharm;
    this.ivLevelWealth = ivLevelWealth;
    this.ivMedal = ivMedal;
    this.ivPlaceholder = ivPlaceholder;
    this.ivRightArrow = ivRightArrow;
    this.ivSvip = ivSvip;
    this.locationTV = locationTV;
    this.nickNameTV = nickNameTV;
    this.profileNameView = profileNameView;
    this.remarkTV = remarkTV;
    this.rvImageWall = rvImageWall;
    this.sexView = sexView;
    this.signTV = signTV;
    this.spaceEnd16 = spaceEnd16;
    this.spaceLine1 = spaceLine1;
    this.spaceLineEnd = spaceLineEnd;
    this.verifyIV = verifyIV;
    this.weightTV = weightTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the returned view is the card's own root rather than
    // the parent. If attachToParent is true, parent must be non-null because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so the lookups run on the same tree whether or not it
    // was added to the parent.
    return bind(root);
  }

  @NonNull
  public static BizImProfileCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order written here, which decides which id is reported when several are
    // absent. For example, if both nickNameTV and weightTV were missing, only nickNameTV's id
    // appears in the exception, because its check comes first and breaks out.
    missingId: {
      id = R.id.L1;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id. A null result for any of these ids fails the whole bind.
      RoundRectImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.n4;
      // clUserInfo and profileNameView are both ConstraintLayout children, found as descendants of
      // the root no matter how deeply they are nested.
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.w7;
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = R.id.U9;
      TextView heightTV = ViewBindings.findChildViewById(rootView, id);
      if (heightTV == null) {
        break missingId;
      }

      id = R.id.mc;
      AppCompatImageView ivLevelBroker = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBroker == null) {
        break missingId;
      }

      id = R.id.nc;
      AppCompatImageView ivLevelCharm = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCharm == null) {
        break missingId;
      }

      id = R.id.oc;
      AppCompatImageView ivLevelWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelWealth == null) {
        break missingId;
      }

      id = R.id.qc;
      AppCompatImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.xc;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.Ec;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.Oc;
      AppCompatImageView ivSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      id = R.id.Zd;
      TextView locationTV = ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.Wf;
      TextView nickNameTV = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTV == null) {
        break missingId;
      }

      id = R.id.Dh;
      ConstraintLayout profileNameView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameView == null) {
        break missingId;
      }

      id = R.id.Xh;
      TextView remarkTV = ViewBindings.findChildViewById(rootView, id);
      if (remarkTV == null) {
        break missingId;
      }

      id = R.id.Li;
      // The RecyclerView is only located here; no adapter or layout manager is attached by this
      // class.
      RecyclerView rvImageWall = ViewBindings.findChildViewById(rootView, id);
      if (rvImageWall == null) {
        break missingId;
      }

      id = R.id.Nj;
      // SexView is a project widget; bind only requires that a view with this id exists and casts
      // it to SexView.
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.Rj;
      TextView signTV = ViewBindings.findChildViewById(rootView, id);
      if (signTV == null) {
        break missingId;
      }

      id = R.id.nk;
      // The three Space children are required like the visible views, so removing one from the
      // layout makes bind throw even though it draws nothing.
      Space spaceEnd16 = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd16 == null) {
        break missingId;
      }

      id = R.id.pk;
      Space spaceLine1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine1 == null) {
        break missingId;
      }

      id = R.id.qk;
      Space spaceLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceLineEnd == null) {
        break missingId;
      }

      id = R.id.sp;
      AppCompatImageView verifyIV = ViewBindings.findChildViewById(rootView, id);
      if (verifyIV == null) {
        break missingId;
      }

      id = R.id.Sp;
      TextView weightTV = ViewBindings.findChildViewById(rootView, id);
      if (weightTV == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; a different root type raises
      // ClassCastException at this point.
      return new BizImProfileCardBinding((ConstraintLayout) rootView, avatarIV, clUserInfo,
          flexContainer, heightTV, ivLevelBroker, ivLevelCharm, ivLevelWealth, ivMedal, ivPlaceholder,
          ivRightArrow, ivSvip, locationTV, nickNameTV, profileNameView, remarkTV, rvImageWall,
          sexView, signTV, spaceEnd16, spaceLine1, spaceLineEnd, verifyIV, weightTV);
    }
    // Reached only after a break, with id left at the failing lookup. getResourceName gives the
    // readable package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
