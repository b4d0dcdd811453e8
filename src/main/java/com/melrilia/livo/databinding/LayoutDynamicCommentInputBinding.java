/*
 * Binds one input layout: an AppCompatEditText, two ImageViews, a plain View and an inner
 * ConstraintLayout, plus the root. The root is exposed twice, as rootView through getRoot and as
 * layoutBackground. bind looks up the five child ids in order and throws on the first missing one.
 * layoutBackground needs no lookup because it is the root itself.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class LayoutDynamicCommentInputBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object as layoutBackground.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText contentET;

  @NonNull
  public final ImageView emojiIV;

  @NonNull
  public final View etMask;

  /**
   * A ConstraintLayout nested below the root, found by id, unlike layoutBackground.
   */
  @NonNull
  public final ConstraintLayout keyBoardView;

  /**
   * Refers to the same view as rootView and getRoot(), so a change through either reference
   * affects that one view.
   */
  @NonNull
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final ImageView sendIV;

  @NonNull
  public static LayoutDynamicCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicCommentInputBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens next, so bind receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.O9, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutDynamicCommentInputBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull AppCompatEditText contentET,
                                           @NonNull ImageView emojiIV, @NonNull View etMask,
                                           @NonNull ConstraintLayout keyBoardView,
                                           @NonNull ConstraintLayout layoutBackground,
                                           @NonNull ImageView sendIV) {
    this.rootView = rootView;
    this.contentET = contentET;
    this.emojiIV = emojiIV;
    this.etMask = etMask;
    this.keyBoardView = keyBoardView;
    this.layoutBackground = layoutBackground;
    this.sendIV = sendIV;
  }

  @NonNull
  public static LayoutDynamicCommentInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fa;
      AppCompatEditText contentET = ViewBindings.findChildViewById(rootView, id);
      if (contentET == null) {
        break missingId;
      }

      id = R.id.nd;
      ImageView emojiIV = ViewBindings.findChildViewById(rootView, id);
      if (emojiIV == null) {
        break missingId;
      }

      id = R.id.Gd;
      View etMask = ViewBindings.findChildViewById(rootView, id);
      if (etMask == null) {
        break missingId;
      }

      id = R.id.Wv;
      ConstraintLayout keyBoardView = ViewBindings.findChildViewById(rootView, id);
      if (keyBoardView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast instead. This
      // cast runs before the sendIV lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if sendIV is also missing.
      ConstraintLayout layoutBackground = (ConstraintLayout) rootView;

      // The last lookup; when it fails, id still equals R.id.SI at the break.
      id = R.id.SI;
      ImageView sendIV = ViewBindings.findChildViewById(rootView, id);
      if (sendIV == null) {
        break missingId;
      }

      // The first argument casts the same rootView again, so rootView and layoutBackground end up
      // identical.
      return new LayoutDynamicCommentInputBinding((ConstraintLayout) rootView, contentET, emojiIV,
          etMask, keyBoardView, layoutBackground, sendIV);
    }
    // For example, if the first four views are found but R.id.SI is not, the message names
    // R.id.SI's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
