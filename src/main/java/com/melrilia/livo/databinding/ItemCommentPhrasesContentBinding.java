/*
 * Binds one card layout's views to typed final fields: a rounded card, an image, a name text, a
 * phrase text, three review text views and an edit click area. Both inflate overloads load the
 * layout and end in bind; a caller can also pass an already inflated root straight to bind. bind
 * looks up each required child by ID in a fixed order and stops at the first one it cannot find,
 * throwing with that view's resource name. Only when all ten children are present does it build
 * the binding.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class ItemCommentPhrasesContentBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; it is kept private and handed out
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectFrameLayout cardRoot;

  @NonNull
  public final RoundRectImageView ivImage;

  @NonNull
  public final Space spaceEnd24;

  /**
   * Typed as an image view despite its prefix, so the text setters of AppCompatTextView are not
   * available on it.
   */
  @NonNull
  public final AppCompatImageView tvEditName;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhrasesText;

  @NonNull
  public final AppCompatTextView tvReviewFail;

  @NonNull
  public final AppCompatTextView tvReviewSuccess;

  @NonNull
  public final AppCompatTextView tvReviewing;

  /**
   * Declared as a plain View, so any view class carrying this ID in the layout satisfies the
   * lookup in bind.
   */
  @NonNull
  public final View vClickEdit;

  private ItemCommentPhrasesContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectFrameLayout cardRoot, @NonNull RoundRectImageView ivImage,
      @NonNull Space spaceEnd24, @NonNull AppCompatImageView tvEditName,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPhrasesText,
      @NonNull AppCompatTextView tvReviewFail, @NonNull AppCompatTextView tvReviewSuccess,
      @NonNull AppCompatTextView tvReviewing, @NonNull View vClickEdit) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivImage = ivImage;
    this.spaceEnd24 = spaceEnd24;
    this.tvEditName = tvEditName;
    this.tvName = tvName;
    this.tvPhrasesText = tvPhrasesText;
    this.tvReviewFail = tvReviewFail;
    this.tvReviewSuccess = tvReviewSuccess;
    this.tvReviewing = tvReviewing;
    this.vClickEdit = vClickEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentPhrasesContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentPhrasesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params for
    // that parent type; attaching is done separately below.
    View root = inflater.inflate(R.layout.t8, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentPhrasesContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id variable is set before every lookup, so after a break it still names the view that
      // was missing; views already found are discarded.
      id = R.id.M5;
      RoundRectFrameLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.pr;
      RoundRectImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.EK;
      Space spaceEnd24 = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd24 == null) {
        break missingId;
      }

      id = R.id.tS;
      AppCompatImageView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
        break missingId;
      }

      id = R.id.wV;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.gW;
      AppCompatTextView tvPhrasesText = ViewBindings.findChildViewById(rootView, id);
      if (tvPhrasesText == null) {
        break missingId;
      }

      id = R.id.aX;
      AppCompatTextView tvReviewFail = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewFail == null) {
        break missingId;
      }

      id = R.id.bX;
      AppCompatTextView tvReviewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewSuccess == null) {
        break missingId;
      }

      id = R.id.cX;
      AppCompatTextView tvReviewing = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewing == null) {
        break missingId;
      }

      id = R.id.I10;
      View vClickEdit = ViewBindings.findChildViewById(rootView, id);
      if (vClickEdit == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ItemCommentPhrasesContentBinding((ConstraintLayout) rootView, cardRoot, ivImage,
          spaceEnd24, tvEditName, tvName, tvPhrasesText, tvReviewFail, tvReviewSuccess, tvReviewing,
          vClickEdit);
    }
    // Turns the numeric ID of the first missing view into its resource name, so the exception
    // message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
