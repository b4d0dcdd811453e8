/*
 * Exposes a chat-style layout through final fields for its ConstraintLayout root and nine required
 * child views. Either inflate overload builds the tree and passes the root to bind. bind searches
 * for each child in turn and either constructs the binding or throws a NullPointerException naming
 * the first id it could not find. Its F2, A6, B6, D6, E6, fe and ge lookups match those of the
 * other chat binding, with de and ee added as GradientRoundTextView children. Once built, the
 * object only holds references.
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

public final class BizUiLuckyGiftChatAnnouncementBinding implements ViewBinding {
  /**
   * The same instance bind received, returned unchanged by getRoot.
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

  /**
   * Private, so instances come only from bind, where each argument was checked for null.
   */
  private BizUiLuckyGiftChatAnnouncementBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static BizUiLuckyGiftChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without parent layout params; callers add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizUiLuckyGiftChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout's own root, which bind requires.
    // Here parent is used only to build layout params.
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiLuckyGiftChatAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step overwrites id before searching, so a break carries exactly the id whose lookup
    // just returned null.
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
      // Assigned straight to GradientRoundTextView, so the layout must place that type under de,
      // or the assignment throws ClassCastException.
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

      // The cast to ConstraintLayout is the last requirement; a root of a different type throws
      // here.
      return new BizUiLuckyGiftChatAnnouncementBinding((ConstraintLayout) rootView,
          clChatAnnouncement, ivChatAvatar, ivChatBg, ivChatGiftIn, ivChatIcon, tvChatGiftCount,
          tvChatGiftX, tvChatMsg, tvChatName);
    }
    // Example: if every lookup through D6 succeeds and E6 fails, id is R.id.E6 and the thrown
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
