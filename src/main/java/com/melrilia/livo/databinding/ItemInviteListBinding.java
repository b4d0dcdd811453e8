/*
 * Binds the layout R.layout.K8 into typed fields for seven children: a LottieAnimationView, a
 * RoundRectImageView, two TextViews, a LivePowerRoundedView, a SexView and a plain View. The root
 * is also exposed twice, privately as rootView and publicly as container. inflate builds the tree
 * and hands it to bind, which resolves the children in order and throws on the first one missing.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

/**
 * Instances exist only through bind, the only caller of the private constructor.
 */
public final class ItemInviteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final RoundRectImageView avatarIV;

  /**
   * The same object as rootView; bind fills it by casting the root, not by searching for an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView inviteTV;

  @NonNull
  public final LivePowerRoundedView ivLiving;

  @NonNull
  public final TextView nickNameTV;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final View vOnlineStatus;

  private ItemInviteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull RoundRectImageView avatarIV,
      @NonNull ConstraintLayout container, @NonNull TextView inviteTV,
      @NonNull LivePowerRoundedView ivLiving, @NonNull TextView nickNameTV,
      @NonNull SexView sexView, @NonNull View vOnlineStatus) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.avatarIV = avatarIV;
    this.container = container;
    this.inviteTV = inviteTV;
    this.ivLiving = ivLiving;
    this.nickNameTV = nickNameTV;
    this.sexView = sexView;
    this.vOnlineStatus = vOnlineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.K8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order, and the first null leaves its id in id. Example: with the
    // LottieAnimationView present but the avatar missing, the second lookup sets id to R.id.y2 and
    // breaks. The message then names that resource, and the later ids are never searched.
    missingId: {
      id = R.id.R1;
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.y2;
      RoundRectImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      // The container cast sits between lookups. With a root that is not a ConstraintLayout, a
      // missing animation or avatar view is still reported as a missing id. With those two
      // present, the cast throws ClassCastException before any later id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Xm;
      TextView inviteTV = ViewBindings.findChildViewById(rootView, id);
      if (inviteTV == null) {
        break missingId;
      }

      id = R.id.ds;
      LivePowerRoundedView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.PA;
      TextView nickNameTV = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTV == null) {
        break missingId;
      }

      id = R.id.iJ;
      // As with the other lookups, a view with this id but of another type throws
      // ClassCastException on assignment instead of reaching the null check.
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.J20;
      View vOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      // container and rootView are passed as the same object, cast twice.
      return new ItemInviteListBinding((ConstraintLayout) rootView, animLiving, avatarIV, container,
          inviteTV, ivLiving, nickNameTV, sexView, vOnlineStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
