/*
 * Wraps a tag layout of five child views: two plain Views, a SquareRoundImageView, a Space and an
 * AppCompatTextView. bind resolves them in a fixed order and throws naming the first missing id,
 * so each field of a built binding is non-null. inflate only builds the tree from layout H before
 * calling bind. It shares the N6, mc and Oe ids with BizRoomTagViewBinding, which looks them up
 * with the same types.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.widget.main.SquareRoundImageView;

public final class BizHomeTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final SquareRoundImageView ivIcon;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final AppCompatTextView tvTagName;

  @NonNull
  public final View vDrawalbeBg;

  private BizHomeTagViewBinding(@NonNull ConstraintLayout rootView, @NonNull View centerLine,
      @NonNull SquareRoundImageView ivIcon, @NonNull Space spaceEnd,
      @NonNull AppCompatTextView tvTagName, @NonNull View vDrawalbeBg) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.ivIcon = ivIcon;
    this.spaceEnd = spaceEnd;
    this.tvTagName = tvTagName;
    this.vDrawalbeBg = vDrawalbeBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizHomeTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizHomeTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizHomeTagViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.p2;
      // centerLine and vDrawalbeBg are typed as View, so any view class under these ids satisfies
      // the lookup; only a null result fails it.
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.N6;
      SquareRoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mc;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.Oe;
      AppCompatTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.of;
      View vDrawalbeBg = ViewBindings.findChildViewById(rootView, id);
      if (vDrawalbeBg == null) {
        break missingId;
      }

      // The order of checks decides which id is reported. If both tvTagName and vDrawalbeBg were
      // absent, the message names Oe, because its check runs first.
      return new BizHomeTagViewBinding((ConstraintLayout) rootView, centerLine, ivIcon, spaceEnd,
          tvTagName, vDrawalbeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
