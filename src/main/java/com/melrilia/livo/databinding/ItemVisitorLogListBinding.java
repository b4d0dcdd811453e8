/*
 * Inflates layout R.layout.F9, or wraps an existing view of it, and exposes fifteen child views
 * plus the root, which is held both as rootView and as clRoot. The inflate overloads funnel into
 * bind. bind checks the fifteen children by id in a fixed order, throws on the first one that is
 * absent, and casts the root itself rather than looking it up. Only when every lookup succeeds
 * does the private constructor store all seventeen references, so no field of an instance is null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class ItemVisitorLogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  /**
   * Required like every other field: bind throws if a view with this id is absent, even though a
   * Barrier draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Same object as rootView; bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSecondLine;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCertification;

  @NonNull
  public final AppCompatImageView ivLevelCharm;

  @NonNull
  public final AppCompatImageView ivLevelWealth;

  @NonNull
  public final LivePowerRoundedView ivLiving;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final Space space12;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeUnit;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View vOnlineStatus;

  private ItemVisitorLogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clSecondLine,
      @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivCertification,
      @NonNull AppCompatImageView ivLevelCharm, @NonNull AppCompatImageView ivLevelWealth,
      @NonNull LivePowerRoundedView ivLiving, @NonNull SexView sexView, @NonNull Space space12,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTimeUnit, @NonNull AppCompatTextView tvUserName,
      @NonNull View vOnlineStatus) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.barrier = barrier;
    this.clRoot = clRoot;
    this.clSecondLine = clSecondLine;
    this.ivAvatar = ivAvatar;
    this.ivCertification = ivCertification;
    this.ivLevelCharm = ivLevelCharm;
    this.ivLevelWealth = ivLevelWealth;
    this.ivLiving = ivLiving;
    this.sexView = sexView;
    this.space12 = space12;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvTimeUnit = tvTimeUnit;
    this.tvUserName = tvUserName;
    this.vOnlineStatus = vOnlineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitorLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view; a non-null parent only provides
    // layout params until addView below.
    View root = inflater.inflate(R.layout.F9, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitorLogListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. For example, if everything through
    // tvTimeUnit is found but tvUserName is not, id is R.id.PZ at the break, the vOnlineStatus
    // lookup never runs, and the message names R.id.PZ.
    missingId: {
      id = R.id.R1;
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.I2;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root is not searched for. This cast sits between the barrier and clSecondLine lookups,
      // so a missing animLiving or barrier is reported first as NullPointerException. A root that
      // is not a ConstraintLayout fails with ClassCastException only after those two children are
      // found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.k8;
      ConstraintLayout clSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (clSecondLine == null) {
        break missingId;
      }

      id = R.id.wo;
      RoundRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.up;
      AppCompatImageView ivCertification = ViewBindings.findChildViewById(rootView, id);
      if (ivCertification == null) {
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

      id = R.id.ds;
      LivePowerRoundedView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.kJ;
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.YJ;
      Space space12 = ViewBindings.findChildViewById(rootView, id);
      if (space12 == null) {
        break missingId;
      }

      id = R.id.YR;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.lZ;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.nZ;
      AppCompatTextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.PZ;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fifteen children were found.
      id = R.id.J20;
      View vOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      // The same root view goes in twice, once as rootView and once as clRoot, which was cast from
      // it.
      return new ItemVisitorLogListBinding((ConstraintLayout) rootView, animLiving, barrier, clRoot,
          clSecondLine, ivAvatar, ivCertification, ivLevelCharm, ivLevelWealth, ivLiving, sexView,
          space12, tvCount, tvTime, tvTimeUnit, tvUserName, vOnlineStatus);
    }
    // getResourceName gives the full resource name of the missing id for the message, and throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
