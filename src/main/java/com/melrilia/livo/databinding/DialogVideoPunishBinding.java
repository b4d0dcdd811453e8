/*
 * Binds the views of one inflated dialog layout to typed, non-null fields. Both inflate overloads
 * end in bind, and a caller that already holds an inflated root can call bind directly. bind looks
 * up each child by resource id in a fixed order and builds the instance only when every child is
 * found, so no binding exists with a missing view. The root must be a ConstraintLayout, and it
 * also serves as the container field.
 */
package com.melrilia.livo.databinding;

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

import com.melrilia.livo.R;

public final class DialogVideoPunishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContent;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPunishTop;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogVideoPunishBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContent, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPunishTop,
      @NonNull AppCompatImageView ivTopImage, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.container = container;
    this.ivClose = ivClose;
    this.ivPunishTop = ivPunishTop;
    this.ivTopImage = ivTopImage;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoPunishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoPunishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attaching happens below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.n6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoPunishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed; falling
    // through to the return means all seven lookups succeeded.
    missingId: {
      id = R.id.x5;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of being reported as missing.
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after the card lookup has already
      // passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Kp;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Mt;
      AppCompatImageView ivPunishTop = ViewBindings.findChildViewById(rootView, id);
      if (ivPunishTop == null) {
        break missingId;
      }

      id = R.id.xv;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.QR;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.RR;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.rZ;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVideoPunishBinding((ConstraintLayout) rootView, cardContent, container,
          ivClose, ivPunishTop, ivTopImage, tvConfirm, tvContent, tvTitle);
    }
    // The numeric id is turned into its full resource name, so the message names the first view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
