/*
 * Binds layout R.layout.W0, a ConstraintLayout root, to a RecyclerView and two plain View
 * children. inflate inflates the layout and hands the root to bind. bind looks up R.id.rb, R.id.mf
 * and R.id.rf in that order and throws a NullPointerException naming the first one that is absent.
 * Otherwise it returns a holder whose fields stay fixed.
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

public final class DialogBottomActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with R.id.rb, the same id DialogBottomActionBinding uses for its list.
   */
  @NonNull
  public final RecyclerView rvMsgActions;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  @NonNull
  public static DialogBottomActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attaching is kept separate from inflation. parent must be non-null when attachToRoot is
    // true.
    View root = inflater.inflate(R.layout.W0, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rb;
      RecyclerView rvMsgActions = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgActions == null) {
        break missingId;
      }

      // Reached only when the list was found. If vBottom is missing, id stays at R.id.mf for the
      // message.
      id = R.id.mf;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.rf;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogBottomActionsBinding((ConstraintLayout) rootView, rvMsgActions, vBottom,
          vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogBottomActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMsgActions, @NonNull View vBottom, @NonNull View vTop) {
    this.rootView = rootView;
    this.rvMsgActions = rvMsgActions;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }
}
