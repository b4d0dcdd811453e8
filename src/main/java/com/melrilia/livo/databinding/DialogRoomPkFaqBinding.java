/*
 * Binds one inflated layout to typed fields: the root ConstraintLayout plus six children found by
 * ID. Callers either call inflate, which builds the view tree and passes it to bind, or call bind
 * on a tree they already have. bind builds an instance only after every child is found, so each
 * public field of an existing instance is non-null. The fields are final, so an instance keeps
 * pointing at the views of the single tree it was bound to.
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

public final class DialogRoomPkFaqBinding implements ViewBinding {
  /**
   * Exposed through getRoot; its ConstraintLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final AppCompatTextView tvFaqText1;

  @NonNull
  public final AppCompatTextView tvFaqText2;

  @NonNull
  public final AppCompatTextView tvFaqText3;

  @NonNull
  public final AppCompatTextView tvFaqText4;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private DialogRoomPkFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView closeIV,
      @NonNull AppCompatTextView tvFaqText1, @NonNull AppCompatTextView tvFaqText2,
      @NonNull AppCompatTextView tvFaqText3, @NonNull AppCompatTextView tvFaqText4) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.closeIV = closeIV;
    this.tvFaqText1 = tvFaqText1;
    this.tvFaqText2 = tvFaqText2;
    this.tvFaqText3 = tvFaqText3;
    this.tvFaqText4 = tvFaqText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomPkFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so whoever
    // adds the root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomPkFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutParams for the root are generated from it, but attaching
    // is left to addView below so that both cases share one path.
    View root = inflater.inflate(R.layout.S5, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomPkFaqBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first absent one is
      // named in the error.
      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.I8;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.HS;
      AppCompatTextView tvFaqText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqText1 == null) {
        break missingId;
      }

      id = R.id.IS;
      AppCompatTextView tvFaqText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqText2 == null) {
        break missingId;
      }

      id = R.id.JS;
      AppCompatTextView tvFaqText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqText3 == null) {
        break missingId;
      }

      id = R.id.KS;
      AppCompatTextView tvFaqText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqText4 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // given to bind is not a ConstraintLayout.
      return new DialogRoomPkFaqBinding((ConstraintLayout) rootView, clContent, closeIV,
          tvFaqText1, tvFaqText2, tvFaqText3, tvFaqText4);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName throws
    // Resources.NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
