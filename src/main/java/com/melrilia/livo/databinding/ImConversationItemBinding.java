/*
 * Binds one conversation row: a ConstraintLayout root holding an avatar, a Lottie animation, name,
 * snippet, time and unread-count texts, and several indicator views. Inflation always ends in
 * bind, which resolves thirteen children by id in a fixed order and stops at the first one
 * missing, reporting its resource name. The container field needs no lookup because it is the root
 * cast to ConstraintLayout, so container and getRoot refer to the same object. Fields are final
 * and set once in the private constructor, so a binding stays tied to the views of a single
 * inflation.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView;

public final class ImConversationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  /**
   * Same instance as rootView; bind fills it by casting the root, not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView imgConversationAvatar;

  @NonNull
  public final ImageView imgMsgEmoji;

  @NonNull
  public final LivePowerRoundedView ivLiving;

  @NonNull
  public final ConstraintLayout profileNameView;

  @NonNull
  public final TextView remarkTV;

  /**
   * Declared as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View spaceUnreadNumPosition;

  @NonNull
  public final TextView tvConversationNickname;

  @NonNull
  public final TextView tvConversationSnippet;

  @NonNull
  public final TextView tvConversationTime;

  @NonNull
  public final TextView tvConversationUnreadNum;

  @NonNull
  public final View vNotificationUnreadDot;

  @NonNull
  public final View vOnlineStatus;

  private ImConversationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull ConstraintLayout container,
      @NonNull CircleImageView imgConversationAvatar, @NonNull ImageView imgMsgEmoji,
      @NonNull LivePowerRoundedView ivLiving, @NonNull ConstraintLayout profileNameView,
      @NonNull TextView remarkTV, @NonNull View spaceUnreadNumPosition,
      @NonNull TextView tvConversationNickname, @NonNull TextView tvConversationSnippet,
      @NonNull TextView tvConversationTime, @NonNull TextView tvConversationUnreadNum,
      @NonNull View vNotificationUnreadDot, @NonNull View vOnlineStatus) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.container = container;
    this.imgConversationAvatar = imgConversationAvatar;
    this.imgMsgEmoji = imgMsgEmoji;
    this.ivLiving = ivLiving;
    this.profileNameView = profileNameView;
    this.remarkTV = remarkTV;
    this.spaceUnreadNumPosition = spaceUnreadNumPosition;
    this.tvConversationNickname = tvConversationNickname;
    this.tvConversationSnippet = tvConversationSnippet;
    this.tvConversationTime = tvConversationTime;
    this.tvConversationUnreadNum = tvConversationUnreadNum;
    this.vNotificationUnreadDot = vNotificationUnreadDot;
    this.vOnlineStatus = vOnlineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent, so the root gets no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false for attachToRoot lets the parent supply layout params for
    // the root's attributes; attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.m8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImConversationItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.R1;
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      // No id is assigned for this step, so a root that is not a ConstraintLayout throws
      // ClassCastException here and the missing-id message is never built.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rk;
      CircleImageView imgConversationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgConversationAvatar == null) {
        break missingId;
      }

      id = R.id.Wk;
      ImageView imgMsgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgEmoji == null) {
        break missingId;
      }

      id = R.id.ds;
      LivePowerRoundedView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.FD;
      ConstraintLayout profileNameView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameView == null) {
        break missingId;
      }

      id = R.id.UE;
      TextView remarkTV = ViewBindings.findChildViewById(rootView, id);
      if (remarkTV == null) {
        break missingId;
      }

      id = R.id.sL;
      View spaceUnreadNumPosition = ViewBindings.findChildViewById(rootView, id);
      if (spaceUnreadNumPosition == null) {
        break missingId;
      }

      id = R.id.UR;
      TextView tvConversationNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationNickname == null) {
        break missingId;
      }

      id = R.id.VR;
      TextView tvConversationSnippet = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationSnippet == null) {
        break missingId;
      }

      id = R.id.WR;
      TextView tvConversationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationTime == null) {
        break missingId;
      }

      id = R.id.XR;
      TextView tvConversationUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvConversationUnreadNum == null) {
        break missingId;
      }

      id = R.id.G20;
      View vNotificationUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (vNotificationUnreadDot == null) {
        break missingId;
      }

      id = R.id.J20;
      View vOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      // The root is cast once more and passed twice, as rootView and as container, which is why
      // both fields hold the same object.
      return new ImConversationItemBinding((ConstraintLayout) rootView, animLiving, container,
          imgConversationAvatar, imgMsgEmoji, ivLiving, profileNameView, remarkTV,
          spaceUnreadNumPosition, tvConversationNickname, tvConversationSnippet, tvConversationTime,
          tvConversationUnreadNum, vNotificationUnreadDot, vOnlineStatus);
    }
    // id still holds the lookup that failed, so if R.id.ds is absent the message names that id,
    // and none of the lookups after it run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
