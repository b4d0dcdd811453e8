/*
 * Binds one layout into typed fields for its root ConstraintLayout and seven children, one of
 * which is a nested ConstraintLayout. inflate builds the tree from R.layout.G1 and hands the root
 * to bind. bind looks up each id in turn and builds the object only after all of them are found. A
 * missing child ends binding with a NullPointerException naming that id, and later ids are not
 * checked.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogTaskCenterDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final AppCompatTextView confirmTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView countTV;

  @NonNull
  public final AppCompatImageView iconIV;

  @NonNull
  public final TextView nameTV;

  /**
   * Only bind calls this, and it passes only views that were found, so the fields can be read
   * without null checks.
   */
  private DialogTaskCenterDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIV, @NonNull AppCompatTextView confirmTV,
      @NonNull TextView contentTV, @NonNull ConstraintLayout contentView,
      @NonNull TextView countTV, @NonNull AppCompatImageView iconIV, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.confirmTV = confirmTV;
    this.contentTV = contentTV;
    this.contentView = contentView;
    this.countTV = countTV;
    this.iconIV = iconIV;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskCenterDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskCenterDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters at this point. The tree is added
    // to it below, and only on request.
    View root = inflater.inflate(R.layout.G1, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskCenterDescBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.N2;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.o3;
      AppCompatTextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.y3;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.z3;
      // Typed as ConstraintLayout, so a view with this id of another class throws
      // ClassCastException here instead of breaking out.
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.E3;
      TextView countTV = ViewBindings.findChildViewById(rootView, id);
      if (countTV == null) {
        break missingId;
      }

      id = R.id.U5;
      AppCompatImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.u9;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // The root cast is checked last. A root that is not a ConstraintLayout throws
      // ClassCastException after all lookups pass.
      return new DialogTaskCenterDescBinding((ConstraintLayout) rootView, closeIV, confirmTV,
          contentTV, contentView, countTV, iconIV, nameTV);
    }
    // Reached only by a break. getResourceName maps the id back to its name; for example, a
    // missing countTV gives the name for R.id.E3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
