/*
 * Builds a typed holder for a ConstraintLayout-rooted view tree and six views found under it by
 * id, either from a fresh inflation or from a tree the caller already has. Control goes from
 * inflate through an optional addView to bind, whose ordered lookups must all succeed before the
 * private constructor runs. The fields are final, so an instance never rebinds.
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

public final class BizUiLevelChatAnnouncementBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; the public fields lie below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChatAnnouncement;

  @NonNull
  public final RoundRectImageView ivChatAvatar;

  @NonNull
  public final AppCompatImageView ivChatBg;

  @NonNull
  public final AppCompatImageView ivChatLevelIcon;

  @NonNull
  public final AppCompatTextView tvChatMsg;

  @NonNull
  public final AppCompatTextView tvChatName;

  private BizUiLevelChatAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatAnnouncement, @NonNull RoundRectImageView ivChatAvatar,
      @NonNull AppCompatImageView ivChatBg, @NonNull AppCompatImageView ivChatLevelIcon,
      @NonNull AppCompatTextView tvChatMsg, @NonNull AppCompatTextView tvChatName) {
    this.rootView = rootView;
    this.clChatAnnouncement = clChatAnnouncement;
    this.ivChatAvatar = ivChatAvatar;
    this.ivChatBg = ivChatBg;
    this.ivChatLevelIcon = ivChatLevelIcon;
    this.tvChatMsg = tvChatMsg;
    this.tvChatName = tvChatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static BizUiLevelChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps root as the inflated layout's top view, which bind requires; attaching is
   * done afterwards by hand. A true attachToParent with a null parent fails in addView with
   * NullPointerException.
   */
  @NonNull
  public static BizUiLevelChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere. The id constants F2, A6, B6, fe and ge are also looked up
   * by BizUiLotteryChatAnnouncementBinding, and each view found must match its field's type or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public static BizUiLevelChatAnnouncementBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.F2;
      ConstraintLayout clChatAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (clChatAnnouncement == null) {
        break missingId;
      }

      id = R.id.A6;
      RoundRectImageView ivChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAvatar == null) {
        break missingId;
      }

      id = R.id.B6;
      AppCompatImageView ivChatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBg == null) {
        break missingId;
      }

      id = R.id.F6;
      AppCompatImageView ivChatLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatLevelIcon == null) {
        break missingId;
      }

      id = R.id.fe;
      AppCompatTextView tvChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsg == null) {
        break missingId;
      }

      id = R.id.ge;
      AppCompatTextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      return new BizUiLevelChatAnnouncementBinding((ConstraintLayout) rootView, clChatAnnouncement,
          ivChatAvatar, ivChatBg, ivChatLevelIcon, tvChatMsg, tvChatName);
    }
    // Reached only through a break, so id holds the first lookup that came back null; if only
    // tvChatMsg is missing, id is R.id.fe and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
