/*
 * Wraps one inflated list-item layout and exposes eleven of its child views as typed final fields
 * beside a ConstraintLayout root. The layout holds two CardViews, several image views, two text
 * views and a plain View, and some of these use the app's own RoundRectImageView type. inflate
 * produces the tree and passes its root to bind. bind resolves each child by id in declaration
 * order and builds the binding only when all eleven are present. Otherwise it throws with the
 * resource name of the first absent id.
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
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class CreateRoomBackgroundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of two CardView fields; cardBackground below has the same type and is told apart only by
   * its id.
   */
  @NonNull
  public final CardView cardAddImage;

  @NonNull
  public final CardView cardBackground;

  /**
   * Typed as the app's RoundRectImageView, so a plain ImageView at this id fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final RoundRectImageView imgBackground;

  @NonNull
  public final AppCompatImageView imgBackgroundAdd;

  /**
   * Same custom image type as imgBackground, but bound to a different id.
   */
  @NonNull
  public final RoundRectImageView imgPlaceholderBg;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivPlaceholderImage;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatTextView tvBackgroundName;

  @NonNull
  public final AppCompatTextView tvEditCustomImage;

  /**
   * A plain View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View vSelected;

  /**
   * Only bind calls this, once all eleven lookups have succeeded, so no argument is null.
   */
  private CreateRoomBackgroundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAddImage, @NonNull CardView cardBackground,
      @NonNull RoundRectImageView imgBackground, @NonNull AppCompatImageView imgBackgroundAdd,
      @NonNull RoundRectImageView imgPlaceholderBg, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivPlaceholderImage, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatTextView tvBackgroundName, @NonNull AppCompatTextView tvEditCustomImage,
      @NonNull View vSelected) {
    this.rootView = rootView;
    this.cardAddImage = cardAddImage;
    this.cardBackground = cardBackground;
    this.imgBackground = imgBackground;
    this.imgBackgroundAdd = imgBackgroundAdd;
    this.imgPlaceholderBg = imgPlaceholderBg;
    this.ivEdit = ivEdit;
    this.ivPlaceholderImage = ivPlaceholderImage;
    this.ivSelect = ivSelect;
    this.tvBackgroundName = tvBackgroundName;
    this.tvEditCustomImage = tvEditCustomImage;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateRoomBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateRoomBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below does the attaching, which keeps the
    // value passed to bind equal to the item's own root.
    View root = inflater.inflate(R.layout.A3, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateRoomBackgroundItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Eleven lookups run in field order, and the first failure ends the block. If cardAddImage and
    // cardBackground resolve but imgBackground does not, the exception names imgBackground's id,
    // and later ids are never checked.
    missingId: {
      id = R.id.s5;
      CardView cardAddImage = ViewBindings.findChildViewById(rootView, id);
      if (cardAddImage == null) {
        break missingId;
      }

      id = R.id.u5;
      CardView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.Zj;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment instead of producing null.
      RoundRectImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.ak;
      AppCompatImageView imgBackgroundAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundAdd == null) {
        break missingId;
      }

      id = R.id.gl;
      RoundRectImageView imgPlaceholderBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceholderBg == null) {
        break missingId;
      }

      id = R.id.qq;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.st;
      AppCompatImageView ivPlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholderImage == null) {
        break missingId;
      }

      id = R.id.Bu;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.DQ;
      AppCompatTextView tvBackgroundName = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundName == null) {
        break missingId;
      }

      id = R.id.sS;
      AppCompatTextView tvEditCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCustomImage == null) {
        break missingId;
      }

      id = R.id.n30;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // Throws ClassCastException when the inflated root is not a ConstraintLayout.
      return new CreateRoomBackgroundItemBinding((ConstraintLayout) rootView, cardAddImage,
          cardBackground, imgBackground, imgBackgroundAdd, imgPlaceholderBg, ivEdit,
          ivPlaceholderImage, ivSelect, tvBackgroundName, tvEditCustomImage, vSelected);
    }
    // Turns the int id into its resource name so the message identifies the view. Unknown ids make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
