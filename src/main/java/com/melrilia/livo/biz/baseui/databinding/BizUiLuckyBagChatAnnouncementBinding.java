/*
 * Binds the views of one chat-style layout into typed final fields. inflate builds the tree from a
 * layout resource and passes its root to bind. bind finds seven required descendants in a fixed
 * order and calls the private constructor only if all of them are present. A missing view ends
 * bind with a NullPointerException naming that view's id, so a binding object never holds a null
 * field. The layout root must be a ConstraintLayout because bind casts it, and callers reach views
 * through the public fields and the tree through getRoot.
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

public final class BizUiLuckyBagChatAnnouncementBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance that was passed to bind.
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
  public final AppCompatTextView tvChatMsg;

  @NonNull
  public final AppCompatTextView tvChatName;

  /**
   * Private, so the non-null guarantee of each field rests on bind having checked it.
   */
  private BizUiLuckyBagChatAnnouncementBinding(@NonNull ConstraintLayout rootView,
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
  public static BizUiLuckyBagChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for when no container exists yet: no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizUiLuckyBagChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which bind needs, while
    // parent still supplies layout params. Attachment, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.d0, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiLuckyBagChatAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order listed, so when several views are absent the reported id is the
    // earliest one in this sequence.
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

      // The cast succeeds only when the view given to bind is a ConstraintLayout, whether it came
      // from inflate or directly from the caller.
      return new BizUiLuckyBagChatAnnouncementBinding((ConstraintLayout) rootView,
          clChatAnnouncement, ivChatAvatar, ivChatBg, ivChatGiftIn, ivChatIcon, tvChatMsg,
          tvChatName);
    }
    // Reached only through a break. For instance, a tree that has F2, A6 and B6 but lacks D6
    // arrives here with id set to R.id.D6, and getResourceName turns it into the text of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
