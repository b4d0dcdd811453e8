/*
 * Wraps one inflated layout in a holder whose final fields point at the root ConstraintLayout, a
 * top image, two tab labels and two click views. Either inflate overload builds the view tree and
 * passes it to bind. Callers may also call bind directly on a tree inflated elsewhere. bind looks
 * up each child by id in a fixed order, then either builds the holder or throws naming the first
 * id it could not find.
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

public final class LayoutTaskCenterTabSelectLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatTextView tvTabLeft;

  @NonNull
  public final AppCompatTextView tvTabRight;

  @NonNull
  public final View vLeftClick;

  @NonNull
  public final View vRightClick;

  private LayoutTaskCenterTabSelectLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivTopBg,
      @NonNull AppCompatTextView tvTabLeft, @NonNull AppCompatTextView tvTabRight,
      @NonNull View vLeftClick, @NonNull View vRightClick) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivTopBg = ivTopBg;
    this.tvTabLeft = tvTabLeft;
    this.tvTabRight = tvTabRight;
    this.vLeftClick = vLeftClick;
    this.vRightClick = vRightClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskCenterTabSelectLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build LayoutParams for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskCenterTabSelectLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only to shape layout params. Attaching happens
    // separately below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.la, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskCenterTabSelectLeftBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    int id;
    // The root was cast before this block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any id is checked.
    missingId: {
      id = R.id.wv;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      // Lookups run in field order and the first null breaks out. For example, if R.id.wv is found
      // but R.id.YY is not, id still holds R.id.YY when the block exits, and that name is
      // reported.
      id = R.id.YY;
      AppCompatTextView tvTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLeft == null) {
        break missingId;
      }

      id = R.id.bZ;
      AppCompatTextView tvTabRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRight == null) {
        break missingId;
      }

      id = R.id.i20;
      View vLeftClick = ViewBindings.findChildViewById(rootView, id);
      if (vLeftClick == null) {
        break missingId;
      }

      id = R.id.c30;
      View vRightClick = ViewBindings.findChildViewById(rootView, id);
      if (vRightClick == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root fills both the private slot
      // used by getRoot and the public clRoot field.
      return new LayoutTaskCenterTabSelectLeftBinding(clRoot, clRoot, ivTopBg,
          tvTabLeft, tvTabRight, vLeftClick, vRightClick);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
