/*
 * Gives typed access to the root and five child views of one inflated item layout. Both inflate
 * overloads end in bind, which resolves every child by ID before constructing the object. A
 * binding therefore either holds all views or is never created, and a missing child stops bind
 * with an exception.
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

public final class ItemRoomLevelInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRoomTaskIcon;

  @NonNull
  public final AppCompatImageView ivRoomTaskState;

  @NonNull
  public final AppCompatTextView tvRoomTaskMsg;

  @NonNull
  public final AppCompatTextView tvRoomTaskState;

  @NonNull
  public final View vIconBg;

  private ItemRoomLevelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRoomTaskIcon, @NonNull AppCompatImageView ivRoomTaskState,
      @NonNull AppCompatTextView tvRoomTaskMsg, @NonNull AppCompatTextView tvRoomTaskState,
      @NonNull View vIconBg) {
    this.rootView = rootView;
    this.ivRoomTaskIcon = ivRoomTaskIcon;
    this.ivRoomTaskState = ivRoomTaskState;
    this.tvRoomTaskMsg = tvRoomTaskMsg;
    this.tvRoomTaskState = tvRoomTaskState;
    this.vIconBg = vIconBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomLevelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams that match that
    // parent's type and leaves attaching to the caller. With a null parent those params stay
    // unset.
    View root = inflater.inflate(R.layout.h9, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomLevelInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of this
    // block, id names exactly the view that was missing. Only the first gap is reported, so an
    // earlier missing view hides later ones.
    missingId: {
      id = R.id.mu;
      // findChildViewById is generic, so this assignment casts to the variable's type. A view with
      // this ID but a different class fails with ClassCastException rather than returning null.
      AppCompatImageView ivRoomTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTaskIcon == null) {
        break missingId;
      }

      id = R.id.nu;
      AppCompatImageView ivRoomTaskState = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTaskState == null) {
        break missingId;
      }

      id = R.id.AX;
      AppCompatTextView tvRoomTaskMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTaskMsg == null) {
        break missingId;
      }

      id = R.id.BX;
      AppCompatTextView tvRoomTaskState = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTaskState == null) {
        break missingId;
      }

      id = R.id.e20;
      View vIconBg = ViewBindings.findChildViewById(rootView, id);
      if (vIconBg == null) {
        break missingId;
      }

      return new ItemRoomLevelInfoBinding((ConstraintLayout) rootView, ivRoomTaskIcon,
          ivRoomTaskState, tvRoomTaskMsg, tvRoomTaskState, vIconBg);
    }
    // Builds the message from the ID's resource entry name, so the exception shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
