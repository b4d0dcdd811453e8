/*
 * Exposes the single RecyclerView of layout R.layout.U0, which has a ConstraintLayout root, as
 * rvMsgActions. inflate inflates the layout and calls bind. bind throws a NullPointerException
 * with the resource name of R.id.rb if that list is missing.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogBottomActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMsgActions;

  @NonNull
  public static DialogBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Layout params come from parent, and attaching comes afterwards. If attachToRoot is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.U0, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomActionBinding bind(@NonNull View rootView) {
    // With only one required view, a single check takes the place of the labeled block used by
    // bindings with several views.
    int id = R.id.rb;
    RecyclerView rvMsgActions = ViewBindings.findChildViewById(rootView, id);
    if (rvMsgActions == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the root is a ConstraintLayout.
    return new DialogBottomActionBinding((ConstraintLayout) rootView, rvMsgActions);
  }

  private DialogBottomActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMsgActions) {
    this.rootView = rootView;
    this.rvMsgActions = rvMsgActions;
  }
}
