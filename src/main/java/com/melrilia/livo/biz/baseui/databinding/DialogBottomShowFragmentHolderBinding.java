/*
 * Gives typed access to a layout whose ConstraintLayout root holds a nested ConstraintLayout,
 * stored as fragmentContainer, and a plain View, stored as vBlank. Instances come only from bind,
 * reached directly or through inflate on R.layout.Z0, so a binding never exists with either field
 * null.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogBottomShowFragmentHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final View vBlank;

  private DialogBottomShowFragmentHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainer, @NonNull View vBlank) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.vBlank = vBlank;
  }

  @NonNull
  public static DialogBottomShowFragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomShowFragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Z0, parent, false);
    // The view is added to the parent only after inflation; during inflation the parent is used
    // just for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShowFragmentHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m5;
      // findChildViewById returns a generic type that is cast at this assignment, so the child
      // under R.id.m5 must be a ConstraintLayout or a ClassCastException is raised.
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.lf;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      return new DialogBottomShowFragmentHolderBinding((ConstraintLayout) rootView,
          fragmentContainer, vBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
