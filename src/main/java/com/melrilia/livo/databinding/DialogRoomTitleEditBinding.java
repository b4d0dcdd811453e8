/*
 * Wraps the view tree of the layout R.layout.b6 and exposes six of its descendants as typed public
 * fields. A caller can inflate a new tree with either inflate overload, or pass an existing tree
 * to bind. Both paths end in bind, which finds every child by id and calls the private constructor
 * only after all six lookups succeed. The object then keeps fixed references, so later code reads
 * fields instead of searching the tree again.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomTitleEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editTitleContent;

  @NonNull
  public final ImageView imgClearTitleInput;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ConstraintLayout roomTitleContainer;

  @NonNull
  public final View vBlank;

  private DialogRoomTitleEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText editTitleContent, @NonNull ImageView imgClearTitleInput,
      @NonNull ImageView imgClose, @NonNull ConstraintLayout roomTitleContainer,
      @NonNull View vBlank) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editTitleContent = editTitleContent;
    this.imgClearTitleInput = imgClearTitleInput;
    this.imgClose = imgClose;
    this.roomTitleContainer = roomTitleContainer;
    this.vBlank = vBlank;
  }

  @NonNull
  public static DialogRoomTitleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // parent-dependent layout attributes are not applied, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTitleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, is still used to create
    // layout parameters. Attaching happens separately below, so that bind gets the inflated root
    // rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.b6, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomTitleEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break, id still holds the id whose
    // lookup returned null. Lookups run in field order, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.B4;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ed;
      EditText editTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (editTitleContent == null) {
        break missingId;
      }

      id = R.id.kk;
      ImageView imgClearTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (imgClearTitleInput == null) {
        break missingId;
      }

      id = R.id.lk;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.nG;
      ConstraintLayout roomTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleContainer == null) {
        break missingId;
      }

      id = R.id.u10;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      // This line runs only when all six lookups found a view. The cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new DialogRoomTitleEditBinding((ConstraintLayout) rootView, btnConfirm, editTitleContent,
          imgClearTitleInput, imgClose, roomTitleContainer, vBlank);
    }
    // For example, if the R.id.B4 button exists but no view has R.id.ed, id equals R.id.ed here
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
