/*
 * Holds typed references for layout R.layout.V0, a ConstraintLayout root with two plain View
 * children and one TextView. inflate inflates the layout and passes the root to bind. bind looks
 * up the three ids in order and throws a NullPointerException naming the first one not found.
 * Otherwise it fills the final fields through the private constructor.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogBottomActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View because bind gives it no narrower type; vTopLine is handled the same way.
   */
  @NonNull
  public final View dividerAction;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final View vTopLine;

  @NonNull
  public static DialogBottomActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Parent only supplies layout params here. The attach step below requires a non-null parent
    // when attachToRoot is true.
    View root = inflater.inflate(R.layout.V0, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomActionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup. If tvActionName is missing, the break
      // leaves id at R.id.ae, and the message names that resource.
      id = R.id.k4;
      View dividerAction = ViewBindings.findChildViewById(rootView, id);
      if (dividerAction == null) {
        break missingId;
      }

      id = R.id.ae;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.sf;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogBottomActionItemBinding((ConstraintLayout) rootView, dividerAction,
          tvActionName, vTopLine);
    }
    // Turns the id left by the break into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogBottomActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerAction, @NonNull TextView tvActionName, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.dividerAction = dividerAction;
    this.tvActionName = tvActionName;
    this.vTopLine = vTopLine;
  }
}
