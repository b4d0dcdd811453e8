/*
 * Binds the six required children of R.layout.n0 to final fields: a nested ConstraintLayout, two
 * AppCompatImageViews, one RoundRectImageView and two AppCompatTextViews. It looks up the same ids
 * with the same types as BizUiRedBagAnnouncementBinding except R.id.L6. So a layout that satisfies
 * that binding also binds here, and its extra view is ignored. bind checks every child before the
 * private constructor runs, so instances never hold null fields.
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

public final class BizUiRedBagEmptyBtAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBaseAnnouncement;

  @NonNull
  public final AppCompatImageView ivAnnouncementBg;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGiftImage;

  @NonNull
  public final AppCompatTextView tvGiftMsg;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private BizUiRedBagEmptyBtAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseAnnouncement, @NonNull AppCompatImageView ivAnnouncementBg,
      @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivGiftImage,
      @NonNull AppCompatTextView tvGiftMsg, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.clBaseAnnouncement = clBaseAnnouncement;
    this.ivAnnouncementBg = ivAnnouncementBg;
    this.ivAvatar = ivAvatar;
    this.ivGiftImage = ivGiftImage;
    this.tvGiftMsg = tvGiftMsg;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizUiRedBagEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizUiRedBagEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of parent, and the addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.n0, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiRedBagEmptyBtAnnouncementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: with R.id.y6 missing, the E2 and x6 lookups succeed, the third returns null, and
    // the message names R.id.y6.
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

      id = R.id.M6;
      AppCompatImageView ivGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatTextView tvGiftMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMsg == null) {
        break missingId;
      }

      id = R.id.De;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new BizUiRedBagEmptyBtAnnouncementBinding((ConstraintLayout) rootView,
          clBaseAnnouncement, ivAnnouncementBg, ivAvatar, ivGiftImage, tvGiftMsg, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
