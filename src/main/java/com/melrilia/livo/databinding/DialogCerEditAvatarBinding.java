/*
 * Holds typed references to the views of the layout R.layout.d4: a ConstraintLayout root, a nested
 * ConstraintLayout, three AppCompatImageViews and four AppCompatTextViews. Both inflate overloads
 * end in bind, and bind may also be called on a root inflated elsewhere. It resolves the eight
 * children in a fixed order and builds an instance only when all of them are present. All fields
 * are final, so one binding stays tied to one view tree.
 */
package com.melrilia.livo.databinding;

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

import com.melrilia.livo.R;

public final class DialogCerEditAvatarBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, as the ViewBinding interface requires; it is the same
   * view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivFace;

  @NonNull
  public final AppCompatTextView tvAvatarTitle;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvEditTitle;

  private DialogCerEditAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView closeIV,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivFace,
      @NonNull AppCompatTextView tvAvatarTitle, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvEditTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.closeIV = closeIV;
    this.ivAvatar = ivAvatar;
    this.ivFace = ivFace;
    this.tvAvatarTitle = tvAvatarTitle;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEditTitle = tvEditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCerEditAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root element's layout_ attributes, so a caller
    // that will add the view to a known container should prefer the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCerEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root gets matching layout params;
    // attaching is a separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.d4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCerEditAvatarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported after the break.
    int id;
    // Each step stores its id before searching, and the first null lookup breaks out with that id
    // kept. With R.id.Z6 found but R.id.I8 absent, id stays R.id.I8, no later view is searched,
    // and control falls through to the throw.
    missingId: {
      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, R.id.Z6);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.I8;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, R.id.I8);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.wo;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.wo);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Hq;
      AppCompatImageView ivFace = ViewBindings.findChildViewById(rootView, R.id.Hq);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.CQ;
      AppCompatTextView tvAvatarTitle = ViewBindings.findChildViewById(rootView, R.id.CQ);
      if (tvAvatarTitle == null) {
        break missingId;
      }

      id = R.id.eR;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.eR);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.QR;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.QR);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.uS;
      AppCompatTextView tvEditTitle = ViewBindings.findChildViewById(rootView, R.id.uS);
      if (tvEditTitle == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout, which bind does not check
      // beforehand.
      return new DialogCerEditAvatarBinding((ConstraintLayout) rootView, clContent, closeIV,
          ivAvatar, ivFace, tvAvatarTitle, tvCancel, tvConfirm, tvEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
