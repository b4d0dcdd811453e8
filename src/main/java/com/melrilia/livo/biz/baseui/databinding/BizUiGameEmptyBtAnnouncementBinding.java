/*
 * Holds typed references to a ConstraintLayout root and six required children of an announcement
 * layout. It binds the same ids in the same order as the game announcement binding except R.id.J6,
 * which it neither looks up nor exposes, so it has no ivGameGo field. inflate creates the tree and
 * optionally attaches it; bind resolves each child, then either constructs the binding or throws
 * for the first missing one.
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

public final class BizUiGameEmptyBtAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBaseAnnouncement;

  @NonNull
  public final AppCompatImageView ivAnnouncementBg;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final RoundRectImageView ivGameImage;

  @NonNull
  public final AppCompatTextView tvGameMsg;

  @NonNull
  public final AppCompatTextView tvGameNickname;

  @NonNull
  public static BizUiGameEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizUiGameEmptyBtAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false only lets the inflater create layout params for
    // the root; attachToParent true requires a non-null parent because the add happens below.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizUiGameEmptyBtAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below names the missing view.
    int id;
    // Each null check breaks out of this block, so the constructor call at its end runs only when
    // all six children were found.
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

      // Lookup goes straight from the avatar to the game image; a layout that also contains a view
      // with the J6 id is still accepted, because children that are not looked up are simply left
      // unbound.
      id = R.id.K6;
      RoundRectImageView ivGameImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGameImage == null) {
        break missingId;
      }

      id = R.id.pe;
      AppCompatTextView tvGameMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMsg == null) {
        break missingId;
      }

      id = R.id.qe;
      AppCompatTextView tvGameNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvGameNickname == null) {
        break missingId;
      }

      return new BizUiGameEmptyBtAnnouncementBinding((ConstraintLayout) rootView,
          clBaseAnnouncement, ivAnnouncementBg, ivAvatar, ivGameImage, tvGameMsg, tvGameNickname);
    }
    // Example: if the avatar id resolves but the game image is absent, id is R.id.K6 and that
    // resource's name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizUiGameEmptyBtAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseAnnouncement,
      @NonNull AppCompatImageView ivAnnouncementBg, @NonNull RoundRectImageView ivAvatar,
      @NonNull RoundRectImageView ivGameImage, @NonNull AppCompatTextView tvGameMsg,
      @NonNull AppCompatTextView tvGameNickname) {
    this.rootView = rootView;
    this.clBaseAnnouncement = clBaseAnnouncement;
    this.ivAnnouncementBg = ivAnnouncementBg;
    this.ivAvatar = ivAvatar;
    this.ivGameImage = ivGameImage;
    this.tvGameMsg = tvGameMsg;
    this.tvGameNickname = tvGameNickname;
  }
}
