/*
 * Binds a dialog layout to typed fields covering background views, two ConstraintLayout groups,
 * image views, a seat list RecyclerView and text views. inflate creates the tree from the layout
 * resource and passes its root to bind; bind looks up twenty-one children one after another, and
 * the private constructor stores them with the root. The first lookup that returns null stops the
 * rest and ends in a NullPointerException naming the missing id, so a built binding has every
 * field set.
 */
package com.melrilia.livo.biz.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.link.R;

public final class BizDialogLinkSettingBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it, and bind casts it to ConstraintLayout only after all
   * lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgApply;

  @NonNull
  public final View bgMicModel;

  @NonNull
  public final View bgOpen;

  @NonNull
  public final View bgSeatModel;

  @NonNull
  public final ConstraintLayout clSeatList;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one
   * setVisibility call shows or hides that whole set; groupSeatSelect works the same way.
   */
  @NonNull
  public final Group groupMicMode;

  @NonNull
  public final Group groupSeatSelect;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final AppCompatImageView ivMicModelRight;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final AppCompatImageView ivSeatModelRight;

  /**
   * Shows nothing until a LayoutManager and an adapter are set on it, and this binding sets
   * neither.
   */
  @NonNull
  public final RecyclerView rvSeatList;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final TextView tvDescApply;

  @NonNull
  public final TextView tvDescOpen;

  @NonNull
  public final AppCompatTextView tvMicModelText;

  @NonNull
  public final AppCompatTextView tvMicSettingTitle;

  @NonNull
  public final AppCompatTextView tvSeatModelText;

  @NonNull
  public final TextView tvTitleApply;

  @NonNull
  public final TextView tvTitleOpen;

  /**
   * Private and called only from bind after every lookup has succeeded, so it stores each view as
   * given with no checks.
   */
  private BizDialogLinkSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View bgApply,
      @NonNull View bgMicModel, @NonNull View bgOpen, @NonNull View bgSeatModel,
      @NonNull ConstraintLayout clSeatList, @NonNull Group groupMicMode,
      @NonNull Group groupSeatSelect, @NonNull ImageView ivApply,
      @NonNull AppCompatImageView ivArrowDown, @NonNull AppCompatImageView ivMicModelRight,
      @NonNull ImageView ivOpen, @NonNull AppCompatImageView ivSeatModelRight,
      @NonNull RecyclerView rvSeatList, @NonNull AppCompatTextView tvConfirm,
      @NonNull TextView tvDescApply, @NonNull TextView tvDescOpen,
      @NonNull AppCompatTextView tvMicModelText, @NonNull AppCompatTextView tvMicSettingTitle,
      @NonNull AppCompatTextView tvSeatModelText, @NonNull TextView tvTitleApply,
      @NonNull TextView tvTitleOpen) {
    this.rootView = rootView;
    this.bgApply = bgApply;
    this.bgMicModel = bgMicModel;
    this.bgOpen = bgOpen;
    this.bgSeatModel = bgSeatModel;
    this.clSeatList = clSeatList;
    this.groupMicMode = groupMicMode;
    this.groupSeatSelect = groupSeatSelect;
    this.ivApply = ivApply;
    this.ivArrowDown = ivArrowDown;
    this.ivMicModelRight = ivMicModelRight;
    this.ivOpen = ivOpen;
    this.ivSeatModelRight = ivSeatModelRight;
    this.rvSeatList = rvSeatList;
    this.tvConfirm = tvConfirm;
    this.tvDescApply = tvDescApply;
    this.tvDescOpen = tvDescOpen;
    this.tvMicModelText = tvMicModelText;
    this.tvMicSettingTitle = tvMicSettingTitle;
    this.tvSeatModelText = tvSeatModelText;
    this.tvTitleApply = tvTitleApply;
    this.tvTitleOpen = tvTitleOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizDialogLinkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizDialogLinkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than parent;
    // parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.H, parent, false);
    // Attaching is done by hand, so attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizDialogLinkSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and id is set before each one, so on a break id names the first
    // view not found; if R.id.E7 is missing, the ten lookups before it have succeeded, the ten
    // after it never run, and the message names the E7 resource.
    missingId: {
      id = R.id.O1;
      // findChildViewById searches under rootView, not rootView itself, and returns null when no
      // child has the id, which leads to the break.
      View bgApply = ViewBindings.findChildViewById(rootView, id);
      if (bgApply == null) {
        break missingId;
      }

      id = R.id.P1;
      View bgMicModel = ViewBindings.findChildViewById(rootView, id);
      if (bgMicModel == null) {
        break missingId;
      }

      id = R.id.Q1;
      View bgOpen = ViewBindings.findChildViewById(rootView, id);
      if (bgOpen == null) {
        break missingId;
      }

      id = R.id.R1;
      View bgSeatModel = ViewBindings.findChildViewById(rootView, id);
      if (bgSeatModel == null) {
        break missingId;
      }

      id = R.id.Y2;
      ConstraintLayout clSeatList = ViewBindings.findChildViewById(rootView, id);
      if (clSeatList == null) {
        break missingId;
      }

      id = R.id.h6;
      Group groupMicMode = ViewBindings.findChildViewById(rootView, id);
      if (groupMicMode == null) {
        break missingId;
      }

      id = R.id.i6;
      Group groupSeatSelect = ViewBindings.findChildViewById(rootView, id);
      if (groupSeatSelect == null) {
        break missingId;
      }

      id = R.id.f7;
      // The generic lookup casts to the declared type, so a view with this id that is not an
      // ImageView throws ClassCastException here instead of breaking out.
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.g7;
      AppCompatImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.C7;
      AppCompatImageView ivMicModelRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMicModelRight == null) {
        break missingId;
      }

      id = R.id.E7;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.J7;
      AppCompatImageView ivSeatModelRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatModelRight == null) {
        break missingId;
      }

      id = R.id.Mc;
      RecyclerView rvSeatList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeatList == null) {
        break missingId;
      }

      id = R.id.Qf;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.Sf;
      TextView tvDescApply = ViewBindings.findChildViewById(rootView, id);
      if (tvDescApply == null) {
        break missingId;
      }

      id = R.id.Tf;
      TextView tvDescOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvDescOpen == null) {
        break missingId;
      }

      id = R.id.kg;
      AppCompatTextView tvMicModelText = ViewBindings.findChildViewById(rootView, id);
      if (tvMicModelText == null) {
        break missingId;
      }

      id = R.id.lg;
      AppCompatTextView tvMicSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMicSettingTitle == null) {
        break missingId;
      }

      id = R.id.vg;
      AppCompatTextView tvSeatModelText = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatModelText == null) {
        break missingId;
      }

      id = R.id.Dg;
      TextView tvTitleApply = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleApply == null) {
        break missingId;
      }

      id = R.id.Eg;
      TextView tvTitleOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOpen == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all twenty-one lookups, so a root of another
      // type passes every lookup and then throws ClassCastException.
      return new BizDialogLinkSettingBinding((ConstraintLayout) rootView, bgApply, bgMicModel,
          bgOpen, bgSeatModel, clSeatList, groupMicMode, groupSeatSelect, ivApply, ivArrowDown,
          ivMicModelRight, ivOpen, ivSeatModelRight, rvSeatList, tvConfirm, tvDescApply, tvDescOpen,
          tvMicModelText, tvMicSettingTitle, tvSeatModelText, tvTitleApply, tvTitleOpen);
    }
    // Only a break reaches this point, and the resource name built from the numeric id makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
