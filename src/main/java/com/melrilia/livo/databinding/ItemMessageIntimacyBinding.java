/*
 * Binds a ConstraintLayout-rooted item view with twelve required descendants, including a
 * LottieAnimationView, a nested ConstraintLayout and the RoundRectImageView, LivePowerRoundedView
 * and SexView types. The inflate overloads create the tree from a layout resource and call bind,
 * which looks children up one at a time and stops at the first missing id. Every field is assigned
 * once in the private constructor, which bind calls only after all twelve lookups succeed, so the
 * fields are never null. No lookup is optional, so a layout lacking any one of these ids cannot be
 * bound.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ItemMessageIntimacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final RoundRectImageView imgGroupAvatar;

  @NonNull
  public final LivePowerRoundedView imgUserAvatarLive;

  @NonNull
  public final LinearLayout intimacyLL;

  @NonNull
  public final TextView intimacyTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView remarkTV;

  @NonNull
  public final ImageView ringIV;

  @NonNull
  public final SexView sexView;

  /**
   * A ConstraintLayout nested inside the root. It cannot be the root itself, because the lookups
   * never match rootView.
   */
  @NonNull
  public final ConstraintLayout userNameView;

  @NonNull
  public final View vOnlineStatus;

  @NonNull
  public static ItemMessageIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the same bind path run whether or not the caller wants the
    // view added. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.P8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemMessageIntimacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTV, @NonNull LottieAnimationView animLiving,
      @NonNull RoundRectImageView imgGroupAvatar, @NonNull LivePowerRoundedView imgUserAvatarLive,
      @NonNull LinearLayout intimacyLL, @NonNull TextView intimacyTV, @NonNull TextView nameTV,
      @NonNull TextView remarkTV, @NonNull ImageView ringIV, @NonNull SexView sexView,
      @NonNull ConstraintLayout userNameView, @NonNull View vOnlineStatus) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.animLiving = animLiving;
    this.imgGroupAvatar = imgGroupAvatar;
    this.imgUserAvatarLive = imgUserAvatarLive;
    this.intimacyLL = intimacyLL;
    this.intimacyTV = intimacyTV;
    this.nameTV = nameTV;
    this.remarkTV = remarkTV;
    this.ringIV = ringIV;
    this.sexView = sexView;
    this.userNameView = userNameView;
    this.vOnlineStatus = vOnlineStatus;
  }

  @NonNull
  public static ItemMessageIntimacyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The labeled block has one normal exit, the return below. Every break leaves id set to the
    // lookup that failed.
    missingId: {
      id = R.id.r1;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.R1;
      // The lookup is generic, so a view with this id that is not a LottieAnimationView throws
      // ClassCastException instead of breaking out.
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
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

      id = R.id.Lm;
      LinearLayout intimacyLL = ViewBindings.findChildViewById(rootView, id);
      if (intimacyLL == null) {
        break missingId;
      }

      id = R.id.Pm;
      TextView intimacyTV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyTV == null) {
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

      id = R.id.DF;
      ImageView ringIV = ViewBindings.findChildViewById(rootView, id);
      if (ringIV == null) {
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

      id = R.id.J20;
      // vOnlineStatus is typed as View, so only the presence of this id is checked.
      View vOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      // Arguments follow the field order. A new required child means adding a field, a lookup and
      // a constructor parameter together.
      return new ItemMessageIntimacyBinding((ConstraintLayout) rootView, addressTV, animLiving,
          imgGroupAvatar, imgUserAvatarLive, intimacyLL, intimacyTV, nameTV, remarkTV, ringIV,
          sexView, userNameView, vOnlineStatus);
    }
    // The name is resolved only on failure, which keeps the resource lookup off the normal path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
