/*
 * Gives typed access to a layout made of a ConstraintLayout root holding one RecyclerView, exposed
 * as rvMoreActions. The binding only resolves references and sets no adapter or layout manager.
 * The caller must configure the list after inflate or bind returns.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomMoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMoreActions;

  private RoomMoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMoreActions) {
    this.rootView = rootView;
    this.rvMoreActions = rvMoreActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters from. The
    // returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.be, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMoreViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ZG;
      // findChildViewById searches below rootView, so the list must be a descendant of the root.
      // If it is absent, the block exits and the method throws rather than returning a binding
      // with a null field.
      RecyclerView rvMoreActions = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreActions == null) {
        break missingId;
      }

      return new RoomMoreViewBinding((ConstraintLayout) rootView, rvMoreActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
