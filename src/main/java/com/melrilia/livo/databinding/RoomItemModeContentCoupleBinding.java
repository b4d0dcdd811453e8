/*
 * Turns the view tree of layout R.layout.sd into an object with typed final fields, either by
 * inflating the layout or by binding a root that already exists. Both inflate overloads end in
 * bind, which casts the root to ConstraintLayout and then looks up seven descendants by id in a
 * fixed order. The first lookup that finds nothing stops binding with a NullPointerException
 * naming that id, so a returned binding always has every field set.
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

public final class RoomItemModeContentCoupleBinding implements ViewBinding {

  /**
   * Same object as clRoot, because bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivSeatFemale;

  @NonNull
  public final AppCompatImageView ivSeatImage;

  @NonNull
  public final AppCompatImageView ivSeatMale;

  @NonNull
  public final AppCompatImageView ivSelectCheck;

  @NonNull
  public final AppCompatImageView ivVipCount;

  @NonNull
  public final AppCompatTextView tvModeMsg;

  @NonNull
  public final View vSeatView;

  private RoomItemModeContentCoupleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivSeatFemale,
      @NonNull AppCompatImageView ivSeatImage, @NonNull AppCompatImageView ivSeatMale,
      @NonNull AppCompatImageView ivSelectCheck, @NonNull AppCompatImageView ivVipCount,
      @NonNull AppCompatTextView tvModeMsg, @NonNull View vSeatView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivSeatFemale = ivSeatFemale;
    this.ivSeatImage = ivSeatImage;
    this.ivSeatMale = ivSeatMale;
    this.ivSelectCheck = ivSelectCheck;
    this.ivVipCount = ivVipCount;
    this.tvModeMsg = tvModeMsg;
    this.vSeatView = vSeatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemModeContentCoupleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and is told not to attach. The root is added
   * here by hand when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static RoomItemModeContentCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemModeContentCoupleBinding bind(@NonNull View rootView) {
    // Runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child id is checked.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. If the first
    // three views exist but none matches R.id.Du, id is R.id.Du and the last three lookups never
    // run.
    missingId: {
      id = R.id.tu;
      // findChildViewById searches below the root's children and never matches the root itself.
      AppCompatImageView ivSeatFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatFemale == null) {
        break missingId;
      }

      id = R.id.vu;
      AppCompatImageView ivSeatImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatImage == null) {
        break missingId;
      }

      id = R.id.wu;
      AppCompatImageView ivSeatMale = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatMale == null) {
        break missingId;
      }

      id = R.id.Du;
      AppCompatImageView ivSelectCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCheck == null) {
        break missingId;
      }

      id = R.id.Mv;
      AppCompatImageView ivVipCount = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCount == null) {
        break missingId;
      }

      id = R.id.eV;
      AppCompatTextView tvModeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvModeMsg == null) {
        break missingId;
      }

      id = R.id.i30;
      View vSeatView = ViewBindings.findChildViewById(rootView, id);
      if (vSeatView == null) {
        break missingId;
      }

      return new RoomItemModeContentCoupleBinding((ConstraintLayout) rootView, clRoot,
          ivSeatFemale, ivSeatImage, ivSeatMale, ivSelectCheck, ivVipCount, tvModeMsg, vSeatView);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
