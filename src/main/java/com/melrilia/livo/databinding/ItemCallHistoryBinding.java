/*
 * Binds a call-history row: a ConstraintLayout root with fifteen child views, among them a Lottie
 * animation, two avatar views, several TextViews, a ConstraintLayout Group and two image views.
 * bind looks them up one at a time in field order, leaving id on the current lookup so a failure
 * can name it, and passes the complete set to the private constructor in that same order. Several
 * ids (R.id.R1, R.id.UE, R.id.J20) are also looked up by the conversation row binding; lookups
 * search only the given root's children, so each binding finds only views of its own inflated
 * layout.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ItemCallHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  /**
   * Declared as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View callBackView;

  @NonNull
  public final TextView callStatusTV;

  /**
   * A ConstraintLayout Group only toggles visibility and elevation of the views it references; it
   * does not hold them as children.
   */
  @NonNull
  public final Group durationGroup;

  @NonNull
  public final TextView durationTV;

  @NonNull
  public final RoundRectImageView imgGroupAvatar;

  @NonNull
  public final LivePowerRoundedView imgUserAvatarLive;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView remarkTV;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView tvRecall;

  @NonNull
  public final ConstraintLayout userNameView;

  @NonNull
  public final View vOnlineStatus;

  /**
   * AppCompatImageView extends ImageView, so it can be used wherever an ImageView is expected.
   */
  @NonNull
  public final AppCompatImageView verifyIV;

  @NonNull
  public final ImageView videoLogoIV;

  private ItemCallHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull View callBackView,
      @NonNull TextView callStatusTV, @NonNull Group durationGroup, @NonNull TextView durationTV,
      @NonNull RoundRectImageView imgGroupAvatar, @NonNull LivePowerRoundedView imgUserAvatarLive,
      @NonNull TextView nameTV, @NonNull TextView remarkTV, @NonNull TextView timeTV,
      @NonNull TextView tvRecall, @NonNull ConstraintLayout userNameView,
      @NonNull View vOnlineStatus, @NonNull AppCompatImageView verifyIV,
      @NonNull ImageView videoLogoIV) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.callBackView = callBackView;
    this.callStatusTV = callStatusTV;
    this.durationGroup = durationGroup;
    this.durationTV = durationTV;
    this.imgGroupAvatar = imgGroupAvatar;
    this.imgUserAvatarLive = imgUserAvatarLive;
    this.nameTV = nameTV;
    this.remarkTV = remarkTV;
    this.timeTV = timeTV;
    this.tvRecall = tvRecall;
    this.userNameView = userNameView;
    this.vOnlineStatus = vOnlineStatus;
    this.verifyIV = verifyIV;
    this.videoLogoIV = videoLogoIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the row root gets no container layout params
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can create layout params for the root; attachToRoot stays
    // false and attaching depends on the flag below.
    View root = inflater.inflate(R.layout.r8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.R1;
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.d5;
      View callBackView = ViewBindings.findChildViewById(rootView, id);
      if (callBackView == null) {
        break missingId;
      }

      id = R.id.h5;
      TextView callStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (callStatusTV == null) {
        break missingId;
      }

      id = R.id.ic;
      // findChildViewById returns the view typed as declared here, so a Group id that points at
      // some other view type fails at runtime with ClassCastException.
      Group durationGroup = ViewBindings.findChildViewById(rootView, id);
      if (durationGroup == null) {
        break missingId;
      }

      id = R.id.jc;
      TextView durationTV = ViewBindings.findChildViewById(rootView, id);
      if (durationTV == null) {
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

      id = R.id.gO;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      id = R.id.LW;
      TextView tvRecall = ViewBindings.findChildViewById(rootView, id);
      if (tvRecall == null) {
        break missingId;
      }

      id = R.id.C00;
      ConstraintLayout userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.J20;
      View vOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      id = R.id.W30;
      AppCompatImageView verifyIV = ViewBindings.findChildViewById(rootView, id);
      if (verifyIV == null) {
        break missingId;
      }

      id = R.id.f40;
      ImageView videoLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (videoLogoIV == null) {
        break missingId;
      }

      // Arguments follow field order; swapping two with the same type, such as two TextViews,
      // would compile yet bind the wrong views.
      return new ItemCallHistoryBinding((ConstraintLayout) rootView, animLiving, callBackView,
          callStatusTV, durationGroup, durationTV, imgGroupAvatar, imgUserAvatarLive, nameTV,
          remarkTV, timeTV, tvRecall, userNameView, vOnlineStatus, verifyIV, videoLogoIV);
    }
    // id holds the failed lookup, so if R.id.W30 is missing the message names that id and R.id.f40
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
