/*
 * Wraps one inflated list-item layout so callers reach each child view through a typed final field
 * instead of repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind. bind finds every required child by ID, in a fixed order,
 * and stops at the first one absent. Only bind reaches the private constructor, so every instance
 * holds a full set of non-null views under a ConstraintLayout root. A layout lacking any child
 * makes bind throw instead of returning.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class ItemRoomGiftOnlineListBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed through getRoot rather than as a public field; it is the
   * same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, assigned once in the constructor from the view bind found
   * under its ID, so it is never null after construction.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final ConstraintLayout clIdentity;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final AppCompatImageView ivIdentity;

  @NonNull
  public final AppCompatImageView ivLevelCharm;

  @NonNull
  public final AppCompatImageView ivLevelWealth;

  @NonNull
  public final AppCompatImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivMicIcon;

  @NonNull
  public final AppCompatImageView ivRideIcon;

  @NonNull
  public final AppCompatImageView ivSvip;

  @NonNull
  public final Space space10;

  @NonNull
  public final Space space20;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final Space spaceLine1;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  @NonNull
  public final AppCompatTextView tvIdentity;

  @NonNull
  public final AppCompatTextView tvMicNum;

  @NonNull
  public final AppCompatTextView tvNewTag;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final View vIdentity;

  @NonNull
  public final SexView vSex;

  /**
   * Private so that bind is the only path to an instance; it stores its arguments without checking
   * them and relies on bind having rejected nulls.
   */
  private ItemRoomGiftOnlineListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull ConstraintLayout clIdentity,
      @NonNull FlexboxLayout flexContainer, @NonNull RoundRectImageView ivAvatar,
      @NonNull AppCompatImageView ivGiftIcon, @NonNull AppCompatImageView ivIdentity,
      @NonNull AppCompatImageView ivLevelCharm, @NonNull AppCompatImageView ivLevelWealth,
      @NonNull AppCompatImageView ivMedal, @NonNull AppCompatImageView ivMicIcon,
      @NonNull AppCompatImageView ivRideIcon, @NonNull AppCompatImageView ivSvip,
      @NonNull Space space10, @NonNull Space space20, @NonNull Space spaceEnd,
      @NonNull Space spaceLine1, @NonNull AppCompatTextView tvGiftCount,
      @NonNull AppCompatTextView tvIdentity, @NonNull AppCompatTextView tvMicNum,
      @NonNull AppCompatTextView tvNewTag, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvNum, @NonNull View vIdentity, @NonNull SexView vSex) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.clIdentity = clIdentity;
    this.flexContainer = flexContainer;
    this.ivAvatar = ivAvatar;
    this.ivGiftIcon = ivGiftIcon;
    this.ivIdentity = ivIdentity;
    this.ivLevelCharm = ivLevelCharm;
    this.ivLevelWealth = ivLevelWealth;
    this.ivMedal = ivMedal;
    this.ivMicIcon = ivMicIcon;
    this.ivRideIcon = ivRideIcon;
    this.ivSvip = ivSvip;
    this.space10 = space10;
    this.space20 = space20;
    this.spaceEnd = spaceEnd;
    this.spaceLine1 = spaceLine1;
    this.tvGiftCount = tvGiftCount;
    this.tvIdentity = tvIdentity;
    this.tvMicNum = tvMicNum;
    this.tvNewTag = tvNewTag;
    this.tvNickname = tvNickname;
    this.tvNum = tvNum;
    this.vIdentity = vIdentity;
    this.vSex = vSex;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, never a fresh inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemRoomGiftOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomGiftOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it; attaching
    // is left to the next step, so the inflater itself never adds the view.
    View root = inflater.inflate(R.layout.c9, parent, false);
    // When true, parent must be non-null, since addView is called on it directly; the view is
    // attached before bind runs, so a failing bind still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose layout carries all required IDs; the root must also be a
   * ConstraintLayout, or the cast at construction fails after every lookup has succeeded.
   */
  @NonNull
  public static ItemRoomGiftOnlineListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the first missing ID, which is then reported.
    int id;
    // Normal flow never leaves this block: it either returns the finished binding or breaks to the
    // error path, so the code after it runs only on failure.
    missingId: {
      // id is set before each lookup so that, at a break, it names exactly the child not found; if
      // the first two lookups succeed and the third fails, the error reports the third ID.
      id = R.id.Q2;
      // findChildViewById searches below the root and does not match the root itself; the result
      // is cast to the declared type on assignment, so a child with the right ID but another
      // widget class throws ClassCastException rather than breaking out.
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.p7;
      ConstraintLayout clIdentity = ViewBindings.findChildViewById(rootView, id);
      if (clIdentity == null) {
        break missingId;
      }

      id = R.id.Le;
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = R.id.wo;
      RoundRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Qq;
      AppCompatImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.or;
      AppCompatImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.Lr;
      AppCompatImageView ivLevelCharm = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCharm == null) {
        break missingId;
      }

      id = R.id.Wr;
      AppCompatImageView ivLevelWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelWealth == null) {
        break missingId;
      }

      id = R.id.gs;
      AppCompatImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.os;
      AppCompatImageView ivMicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMicIcon == null) {
        break missingId;
      }

      id = R.id.Xt;
      AppCompatImageView ivRideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRideIcon == null) {
        break missingId;
      }

      id = R.id.av;
      AppCompatImageView ivSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      // Lookups run in field order, so when several children are missing only the earliest in this
      // sequence is reported.
      id = R.id.XJ;
      Space space10 = ViewBindings.findChildViewById(rootView, id);
      if (space10 == null) {
        break missingId;
      }

      id = R.id.aK;
      Space space20 = ViewBindings.findChildViewById(rootView, id);
      if (space20 == null) {
        break missingId;
      }

      id = R.id.CK;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.TK;
      Space spaceLine1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine1 == null) {
        break missingId;
      }

      id = R.id.dT;
      AppCompatTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.PT;
      AppCompatTextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.YU;
      AppCompatTextView tvMicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMicNum == null) {
        break missingId;
      }

      id = R.id.AV;
      AppCompatTextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.EV;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.MV;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.f20;
      View vIdentity = ViewBindings.findChildViewById(rootView, id);
      if (vIdentity == null) {
        break missingId;
      }

      id = R.id.o30;
      SexView vSex = ViewBindings.findChildViewById(rootView, id);
      if (vSex == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the root is cast here, so a root of another
      // type fails with ClassCastException rather than the missing-ID error.
      return new ItemRoomGiftOnlineListBinding((ConstraintLayout) rootView, barrierEnd,
          clIdentity, flexContainer, ivAvatar, ivGiftIcon, ivIdentity, ivLevelCharm,
          ivLevelWealth, ivMedal, ivMicIcon, ivRideIcon, ivSvip, space10, space20, spaceEnd,
          spaceLine1, tvGiftCount, tvIdentity, tvMicNum, tvNewTag, tvNickname, tvNum, vIdentity,
          vSex);
    }
    // Turns the numeric ID into its full resource name so the message identifies the child by name
    // rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
