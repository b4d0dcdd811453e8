/*
 * Holds typed references to a ConstraintLayout root and seven required children of a chat
 * announcement layout. inflate produces the tree and optionally attaches it, then bind resolves
 * each child and either constructs the binding or throws. Its fields are final, and getRoot
 * returns the same view that was passed to bind. Its ids (F2, A6, B6, C6, E6, fe, ge) overlap none
 * of those bound by the other classes here.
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

public final class BizUiGameChatAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChatAnnouncement;

  @NonNull
  public final RoundRectImageView ivChatAvatar;

  @NonNull
  public final AppCompatImageView ivChatBg;

  @NonNull
  public final AppCompatImageView ivChatGameIn;

  @NonNull
  public final RoundRectImageView ivChatIcon;

  @NonNull
  public final AppCompatTextView tvChatMsg;

  @NonNull
  public final AppCompatTextView tvChatName;

  @NonNull
  public static BizUiGameChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizUiGameChatAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; attaching is left to the check below, which dereferences
    // parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiGameChatAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below names the missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several children are absent the error names the
      // earliest, here R.id.F2 before R.id.A6.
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

      id = R.id.C6;
      AppCompatImageView ivChatGameIn = ViewBindings.findChildViewById(rootView, id);
      if (ivChatGameIn == null) {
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

      // Reached only once all seven lookups are non-null; the cast of rootView is unchecked until
      // now and fails with ClassCastException for a root that is not a ConstraintLayout.
      return new BizUiGameChatAnnouncementBinding((ConstraintLayout) rootView, clChatAnnouncement,
          ivChatAvatar, ivChatBg, ivChatGameIn, ivChatIcon, tvChatMsg, tvChatName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizUiGameChatAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChatAnnouncement, @NonNull RoundRectImageView ivChatAvatar,
      @NonNull AppCompatImageView ivChatBg, @NonNull AppCompatImageView ivChatGameIn,
      @NonNull RoundRectImageView ivChatIcon, @NonNull AppCompatTextView tvChatMsg,
      @NonNull AppCompatTextView tvChatName) {
    this.rootView = rootView;
    this.clChatAnnouncement = clChatAnnouncement;
    this.ivChatAvatar = ivChatAvatar;
    this.ivChatBg = ivChatBg;
    this.ivChatGameIn = ivChatGameIn;
    this.ivChatIcon = ivChatIcon;
    this.tvChatMsg = tvChatMsg;
    this.tvChatName = tvChatName;
  }
}
