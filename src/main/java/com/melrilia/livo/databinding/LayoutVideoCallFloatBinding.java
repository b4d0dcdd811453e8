/*
 * Binds the children of the layout R.layout.na into one object of final fields. The children are
 * three image views, a RoundRectImageView, a SexView and two text views. inflate creates the tree
 * and passes it to bind. bind finds the seven children by id one after another and builds the
 * holder only if all of them exist; otherwise it throws a NullPointerException naming the first
 * missing id. Unlike the tab bindings, the root is cast to ConstraintLayout only after every
 * lookup succeeds.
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
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class LayoutVideoCallFloatBinding implements ViewBinding {
  /**
   * This is the view handed to bind, not a looked-up child, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAnswer;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCallAnswer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final AppCompatTextView tvCallTips;

  @NonNull
  public final AppCompatTextView tvUserName;

  private LayoutVideoCallFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAnswer, @NonNull RoundRectImageView ivAvatar,
      @NonNull AppCompatImageView ivCallAnswer, @NonNull AppCompatImageView ivClose,
      @NonNull SexView sexView, @NonNull AppCompatTextView tvCallTips,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivAvatar = ivAvatar;
    this.ivCallAnswer = ivCallAnswer;
    this.ivClose = ivClose;
    this.sexView = sexView;
    this.tvCallTips = tvCallTips;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout params from the XML have no container to be
    // generated against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by addView below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.na, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallFloatBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each assignment casts the found view to the variable's type. A view that is present under
    // the right id but of another class throws ClassCastException instead of breaking to the
    // message below.
    missingId: {
      id = R.id.jo;
      AppCompatImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.wo;
      RoundRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Wo;
      AppCompatImageView ivCallAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivCallAnswer == null) {
        break missingId;
      }

      id = R.id.Kp;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.kJ;
      // Lookup order decides which id the error names. If both R.id.kJ and R.id.VQ are absent,
      // only R.id.kJ is reported.
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.VQ;
      AppCompatTextView tvCallTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTips == null) {
        break missingId;
      }

      id = R.id.PZ;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast happens only after all seven children were found. A non-ConstraintLayout
      // root that also lacks a child therefore reports the missing id rather than a
      // ClassCastException.
      return new LayoutVideoCallFloatBinding((ConstraintLayout) rootView, ivAnswer, ivAvatar,
          ivCallAnswer, ivClose, sexView, tvCallTips, tvUserName);
    }
    // id still holds the failed lookup here, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
