/*
 * Binds one dialog layout's twelve required child views, plus its ConstraintLayout root, to public
 * final fields. inflate creates the root, optionally attaches it, and passes it to bind. bind
 * resolves the children one by one in a fixed order and constructs the binding only after every
 * lookup succeeds; otherwise it throws, naming the first missing id. Unlike the two video dialog
 * bindings, there is no container field, so the root is reachable only through getRoot.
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
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogWealthLevelUpgradeBinding implements ViewBinding {
  /**
   * Never looked up by id; it is the view bind receives, cast to ConstraintLayout when the binding
   * is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBgTitle;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLevel1;

  @NonNull
  public final AppCompatImageView ivLevel2;

  @NonNull
  public final AppCompatImageView ivLevelIcon;

  @NonNull
  public final AppCompatImageView ivLevelIconCount;

  @NonNull
  public final Space spaceH6;

  @NonNull
  public final AppCompatTextView tvJumpDetail;

  @NonNull
  public final AppCompatTextView tvUpMsg;

  /**
   * The lookup accepts only a GradientTextView, and any other view found under this id fails the
   * cast in bind.
   */
  @NonNull
  public final GradientTextView tvUpTitle;

  /**
   * Typed as plain View, so whatever view sits under this id is accepted; only its absence fails
   * bind.
   */
  @NonNull
  public final View vBgLevel1;

  @NonNull
  public final View vBgLevel2;

  private DialogWealthLevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBgTitle, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLevel1, @NonNull AppCompatImageView ivLevel2,
      @NonNull AppCompatImageView ivLevelIcon, @NonNull AppCompatImageView ivLevelIconCount,
      @NonNull Space spaceH6, @NonNull AppCompatTextView tvJumpDetail,
      @NonNull AppCompatTextView tvUpMsg, @NonNull GradientTextView tvUpTitle,
      @NonNull View vBgLevel1, @NonNull View vBgLevel2) {
    this.rootView = rootView;
    this.ivBgTitle = ivBgTitle;
    this.ivClose = ivClose;
    this.ivLevel1 = ivLevel1;
    this.ivLevel2 = ivLevel2;
    this.ivLevelIcon = ivLevelIcon;
    this.ivLevelIconCount = ivLevelIconCount;
    this.spaceH6 = spaceH6;
    this.tvJumpDetail = tvJumpDetail;
    this.tvUpMsg = tvUpMsg;
    this.tvUpTitle = tvUpTitle;
    this.vBgLevel1 = vBgLevel1;
    this.vBgLevel2 = vBgLevel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWealthLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWealthLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent only supplies layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.p6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWealthLevelUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so on a break it still holds the id of the missing
    // view; with twelve lookups in sequence, only the first absent view is named.
    missingId: {
      id = R.id.Lo;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when nothing matches.
      AppCompatImageView ivBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTitle == null) {
        break missingId;
      }

      id = R.id.Kp;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Ir;
      AppCompatImageView ivLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel1 == null) {
        break missingId;
      }

      id = R.id.Jr;
      AppCompatImageView ivLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel2 == null) {
        break missingId;
      }

      id = R.id.Or;
      AppCompatImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.Pr;
      AppCompatImageView ivLevelIconCount = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIconCount == null) {
        break missingId;
      }

      id = R.id.MK;
      Space spaceH6 = ViewBindings.findChildViewById(rootView, id);
      if (spaceH6 == null) {
        break missingId;
      }

      id = R.id.mU;
      AppCompatTextView tvJumpDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpDetail == null) {
        break missingId;
      }

      id = R.id.GZ;
      AppCompatTextView tvUpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUpMsg == null) {
        break missingId;
      }

      id = R.id.HZ;
      GradientTextView tvUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTitle == null) {
        break missingId;
      }

      id = R.id.p10;
      View vBgLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (vBgLevel1 == null) {
        break missingId;
      }

      id = R.id.q10;
      View vBgLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (vBgLevel2 == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then throws ClassCastException instead of the missing-view error.
      return new DialogWealthLevelUpgradeBinding((ConstraintLayout) rootView, ivBgTitle, ivClose,
          ivLevel1, ivLevel2, ivLevelIcon, ivLevelIconCount, spaceH6, tvJumpDetail, tvUpMsg,
          tvUpTitle, vBgLevel1, vBgLevel2);
    }
    // Only reached by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
