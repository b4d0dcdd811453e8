/*
 * Inflates or wraps a ConstraintLayout-rooted view tree and binds nine descendants, found by id,
 * to final typed fields. Each inflate overload funnels into bind, which resolves ids in field
 * order and stops at the first miss with an exception, so the constructor only ever receives nine
 * non-null views. The first three lookups use the same id constants as
 * BizUiLevelAnnouncementBinding, and all lookups but L6 match
 * BizUiLotteryEmptyBtAnnouncementBinding.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.text.GradientRoundTextView;

public final class BizUiLotteryAnnouncementBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the tree bind searched, not one of the found
   * views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBaseAnnouncement;

  @NonNull
  public final AppCompatImageView ivAnnouncementBg;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGiftGo;

  @NonNull
  public final AppCompatImageView ivGiftImage;

  @NonNull
  public final GradientRoundTextView tvGiftCount;

  @NonNull
  public final AppCompatTextView tvGiftMsg;

  @NonNull
  public final GradientRoundTextView tvGiftX;

  @NonNull
  public final AppCompatTextView tvNickname;

  private BizUiLotteryAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseAnnouncement, @NonNull AppCompatImageView ivAnnouncementBg,
      @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivGiftGo,
      @NonNull AppCompatImageView ivGiftImage, @NonNull GradientRoundTextView tvGiftCount,
      @NonNull AppCompatTextView tvGiftMsg, @NonNull GradientRoundTextView tvGiftX,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.clBaseAnnouncement = clBaseAnnouncement;
    this.ivAnnouncementBg = ivAnnouncementBg;
    this.ivAvatar = ivAvatar;
    this.ivGiftGo = ivGiftGo;
    this.ivGiftImage = ivGiftImage;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftMsg = tvGiftMsg;
    this.tvGiftX = tvGiftX;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent, so it has no container layout params and must be attached by
   * the caller.
   */
  @NonNull
  public static BizUiLotteryAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's attach flag stays false so that it returns the layout root instead of parent;
   * parent, if given, only lends layout params until addView runs. Setting attachToParent with a
   * null parent throws NullPointerException from addView.
   */
  @NonNull
  public static BizUiLotteryAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails rather than returning a partial binding: a missing id ends in NullPointerException, a
   * descendant of the wrong class in ClassCastException at assignment, and a root that is not a
   * ConstraintLayout in ClassCastException at the constructor call.
   */
  @NonNull
  public static BizUiLotteryAnnouncementBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.E2;
      ConstraintLayout clBaseAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (clBaseAnnouncement == null) {
        break missingId;
      }

      id = R.id.x6;
      AppCompatImageView ivAnnouncementBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementBg == null) {
        break missingId;
      }

      id = R.id.y6;
      RoundRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The L6 lookup is the one step BizUiLotteryEmptyBtAnnouncementBinding does not take, so a
      // tree without this view fails here but can still bind there if its other ids match.
      id = R.id.L6;
      AppCompatImageView ivGiftGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftGo == null) {
        break missingId;
      }

      id = R.id.M6;
      AppCompatImageView ivGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage == null) {
        break missingId;
      }

      id = R.id.re;
      GradientRoundTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatTextView tvGiftMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMsg == null) {
        break missingId;
      }

      id = R.id.te;
      GradientRoundTextView tvGiftX = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftX == null) {
        break missingId;
      }

      id = R.id.De;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new BizUiLotteryAnnouncementBinding((ConstraintLayout) rootView, clBaseAnnouncement,
          ivAnnouncementBg, ivAvatar, ivGiftGo, ivGiftImage, tvGiftCount, tvGiftMsg, tvGiftX,
          tvNickname);
    }
    // With only tvGiftX absent, control breaks at the eighth check, id is R.id.te, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
