/*
 * Holds typed references to a ConstraintLayout root and nine required children of a gift
 * announcement layout, two of them GradientRoundTextView instances. inflate builds the tree and
 * optionally attaches it, bind resolves the nine children in a fixed order, and the private
 * constructor stores them in final fields, so a returned binding has every view present. The first
 * three ids (E2, x6, y6) are the same ones the game and empty-button announcement bindings start
 * with, so those layouts share the container, background and avatar ids.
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

public final class BizUiGiftAnnouncementBinding implements ViewBinding {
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

  @NonNull
  public static BizUiGiftAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached tree and must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizUiGiftAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is done by the check below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiGiftAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below names the missing view.
    int id;
    // Nine sequential lookups; a break at any of them leaves id at that lookup and jumps past the
    // constructor to the exception.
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

      // The cast is unchecked until this point, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all nine children were found.
      return new BizUiGiftAnnouncementBinding((ConstraintLayout) rootView, clBaseAnnouncement,
          ivAnnouncementBg, ivAvatar, ivGiftGo, ivGiftImage, tvGiftCount, tvGiftMsg, tvGiftX,
          tvNickname);
    }
    // Example: if the count text is found but the message text is absent, id still holds R.id.se,
    // and its package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizUiGiftAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseAnnouncement,
      @NonNull AppCompatImageView ivAnnouncementBg, @NonNull RoundRectImageView ivAvatar,
      @NonNull AppCompatImageView ivGiftGo, @NonNull AppCompatImageView ivGiftImage,
      @NonNull GradientRoundTextView tvGiftCount, @NonNull AppCompatTextView tvGiftMsg,
      @NonNull GradientRoundTextView tvGiftX, @NonNull AppCompatTextView tvNickname) {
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
}
