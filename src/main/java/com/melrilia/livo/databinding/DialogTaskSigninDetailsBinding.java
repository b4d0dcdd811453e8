/*
 * Binds layout R.layout.i6 to five required descendants: a card, two images and two text views.
 * inflate creates the tree and passes its root to bind. bind finds each child by id in a fixed
 * order and either returns a fully filled instance or throws naming the first missing id. No
 * instance can exist with a missing field.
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

public final class DialogTaskSigninDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDetailIcon;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvName;

  private DialogTaskSigninDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContent, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDetailIcon, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.ivClose = ivClose;
    this.ivDetailIcon = ivDetailIcon;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
  }

  @NonNull
  public static DialogTaskSigninDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without a parent; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskSigninDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here. Attaching is done separately below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.i6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskSigninDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.x5 and R.id.Kp are the same ids the seven-day sign-in binding uses for its own
      // cardContent and ivClose fields.
      id = R.id.x5;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.Kp;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.gq;
      AppCompatImageView ivDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailIcon == null) {
        break missingId;
      }

      id = R.id.jV;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.wV;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This line is reached only after all five lookups found views. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogTaskSigninDetailsBinding((ConstraintLayout) rootView, cardContent, ivClose,
          ivDetailIcon, tvMsg, tvName);
    }
    // The reported id is the first one in lookup order that was missing. For example, an absent
    // R.id.jV means tvName is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
