/*
 * Wraps one inflated layout in an object whose final fields point at the root and six required
 * child views. Both inflate overloads funnel into bind, which resolves the children by id. bind
 * stops at the first missing child with a NullPointerException, and otherwise builds the binding
 * through the private constructor. It shares the E2, x6, y6, M6, se and De lookups with the first
 * announcement binding but has no L6 lookup, so a layout bound here may omit that view. The
 * top-level view must be a ConstraintLayout.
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

public final class BizUiLuckyBagEmptyBtAnnouncementBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as ViewBinding requires.
   */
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
   * Reachable only from bind, which ensures every argument is non-null.
   */
  private BizUiLuckyBagEmptyBtAnnouncementBinding(@NonNull ConstraintLayout rootView,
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
  public static BizUiLuckyBagEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizUiLuckyBagEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not parent. Here parent
    // only informs the layout params.
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiLuckyBagEmptyBtAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break leaves id pointing at the view that was not found. Control never falls off the end
    // of the block, because the last step returns.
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

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new BizUiLuckyBagEmptyBtAnnouncementBinding((ConstraintLayout) rootView,
          clBaseAnnouncement, ivAnnouncementBg, ivAvatar, ivGiftImage, tvGiftMsg, tvNickname);
    }
    // Example: if M6 is the first id with no matching descendant, id equals R.id.M6 here and the
    // exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
