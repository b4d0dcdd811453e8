/*
 * Holds typed references to a ConstraintLayout root and seven required children of an announcement
 * layout. inflate creates the tree, optionally adds it to a parent, and hands it to bind; bind
 * resolves the children in a fixed order and passes them to the private constructor, so every
 * field is set once and none is null. Apart from R.id.J6, its lookups use the same ids the
 * empty-button announcement binding uses.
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

public final class BizUiGameAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBaseAnnouncement;

  @NonNull
  public final AppCompatImageView ivAnnouncementBg;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGameGo;

  @NonNull
  public final RoundRectImageView ivGameImage;

  @NonNull
  public final AppCompatTextView tvGameMsg;

  @NonNull
  public final AppCompatTextView tvGameNickname;

  @NonNull
  public static BizUiGameAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root has no parent to derive layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizUiGameAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, is given to the inflater only for layout params; the manual
    // addView below therefore needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiGameAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below names the missing view.
    int id;
    // Leaving this labelled block by break skips the constructor and leaves id at the failed
    // lookup; finishing the block returns instead.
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

      id = R.id.J6;
      AppCompatImageView ivGameGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameGo == null) {
        break missingId;
      }

      id = R.id.K6;
      RoundRectImageView ivGameImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGameImage == null) {
        break missingId;
      }

      id = R.id.pe;
      AppCompatTextView tvGameMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMsg == null) {
        break missingId;
      }

      id = R.id.qe;
      AppCompatTextView tvGameNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvGameNickname == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a tree whose root is another type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new BizUiGameAnnouncementBinding((ConstraintLayout) rootView, clBaseAnnouncement,
          ivAnnouncementBg, ivAvatar, ivGameGo, ivGameImage, tvGameMsg, tvGameNickname);
    }
    // For example, if the first five children resolve but the message text is absent, id is still
    // R.id.pe and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizUiGameAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseAnnouncement,
      @NonNull AppCompatImageView ivAnnouncementBg, @NonNull RoundRectImageView ivAvatar,
      @NonNull AppCompatImageView ivGameGo, @NonNull RoundRectImageView ivGameImage,
      @NonNull AppCompatTextView tvGameMsg, @NonNull AppCompatTextView tvGameNickname) {
    this.rootView = rootView;
    this.clBaseAnnouncement = clBaseAnnouncement;
    this.ivAnnouncementBg = ivAnnouncementBg;
    this.ivAvatar = ivAvatar;
    this.ivGameGo = ivGameGo;
    this.ivGameImage = ivGameImage;
    this.tvGameMsg = tvGameMsg;
    this.tvGameNickname = tvGameNickname;
  }
}
