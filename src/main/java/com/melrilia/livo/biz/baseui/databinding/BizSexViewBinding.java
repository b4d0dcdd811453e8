/*
 * Binds layout M into the same four fields, with the same types and ids, as BizSexColorViewBinding
 * does for layout L; only the layout inflated differs. inflate builds the tree and hands its root
 * to bind. bind returns a binding only when all four children exist and the root is a
 * ConstraintLayout, and throws otherwise.
 */
package com.melrilia.livo.biz.baseui.databinding;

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

import com.melrilia.livo.biz.baseui.R;

public final class BizSexViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSex;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final View vSex;

  private BizSexViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSex,
      @NonNull Space space, @NonNull AppCompatTextView tvAge, @NonNull View vSex) {
    this.rootView = rootView;
    this.ivSex = ivSex;
    this.space = space;
    this.tvAge = tvAge;
    this.vSex = vSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizSexViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without container layout params, so its layout_
    // attributes are not applied until a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizSexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.M, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizSexViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the failing id in place. For example, with
    // ivSex and space found but tvAge absent, id holds R.id.be at the throw.
    missingId: {
      id = R.id.X6;
      AppCompatImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ec;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.be;
      AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.qf;
      View vSex = ViewBindings.findChildViewById(rootView, id);
      if (vSex == null) {
        break missingId;
      }

      // The cast is the last check, so when a view is missing, that error is reported rather than
      // a root of the wrong type.
      return new BizSexViewBinding((ConstraintLayout) rootView, ivSex, space, tvAge, vSex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
