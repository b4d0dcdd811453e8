/*
 * Holds direct references to the views of a chat-style PK result announcement. The layout has a
 * chat avatar, background and gift image, four audience avatars, a name container and two plain
 * TextViews for the message and name. Both inflate methods end in bind, which finds all fourteen
 * required children by id in field order and gives them to the private constructor. Many of its
 * ids are the same ones the PK result announcement binding looks up, such as the card, the
 * audience avatars and the avatar background. Callers update views through the public final fields
 * and place getRoot() in the hierarchy.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class BizUiPkResultChatAnnouncementBinding implements ViewBinding {
  /**
   * The top-level view, returned by getRoot; every public field below is found among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAvatar;

  /**
   * This layout's container uses its own id, distinct from the base announcement container of the
   * other bindings, so the two layouts bind to different fields.
   */
  @NonNull
  public final ConstraintLayout clChatAnnouncement;

  @NonNull
  public final ConstraintLayout clPkResultAvatar;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar1;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar2;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar3;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar4;

  @NonNull
  public final AppCompatImageView ivAvatarBg;

  @NonNull
  public final AppCompatImageView ivChatAvatar;

  @NonNull
  public final AppCompatImageView ivChatBg;

  @NonNull
  public final AppCompatImageView ivChatGiftIn;

  /**
   * A nested ConstraintLayout that must exist in the layout as well; bind fails if it is missing,
   * even though it may only group other views.
   */
  @NonNull
  public final ConstraintLayout profileNameView;

  /**
   * This is typed as a framework TextView rather than AppCompatTextView, so callers can use only
   * the plain TextView API on it.
   */
  @NonNull
  public final TextView tvChatMsg;

  @NonNull
  public final TextView tvChatName;

  /**
   * Private, so the only way to build an instance is through bind, after all lookups succeeded.
   */
  private BizUiPkResultChatAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAvatar, @NonNull ConstraintLayout clChatAnnouncement,
      @NonNull ConstraintLayout clPkResultAvatar, @NonNull RoundRectImageView imgAudienceAvatar1,
      @NonNull RoundRectImageView imgAudienceAvatar2, @NonNull RoundRectImageView imgAudienceAvatar3,
      @NonNull RoundRectImageView imgAudienceAvatar4, @NonNull AppCompatImageView ivAvatarBg,
      @NonNull AppCompatImageView ivChatAvatar, @NonNull AppCompatImageView ivChatBg,
      @NonNull AppCompatImageView ivChatGiftIn, @NonNull ConstraintLayout profileNameView,
      @NonNull TextView tvChatMsg, @NonNull TextView tvChatName) {
    this.rootView = rootView;
    this.cardAvatar = cardAvatar;
    this.clChatAnnouncement = clChatAnnouncement;
    this.clPkResultAvatar = clPkResultAvatar;
    this.imgAudienceAvatar1 = imgAudienceAvatar1;
    this.imgAudienceAvatar2 = imgAudienceAvatar2;
    this.imgAudienceAvatar3 = imgAudienceAvatar3;
    this.imgAudienceAvatar4 = imgAudienceAvatar4;
    this.ivAvatarBg = ivAvatarBg;
    this.ivChatAvatar = ivChatAvatar;
    this.ivChatBg = ivChatBg;
    this.ivChatGiftIn = ivChatGiftIn;
    this.profileNameView = profileNameView;
    this.tvChatMsg = tvChatMsg;
    this.tvChatName = tvChatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizUiPkResultChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller is responsible for adding the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizUiPkResultChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params, while attaching is handled by the explicit
    // addView below. A true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the optional attach, so a lookup failure leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static BizUiPkResultChatAnnouncementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // The first failed lookup in this sequence stops the search, so the error reports one
      // missing view even if several are absent.
      id = R.id.i2;
      CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.F2;
      ConstraintLayout clChatAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (clChatAnnouncement == null) {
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

      // The avatar background is looked up by the same id the PK result announcement binding uses,
      // and in both layouts it is an AppCompatImageView.
      id = R.id.z6;
      AppCompatImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.A6;
      AppCompatImageView ivChatAvatar = ViewBindings.findChildViewById(rootView, id);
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

      // The name container is required like the leaf views; dropping it from the layout makes bind
      // throw at this step.
      id = R.id.Fa;
      ConstraintLayout profileNameView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameView == null) {
        break missingId;
      }

      id = R.id.fe;
      TextView tvChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsg == null) {
        break missingId;
      }

      id = R.id.ge;
      TextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after every child was found.
      return new BizUiPkResultChatAnnouncementBinding((ConstraintLayout) rootView, cardAvatar,
          clChatAnnouncement, clPkResultAvatar, imgAudienceAvatar1, imgAudienceAvatar2,
          imgAudienceAvatar3, imgAudienceAvatar4, ivAvatarBg, ivChatAvatar, ivChatBg, ivChatGiftIn,
          profileNameView, tvChatMsg, tvChatName);
    }
    // Only an early exit reaches this point; the stored id is turned into its resource name so the
    // exception shows which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
