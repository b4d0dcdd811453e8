/*
 * Turns one inflated layout into an object with final references to its ConstraintLayout root and
 * nine required child views. inflate creates the tree and delegates to bind. bind resolves the
 * children one by one and breaks to a shared error path at the first absent one; otherwise it
 * calls the private constructor. Two of the children are typed GradientRoundTextView, so a view of
 * another class under those ids fails with ClassCastException at assignment. A binding never holds
 * nulls and never re-queries the tree after creation.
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

public final class BizUiLuckyGiftAnnouncementBinding implements ViewBinding {
  /**
   * The root handed back by getRoot; it is the view bind received, cast to ConstraintLayout.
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

  /**
   * Called only from bind, once all nine lookups have returned non-null views.
   */
  private BizUiLuckyGiftAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseAnnouncement, @NonNull AppCompatImageView ivAnnouncementBg,
      @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivGiftGo,
      @NonNull AppCompatImageView ivGiftImage, @NonNull GradientRoundTextView tvGiftCount,
      @NonNull AppCompatTextView tvGiftMsg, @NonNull GradientRoundTextView tvGiftX,
      @NonNull AppCompatTextView tvNickname) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizUiLuckyGiftAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizUiLuckyGiftAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the new root for bind. parent still lends
    // layout params, and attaching is handled separately just below.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      // parent must not be null here; a true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiLuckyGiftAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported when more than one view is missing. The block
    // either returns a binding or exits by break.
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
      // The generic findChildViewById result is assigned to GradientRoundTextView, so a view of
      // another class under this id raises ClassCastException rather than reaching the null check.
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

      // rootView must itself be a ConstraintLayout or this cast throws, even after every child was
      // found.
      return new BizUiLuckyGiftAnnouncementBinding((ConstraintLayout) rootView, clBaseAnnouncement,
          ivAnnouncementBg, ivAvatar, ivGiftGo, ivGiftImage, tvGiftCount, tvGiftMsg, tvGiftX,
          tvNickname);
    }
    // For instance, a layout with everything up to se but lacking te arrives here with id equal to
    // R.id.te, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
