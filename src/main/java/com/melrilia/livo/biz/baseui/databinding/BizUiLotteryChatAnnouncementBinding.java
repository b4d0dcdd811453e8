/*
 * Turns a ConstraintLayout-rooted view tree into an object with nine typed, final references to
 * views found under it by id. inflate creates the tree, optionally adds it to a parent, and always
 * ends in bind. bind does ordered lookups and constructs the object only if every one succeeds,
 * throwing otherwise. It shares the id constants F2, A6, B6, fe and ge with
 * BizUiLevelChatAnnouncementBinding, whose bind checks those five in the same relative order.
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

public final class BizUiLotteryChatAnnouncementBinding implements ViewBinding {
  /**
   * Held only to be returned by getRoot; every public field is a view beneath it.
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
  public final AppCompatImageView ivChatGiftIn;

  /**
   * Unlike ivChatAvatar, found by id A6, this RoundRectImageView is looked up by E6, the fifth
   * check in bind.
   */
  @NonNull
  public final RoundRectImageView ivChatIcon;

  @NonNull
  public final GradientRoundTextView tvChatGiftCount;

  @NonNull
  public final GradientRoundTextView tvChatGiftX;

  @NonNull
  public final AppCompatTextView tvChatMsg;

  @NonNull
  public final AppCompatTextView tvChatName;

  private BizUiLotteryChatAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatAnnouncement, @NonNull RoundRectImageView ivChatAvatar,
      @NonNull AppCompatImageView ivChatBg, @NonNull AppCompatImageView ivChatGiftIn,
      @NonNull RoundRectImageView ivChatIcon, @NonNull GradientRoundTextView tvChatGiftCount,
      @NonNull GradientRoundTextView tvChatGiftX, @NonNull AppCompatTextView tvChatMsg,
      @NonNull AppCompatTextView tvChatName) {
    this.rootView = rootView;
    this.clChatAnnouncement = clChatAnnouncement;
    this.ivChatAvatar = ivChatAvatar;
    this.ivChatBg = ivChatBg;
    this.ivChatGiftIn = ivChatGiftIn;
    this.ivChatIcon = ivChatIcon;
    this.tvChatGiftCount = tvChatGiftCount;
    this.tvChatGiftX = tvChatGiftX;
    this.tvChatMsg = tvChatMsg;
    this.tvChatName = tvChatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no parent-derived layout params; the returned root is unattached.
   */
  @NonNull
  public static BizUiLotteryChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeping the inflater's attach flag false makes it return the layout's own top view, which bind
   * needs, not parent. parent may be null only when attachToParent is false, since addView is
   * called on it otherwise.
   */
  @NonNull
  public static BizUiLotteryChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view already in the hierarchy can be bound too. The cast of rootView to ConstraintLayout
   * happens last, so a wrong root type is reported as ClassCastException only when all nine
   * children exist.
   */
  @NonNull
  public static BizUiLotteryChatAnnouncementBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    // Order matters for diagnostics: if ivChatGiftIn and tvChatName are both absent, the exception
    // names D6, the fourth check, and tvChatName is never looked up.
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

      id = R.id.D6;
      AppCompatImageView ivChatGiftIn = ViewBindings.findChildViewById(rootView, id);
      if (ivChatGiftIn == null) {
        break missingId;
      }

      id = R.id.E6;
      RoundRectImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatIcon == null) {
        break missingId;
      }

      id = R.id.de;
      GradientRoundTextView tvChatGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatGiftCount == null) {
        break missingId;
      }

      id = R.id.ee;
      GradientRoundTextView tvChatGiftX = ViewBindings.findChildViewById(rootView, id);
      if (tvChatGiftX == null) {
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

      return new BizUiLotteryChatAnnouncementBinding((ConstraintLayout) rootView, clChatAnnouncement,
          ivChatAvatar, ivChatBg, ivChatGiftIn, ivChatIcon, tvChatGiftCount, tvChatGiftX, tvChatMsg,
          tvChatName);
    }
    // id still holds the constant of the failed lookup, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
