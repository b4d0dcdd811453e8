/*
 * Binds the seven required children of R.layout.l0 to final fields: a nested ConstraintLayout,
 * three AppCompatImageViews, one RoundRectImageView and two AppCompatTextViews. Both inflate
 * routes end in bind, which checks every child before the private constructor runs, so an instance
 * never holds a null field. It looks up R.id.E2, x6, y6, se and De, as the pk result binding does,
 * and adds R.id.L6 and R.id.M6.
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

public final class BizUiRedBagAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBaseAnnouncement;

  @NonNull
  public final AppCompatImageView ivAnnouncementBg;

  /**
   * This binding requires the view at R.id.y6 to be a RoundRectImageView, while
   * BizUiPkResultEmptyBtAnnouncementBinding requires only an AppCompatImageView under the same id.
   */
  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGiftGo;

  @NonNull
  public final AppCompatImageView ivGiftImage;

  @NonNull
  public final AppCompatTextView tvGiftMsg;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Only bind calls this, after it has proven every argument non-null.
   */
  private BizUiRedBagAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseAnnouncement, @NonNull AppCompatImageView ivAnnouncementBg,
      @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivGiftGo,
      @NonNull AppCompatImageView ivGiftImage, @NonNull AppCompatTextView tvGiftMsg,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.clBaseAnnouncement = clBaseAnnouncement;
    this.ivAnnouncementBg = ivAnnouncementBg;
    this.ivAvatar = ivAvatar;
    this.ivGiftGo = ivGiftGo;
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
  public static BizUiRedBagAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizUiRedBagAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, not parent; a given parent
    // still supplies LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.l0, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiRedBagAnnouncementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first null. Example: a layout missing only
    // R.id.M6 passes the first four checks, and the message names R.id.M6 because id was set just
    // before that lookup.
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

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException.
      return new BizUiRedBagAnnouncementBinding((ConstraintLayout) rootView, clBaseAnnouncement,
          ivAnnouncementBg, ivAvatar, ivGiftGo, ivGiftImage, tvGiftMsg, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
