/*
 * Binds the seven required children of R.layout.m0 to final fields: a nested ConstraintLayout, two
 * RoundRectImageViews, two AppCompatImageViews and two AppCompatTextViews. Its ids (R.id.F2, A6,
 * B6, D6, E6, fe and ge) overlap with none of the other bindings shown. Inflating and binding
 * directly both go through bind, which checks every child before the private constructor runs. A
 * partial layout therefore yields a NullPointerException naming the first absent id, never a
 * half-filled instance.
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

public final class BizUiRedBagChatAnnouncementBinding implements ViewBinding {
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
  public final AppCompatTextView tvChatMsg;

  @NonNull
  public final AppCompatTextView tvChatName;

  /**
   * Reached only from bind, which has already checked each argument for null; this only stores the
   * references.
   */
  private BizUiRedBagChatAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatAnnouncement, @NonNull RoundRectImageView ivChatAvatar,
      @NonNull AppCompatImageView ivChatBg, @NonNull AppCompatImageView ivChatGiftIn,
      @NonNull RoundRectImageView ivChatIcon, @NonNull AppCompatTextView tvChatMsg,
      @NonNull AppCompatTextView tvChatName) {
    this.rootView = rootView;
    this.clChatAnnouncement = clChatAnnouncement;
    this.ivChatAvatar = ivChatAvatar;
    this.ivChatBg = ivChatBg;
    this.ivChatGiftIn = ivChatGiftIn;
    this.ivChatIcon = ivChatIcon;
    this.tvChatMsg = tvChatMsg;
    this.tvChatName = tvChatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizUiRedBagChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and no attaching, so placing the returned root
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizUiRedBagChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root rather than parent, while a
    // non-null parent still yields fitting LayoutParams; attaching happens by hand just below.
    View root = inflater.inflate(R.layout.m0, parent, false);
    // attachToParent true with a null parent makes this addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiRedBagChatAnnouncementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if R.id.D6 is absent, the lookups for F2, A6 and B6 succeed, id becomes R.id.D6,
    // the fourth lookup returns null, and the break leaves the block with id still R.id.D6 for the
    // message below.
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

      // A root that is not a ConstraintLayout makes this cast throw a ClassCastException after all
      // seven children were found.
      return new BizUiRedBagChatAnnouncementBinding((ConstraintLayout) rootView, clChatAnnouncement,
          ivChatAvatar, ivChatBg, ivChatGiftIn, ivChatIcon, tvChatMsg, tvChatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
