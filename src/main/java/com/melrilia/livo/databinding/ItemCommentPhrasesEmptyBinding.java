/*
 * Binds an add-prompt layout to typed fields: an inner ConstraintLayout, an image and a text view.
 * The inflate methods load the layout and pass its root to bind. bind looks up the three children
 * in order and, if any is missing, throws with the first absent ID.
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

public final class ItemCommentPhrasesEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is a separate ConstraintLayout found by ID beneath the root, not the root itself, which
   * stays in the private rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivAddImage;

  @NonNull
  public final AppCompatTextView tvAddHit;

  private ItemCommentPhrasesEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivAddImage,
      @NonNull AppCompatTextView tvAddHit) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAddImage = ivAddImage;
    this.tvAddHit = tvAddHit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentPhrasesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentPhrasesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u8, parent, false);
    // Attaching needs a non-null parent; the inflation above already used parent only for layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentPhrasesEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; a missing clRoot stops the search before ivAddImage or
      // tvAddHit are tried.
      id = R.id.e8;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.bo;
      AppCompatImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.KP;
      AppCompatTextView tvAddHit = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHit == null) {
        break missingId;
      }

      return new ItemCommentPhrasesEmptyBinding((ConstraintLayout) rootView, clRoot, ivAddImage,
          tvAddHit);
    }
    // id still holds the ID whose lookup failed, and that ID becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
