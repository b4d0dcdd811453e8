/*
 * Holds direct references to the views of a PK result announcement layout: an avatar with its own
 * card and background, four audience avatars in one container, background images, a gift message
 * and a nickname. Both inflate methods end in bind, which resolves all thirteen required children
 * by id in a fixed order and passes them to the private constructor. Callers fill the views
 * through the public final fields and add getRoot() to a container. Apart from these references,
 * an instance keeps no state.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class BizUiPkResultAnnouncementBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, exposed through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAvatar;

  @NonNull
  public final ConstraintLayout clBaseAnnouncement;

  @NonNull
  public final ConstraintLayout clPkResultAvatar;

  /**
   * The four audience avatars are separate required fields, so a layout with fewer of them fails
   * in bind rather than leaving a field null.
   */
  @NonNull
  public final RoundRectImageView imgAudienceAvatar1;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar2;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar3;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar4;

  @NonNull
  public final AppCompatImageView ivAnnouncementBg;

  /**
   * This uses the same id as the avatar in the lucky gift announcement binding, but here it is
   * bound as a plain AppCompatImageView. The view type therefore depends on the layout and not on
   * the id.
   */
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarBg;

  @NonNull
  public final AppCompatImageView ivGiftGo;

  @NonNull
  public final AppCompatTextView tvGiftMsg;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Private, so every instance comes from bind with all fourteen references non-null.
   */
  private BizUiPkResultAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAvatar, @NonNull ConstraintLayout clBaseAnnouncement,
      @NonNull ConstraintLayout clPkResultAvatar, @NonNull RoundRectImageView imgAudienceAvatar1,
      @NonNull RoundRectImageView imgAudienceAvatar2, @NonNull RoundRectImageView imgAudienceAvatar3,
      @NonNull RoundRectImageView imgAudienceAvatar4, @NonNull AppCompatImageView ivAnnouncementBg,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivAvatarBg,
      @NonNull AppCompatImageView ivGiftGo, @NonNull AppCompatTextView tvGiftMsg,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.cardAvatar = cardAvatar;
    this.clBaseAnnouncement = clBaseAnnouncement;
    this.clPkResultAvatar = clPkResultAvatar;
    this.imgAudienceAvatar1 = imgAudienceAvatar1;
    this.imgAudienceAvatar2 = imgAudienceAvatar2;
    this.imgAudienceAvatar3 = imgAudienceAvatar3;
    this.imgAudienceAvatar4 = imgAudienceAvatar4;
    this.ivAnnouncementBg = ivAnnouncementBg;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivGiftGo = ivGiftGo;
    this.tvGiftMsg = tvGiftMsg;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizUiPkResultAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload that inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizUiPkResultAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens separately below. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a failed lookup still leaves it in parent.
    return bind(root);
  }

  @NonNull
  public static BizUiPkResultAnnouncementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // Each step records the id before the lookup, so that when the block is left early, id names
      // the view that was not found.
      id = R.id.i2;
      CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.E2;
      ConstraintLayout clBaseAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (clBaseAnnouncement == null) {
        break missingId;
      }

      id = R.id.I2;
      ConstraintLayout clPkResultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clPkResultAvatar == null) {
        break missingId;
      }

      // The audience avatar ids are checked one by one; for example, if only the third is absent,
      // id holds that avatar's id when the block exits.
      id = R.id.b6;
      RoundRectImageView imgAudienceAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAudienceAvatar1 == null) {
        break missingId;
      }

      id = R.id.c6;
      RoundRectImageView imgAudienceAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAudienceAvatar2 == null) {
        break missingId;
      }

      id = R.id.d6;
      RoundRectImageView imgAudienceAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAudienceAvatar3 == null) {
        break missingId;
      }

      id = R.id.e6;
      RoundRectImageView imgAudienceAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (imgAudienceAvatar4 == null) {
        break missingId;
      }

      id = R.id.x6;
      AppCompatImageView ivAnnouncementBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementBg == null) {
        break missingId;
      }

      id = R.id.y6;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.z6;
      AppCompatImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.L6;
      AppCompatImageView ivGiftGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftGo == null) {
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

      // The cast assumes the layout's top view is a ConstraintLayout; another root type throws
      // ClassCastException only after all thirteen lookups succeed.
      return new BizUiPkResultAnnouncementBinding((ConstraintLayout) rootView, cardAvatar,
          clBaseAnnouncement, clPkResultAvatar, imgAudienceAvatar1, imgAudienceAvatar2,
          imgAudienceAvatar3, imgAudienceAvatar4, ivAnnouncementBg, ivAvatar, ivAvatarBg,
          ivGiftGo, tvGiftMsg, tvNickname);
    }
    // Reached only by an early exit from the block; it resolves the stored id to its resource name
    // so the error message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
