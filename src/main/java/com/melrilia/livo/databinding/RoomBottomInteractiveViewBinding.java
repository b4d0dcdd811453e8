/*
 * Binds the R.layout.fd tree, whose ConstraintLayout root is exposed both through getRoot() and as
 * clRoot, and whose one required child is the RecyclerView rvInteractiveActions. With a single
 * lookup, bind checks it directly rather than through a labelled block, throwing with the id's
 * resource name when it is absent.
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

public final class RoomBottomInteractiveViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvInteractiveActions;

  private RoomBottomInteractiveViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvInteractiveActions) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvInteractiveActions = rvInteractiveActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomBottomInteractiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomBottomInteractiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the inflated view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomBottomInteractiveViewBinding bind(@NonNull View rootView) {
    // The cast comes first, so a wrong root type fails with ClassCastException before the id
    // lookup.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    int id = R.id.VG;
    RecyclerView rvInteractiveActions = ViewBindings.findChildViewById(rootView, id);
    if (rvInteractiveActions == null) {
      // getResourceName turns the numeric id into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RoomBottomInteractiveViewBinding((ConstraintLayout) rootView, clRoot,
        rvInteractiveActions);
  }
}
