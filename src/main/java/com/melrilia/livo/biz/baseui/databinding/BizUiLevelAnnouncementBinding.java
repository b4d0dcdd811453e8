/*
 * Inflates or wraps a view tree rooted in a ConstraintLayout, finds six of its descendants by
 * resource id, and keeps them in final fields beside the root. Either inflate overload hands the
 * inflated view to bind. bind checks every id in a fixed order before calling the private
 * constructor, so a binding exists only when all six views were found.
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

public final class BizUiLevelAnnouncementBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public fields are looked up beneath it, so clBaseAnnouncement is an
   * inner ConstraintLayout, not this view.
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
  public final AppCompatImageView ivLeveIcon;

  @NonNull
  public final AppCompatTextView tvLeveMsg;

  @NonNull
  public final GradientRoundTextView tvLeveNickname;

  private BizUiLevelAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseAnnouncement, @NonNull AppCompatImageView ivAnnouncementBg,
      @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivLeveIcon,
      @NonNull AppCompatTextView tvLeveMsg, @NonNull GradientRoundTextView tvLeveNickname) {
    this.rootView = rootView;
    this.clBaseAnnouncement = clBaseAnnouncement;
    this.ivAnnouncementBg = ivAnnouncementBg;
    this.ivAvatar = ivAvatar;
    this.ivLeveIcon = ivLeveIcon;
    this.tvLeveMsg = tvLeveMsg;
    this.tvLeveNickname = tvLeveNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizUiLevelAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own root rather than parent,
   * while a non-null parent still supplies layout params. With attachToParent true, parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static BizUiLevelAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast throws ClassCastException, and only
   * after all six lookups pass.
   */
  @NonNull
  public static BizUiLevelAnnouncementBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // The first absent view in field order names the error: with ivAvatar and tvLeveMsg both
    // missing, the message names ivAvatar's id, checked third, not tvLeveMsg's, checked fifth.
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

      id = R.id.P6;
      AppCompatImageView ivLeveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeveIcon == null) {
        break missingId;
      }

      id = R.id.xe;
      AppCompatTextView tvLeveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLeveMsg == null) {
        break missingId;
      }

      id = R.id.ye;
      GradientRoundTextView tvLeveNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvLeveNickname == null) {
        break missingId;
      }

      return new BizUiLevelAnnouncementBinding((ConstraintLayout) rootView, clBaseAnnouncement,
          ivAnnouncementBg, ivAvatar, ivLeveIcon, tvLeveMsg, tvLeveNickname);
    }
    // Converts the integer id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
