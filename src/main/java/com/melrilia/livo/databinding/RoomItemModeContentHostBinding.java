/*
 * Binds layout R.layout.ud to typed final fields: the root as a ConstraintLayout and twelve
 * descendants found by id. The inflate overloads create the tree and pass it to bind, which
 * performs the twelve lookups in declaration order. It throws a NullPointerException naming the
 * first id that finds no view. A returned binding therefore has every field set, and the fields
 * never change after construction.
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

public final class RoomItemModeContentHostBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivBossSeat;

  @NonNull
  public final AppCompatImageView ivHostSeat;

  @NonNull
  public final AppCompatImageView ivSeatImage;

  @NonNull
  public final AppCompatImageView ivSelectCheck;

  @NonNull
  public final AppCompatTextView modeTitle;

  /**
   * Typed as android.widget.Space. If the view under R.id.gK were of another type, the generic
   * lookup's result would fail a cast at its assignment in bind.
   */
  @NonNull
  public final Space spaceBottom18;

  @NonNull
  public final AppCompatTextView tvBossTitle;

  @NonNull
  public final AppCompatTextView tvHostTitle;

  @NonNull
  public final AppCompatTextView tvModeMsg;

  @NonNull
  public final AppCompatTextView tvSeatMsg;

  @NonNull
  public final View vSeatView;

  /**
   * Only bind calls this constructor, and only after every lookup returned a view, which is why
   * all parameters can be non-null.
   */
  private RoomItemModeContentHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatImageView ivBossSeat, @NonNull AppCompatImageView ivHostSeat,
      @NonNull AppCompatImageView ivSeatImage, @NonNull AppCompatImageView ivSelectCheck,
      @NonNull AppCompatTextView modeTitle, @NonNull Space spaceBottom18,
      @NonNull AppCompatTextView tvBossTitle, @NonNull AppCompatTextView tvHostTitle,
      @NonNull AppCompatTextView tvModeMsg, @NonNull AppCompatTextView tvSeatMsg,
      @NonNull View vSeatView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.ivBossSeat = ivBossSeat;
    this.ivHostSeat = ivHostSeat;
    this.ivSeatImage = ivSeatImage;
    this.ivSelectCheck = ivSelectCheck;
    this.modeTitle = modeTitle;
    this.spaceBottom18 = spaceBottom18;
    this.tvBossTitle = tvBossTitle;
    this.tvHostTitle = tvHostTitle;
    this.tvModeMsg = tvModeMsg;
    this.tvSeatMsg = tvSeatMsg;
    this.vSeatView = vSeatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemModeContentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemModeContentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflated root. Attaching is left to the following
    // addView, which runs only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.ud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemModeContentHostBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so when a break leaves this block id still names the
    // failed view. With twelve lookups, a missing R.id.OX view means the first ten succeeded and
    // only R.id.i30 is left unchecked.
    missingId: {
      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root is cast only after clContent is found, so a root of the wrong type is detected
      // after that first lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.Qo;
      AppCompatImageView ivBossSeat = ViewBindings.findChildViewById(rootView, id);
      if (ivBossSeat == null) {
        break missingId;
      }

      id = R.id.jr;
      AppCompatImageView ivHostSeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHostSeat == null) {
        break missingId;
      }

      id = R.id.vu;
      AppCompatImageView ivSeatImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatImage == null) {
        break missingId;
      }

      id = R.id.Du;
      AppCompatImageView ivSelectCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCheck == null) {
        break missingId;
      }

      id = R.id.tz;
      AppCompatTextView modeTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.gK;
      Space spaceBottom18 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom18 == null) {
        break missingId;
      }

      id = R.id.LQ;
      AppCompatTextView tvBossTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBossTitle == null) {
        break missingId;
      }

      id = R.id.NT;
      AppCompatTextView tvHostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTitle == null) {
        break missingId;
      }

      id = R.id.eV;
      AppCompatTextView tvModeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvModeMsg == null) {
        break missingId;
      }

      id = R.id.OX;
      AppCompatTextView tvSeatMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatMsg == null) {
        break missingId;
      }

      // Once this last view is found, control falls through to the constructor call instead of
      // reaching the exception.
      id = R.id.i30;
      View vSeatView = ViewBindings.findChildViewById(rootView, id);
      if (vSeatView == null) {
        break missingId;
      }

      // Both rootView and clRoot receive the single cast root, so they are the same object.
      return new RoomItemModeContentHostBinding((ConstraintLayout) rootView, clContent, clRoot,
          ivBossSeat, ivHostSeat, ivSeatImage, ivSelectCheck, modeTitle, spaceBottom18, tvBossTitle,
          tvHostTitle, tvModeMsg, tvSeatMsg, vSeatView);
    }
    // getResourceName converts the failing id into its package:type/entry name, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
