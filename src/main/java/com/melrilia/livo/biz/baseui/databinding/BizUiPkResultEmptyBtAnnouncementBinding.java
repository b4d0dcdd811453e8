/*
 * Binds one layout to final fields for its twelve required children, plus the root through
 * getRoot. Both inflate overloads inflate R.layout.k0 and pass the new root to bind, and bind can
 * also be called directly on an existing view. bind finds every child before it calls the private
 * constructor, so no instance is ever built with a missing child. The first id that is absent
 * stops construction with a NullPointerException. The fields are assigned once and hold references
 * into a view tree owned by whoever holds the root.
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

public final class BizUiPkResultEmptyBtAnnouncementBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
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
   * These four slots share one type and are looked up in bind under R.id.b6, R.id.c6, R.id.d6 and
   * R.id.e6, in the order 1 to 4.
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

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarBg;

  @NonNull
  public final AppCompatTextView tvGiftMsg;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checking them, because bind has already rejected every null lookup.
   */
  private BizUiPkResultEmptyBtAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAvatar, @NonNull ConstraintLayout clBaseAnnouncement,
      @NonNull ConstraintLayout clPkResultAvatar, @NonNull RoundRectImageView imgAudienceAvatar1,
      @NonNull RoundRectImageView imgAudienceAvatar2, @NonNull RoundRectImageView imgAudienceAvatar3,
      @NonNull RoundRectImageView imgAudienceAvatar4, @NonNull AppCompatImageView ivAnnouncementBg,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivAvatarBg,
      @NonNull AppCompatTextView tvGiftMsg, @NonNull AppCompatTextView tvNickname) {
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
    this.tvGiftMsg = tvGiftMsg;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the returned root gets
   * no LayoutParams from a parent and the caller must add it to a container.
   */
  @NonNull
  public static BizUiPkResultEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizUiPkResultEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root instead of parent,
    // while a non-null parent still supplies matching LayoutParams; the addView below does the
    // attaching, so bind gets the new root in both cases.
    View root = inflater.inflate(R.layout.k0, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only on one made by inflate. Each
   * found view is cast to its local variable's type, so a view with the right id but a different
   * class fails with a ClassCastException.
   */
  @NonNull
  public static BizUiPkResultEmptyBtAnnouncementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A successful run ends at the return inside this block, so the code after it runs only after
    // a break; because id is set just before each lookup, it still holds the id that failed.
    // Example: if R.id.x6 is absent, the first seven lookups succeed, id becomes R.id.x6, the
    // eighth returns null, and the message names that resource.
    missingId: {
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

      // The layout's root itself must be a ConstraintLayout, or this cast throws a
      // ClassCastException even though every child was found.
      return new BizUiPkResultEmptyBtAnnouncementBinding((ConstraintLayout) rootView, cardAvatar,
          clBaseAnnouncement, clPkResultAvatar, imgAudienceAvatar1, imgAudienceAvatar2,
          imgAudienceAvatar3, imgAudienceAvatar4, ivAnnouncementBg, ivAvatar, ivAvatarBg,
          tvGiftMsg, tvNickname);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
