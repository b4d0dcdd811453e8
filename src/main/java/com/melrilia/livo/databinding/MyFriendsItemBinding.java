/*
 * Binds the friend list item layout R.layout.pc to typed references for fifteen child views: five
 * TextViews, a RoundRectImageView, a LivePowerRoundedView, a Lottie animation, an
 * AppCompatImageView, a SexView, a nested ConstraintLayout, a Barrier and three plain Views. The
 * inflate overloads produce the view tree and delegate to bind. bind looks up the children one by
 * one in field order and calls the private constructor only after all fifteen are found, so a
 * binding either holds a full set of non-null references or is never created.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class MyFriendsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFollowTV;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final LottieAnimationView animLiving;

  /**
   * A Barrier is a ConstraintLayout helper but is still a View with an id, so it is required like
   * any other child; removing it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final TextView followStatusTV;

  @NonNull
  public final RoundRectImageView imgGroupAvatar;

  @NonNull
  public final LivePowerRoundedView imgUserAvatarLive;

  @NonNull
  public final AppCompatImageView ivCheckBox;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView remarkTV;

  @NonNull
  public final SexView sexView;

  /**
   * A nested ConstraintLayout; the lookups search the whole tree under the item root, so views
   * inside this group are found as well.
   */
  @NonNull
  public final ConstraintLayout userNameView;

  @NonNull
  public final View vAddFollow;

  @NonNull
  public final View vFollowStatus;

  @NonNull
  public final View vOnlineStatus;

  private MyFriendsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addFollowTV,
      @NonNull TextView addressTV, @NonNull LottieAnimationView animLiving,
      @NonNull Barrier barrierStart, @NonNull TextView followStatusTV,
      @NonNull RoundRectImageView imgGroupAvatar, @NonNull LivePowerRoundedView imgUserAvatarLive,
      @NonNull AppCompatImageView ivCheckBox, @NonNull TextView nameTV, @NonNull TextView remarkTV,
      @NonNull SexView sexView, @NonNull ConstraintLayout userNameView, @NonNull View vAddFollow,
      @NonNull View vFollowStatus, @NonNull View vOnlineStatus) {
    this.rootView = rootView;
    this.addFollowTV = addFollowTV;
    this.addressTV = addressTV;
    this.animLiving = animLiving;
    this.barrierStart = barrierStart;
    this.followStatusTV = followStatusTV;
    this.imgGroupAvatar = imgGroupAvatar;
    this.imgUserAvatarLive = imgUserAvatarLive;
    this.ivCheckBox = ivCheckBox;
    this.nameTV = nameTV;
    this.remarkTV = remarkTV;
    this.sexView = sexView;
    this.userNameView = userNameView;
    this.vAddFollow = vAddFollow;
    this.vFollowStatus = vFollowStatus;
    this.vOnlineStatus = vOnlineStatus;
  }

  @NonNull
  public static MyFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to generate params from, the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root. Adding it with addView
    // afterwards attaches it just the same, while keeping the returned view usable by bind.
    View root = inflater.inflate(R.layout.pc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFriendsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fifteen lookups run in field order. If the first three succeed and R.id.V2 is absent, id is
    // left at R.id.V2 and the exception names that resource; the views after it are never checked.
    missingId: {
      id = R.id.l1;
      TextView addFollowTV = ViewBindings.findChildViewById(rootView, id);
      if (addFollowTV == null) {
        break missingId;
      }

      id = R.id.r1;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      // R.id.R1 is also the id of animLiving in the bottom tab item layout; ids are shared across
      // layouts, and this lookup only searches this root's tree.
      id = R.id.R1;
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.V2;
      Barrier barrierStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      id = R.id.Ve;
      TextView followStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (followStatusTV == null) {
        break missingId;
      }

      id = R.id.Jk;
      RoundRectImageView imgGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupAvatar == null) {
        break missingId;
      }

      id = R.id.Ll;
      LivePowerRoundedView imgUserAvatarLive = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatarLive == null) {
        break missingId;
      }

      id = R.id.Ip;
      AppCompatImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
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

      id = R.id.iJ;
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.C00;
      ConstraintLayout userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.a10;
      View vAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (vAddFollow == null) {
        break missingId;
      }

      id = R.id.Y10;
      View vFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (vFollowStatus == null) {
        break missingId;
      }

      id = R.id.J20;
      View vOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several arguments share a
      // type, so swapping two TextViews or two Views would still compile and bind the wrong
      // widgets.
      return new MyFriendsItemBinding((ConstraintLayout) rootView, addFollowTV, addressTV,
          animLiving, barrierStart, followStatusTV, imgGroupAvatar, imgUserAvatarLive, ivCheckBox,
          nameTV, remarkTV, sexView, userNameView, vAddFollow, vFollowStatus, vOnlineStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
