/*
 * Gives typed access to the views of one inflated user item so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, or a caller
 * passes an already inflated tree straight to bind. bind looks up all eighteen child views by id
 * in a fixed order and builds an instance through the private constructor, or throws naming the
 * first id it cannot find. The references never change after construction, because every field is
 * final and is set only once, in the constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.main.MainRoomTagView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class DiscoverMaleUserItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose ConstraintLayout return type narrows the
   * plain View that the ViewBinding interface promises.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final ConstraintLayout clSexMsg;

  @NonNull
  public final ConstraintLayout clUserOnline;

  @NonNull
  public final AppCompatImageView ivBgImage;

  @NonNull
  public final AppCompatImageView ivBgImagePlaceholder;

  @NonNull
  public final AppCompatImageView ivBgImagePlaceholderImage;

  @NonNull
  public final AppCompatImageView ivCertification;

  @NonNull
  public final AppCompatImageView ivChatIcon;

  @NonNull
  public final TextView locationTV;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final Space spaceEnd8;

  /**
   * The other user item binding looks up the same id but declares it as MainPartyTagView, so the
   * type declared here has to match what this particular layout holds under that id.
   */
  @NonNull
  public final MainRoomTagView tagView;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvPartyMsg;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final View vBottomHeight;

  @NonNull
  public final View vMaskTop;

  @NonNull
  public final View vOnlineStatus;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor itself only stores the references.
   */
  private DiscoverMaleUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull ConstraintLayout clSexMsg,
      @NonNull ConstraintLayout clUserOnline, @NonNull AppCompatImageView ivBgImage,
      @NonNull AppCompatImageView ivBgImagePlaceholder,
      @NonNull AppCompatImageView ivBgImagePlaceholderImage,
      @NonNull AppCompatImageView ivCertification, @NonNull AppCompatImageView ivChatIcon,
      @NonNull TextView locationTV, @NonNull SexView sexView, @NonNull Space spaceEnd8,
      @NonNull MainRoomTagView tagView, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvPartyMsg, @NonNull AppCompatTextView userName,
      @NonNull View vBottomHeight, @NonNull View vMaskTop, @NonNull View vOnlineStatus) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.clSexMsg = clSexMsg;
    this.clUserOnline = clUserOnline;
    this.ivBgImage = ivBgImage;
    this.ivBgImagePlaceholder = ivBgImagePlaceholder;
    this.ivBgImagePlaceholderImage = ivBgImagePlaceholderImage;
    this.ivCertification = ivCertification;
    this.ivChatIcon = ivChatIcon;
    this.locationTV = locationTV;
    this.sexView = sexView;
    this.spaceEnd8 = spaceEnd8;
    this.tagView = tagView;
    this.tvCount = tvCount;
    this.tvPartyMsg = tvPartyMsg;
    this.userName = userName;
    this.vBottomHeight = vBottomHeight;
    this.vMaskTop = vMaskTop;
    this.vOnlineStatus = vOnlineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build layout params from and the
   * root is returned unattached.
   */
  @NonNull
  public static DiscoverMaleUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverMaleUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view. Attaching here would make inflate return the parent instead of the item
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.r6, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverMaleUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.R1;
      // The result is cast to the type of the local variable, so a view of another class under
      // this id throws ClassCastException here rather than the missing-view exception.
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.m8;
      ConstraintLayout clSexMsg = ViewBindings.findChildViewById(rootView, id);
      if (clSexMsg == null) {
        break missingId;
      }

      id = R.id.x8;
      ConstraintLayout clUserOnline = ViewBindings.findChildViewById(rootView, id);
      if (clUserOnline == null) {
        break missingId;
      }

      id = R.id.Ho;
      AppCompatImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.Io;
      AppCompatImageView ivBgImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.Jo;
      AppCompatImageView ivBgImagePlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImagePlaceholderImage == null) {
        break missingId;
      }

      id = R.id.up;
      AppCompatImageView ivCertification = ViewBindings.findChildViewById(rootView, id);
      if (ivCertification == null) {
        break missingId;
      }

      id = R.id.Bp;
      AppCompatImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatIcon == null) {
        break missingId;
      }

      id = R.id.Cx;
      TextView locationTV = ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.kJ;
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.GK;
      Space spaceEnd8 = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd8 == null) {
        break missingId;
      }

      id = R.id.qN;
      MainRoomTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.YR;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.XV;
      AppCompatTextView tvPartyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyMsg == null) {
        break missingId;
      }

      id = R.id.R00;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.x10;
      View vBottomHeight = ViewBindings.findChildViewById(rootView, id);
      if (vBottomHeight == null) {
        break missingId;
      }

      id = R.id.z20;
      View vMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (vMaskTop == null) {
        break missingId;
      }

      id = R.id.J20;
      View vOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout. It runs only after all eighteen
      // lookups succeed, so a wrong root type shows up as ClassCastException and not as a missing
      // id.
      return new DiscoverMaleUserItemBinding((ConstraintLayout) rootView, animLiving, clSexMsg,
          clUserOnline, ivBgImage, ivBgImagePlaceholder, ivBgImagePlaceholderImage, ivCertification,
          ivChatIcon, locationTV, sexView, spaceEnd8, tagView, tvCount, tvPartyMsg, userName,
          vBottomHeight, vMaskTop, vOnlineStatus);
    }
    // Reached only through a break. For example, if animLiving and clSexMsg are found but
    // clUserOnline is not, id still holds the third id, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
