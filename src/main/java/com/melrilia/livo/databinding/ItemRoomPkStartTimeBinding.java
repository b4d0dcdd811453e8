/*
 * Wraps the root and three children of one inflated item layout. inflate creates the tree and
 * calls bind. bind resolves each child by ID and builds the object only when all three exist;
 * otherwise it throws and names the first absent ID.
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

public final class ItemRoomPkStartTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPkTimeCheck;

  @NonNull
  public final AppCompatTextView tvPkTime;

  @NonNull
  public final View vPkTimeBg;

  private ItemRoomPkStartTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPkTimeCheck, @NonNull AppCompatTextView tvPkTime,
      @NonNull View vPkTimeBg) {
    this.rootView = rootView;
    this.ivPkTimeCheck = ivPkTimeCheck;
    this.tvPkTime = tvPkTime;
    this.vPkTimeBg = vPkTimeBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomPkStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomPkStartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the root's layout attributes become params suited to that parent. The
    // view is attached separately below, only when attachToParent is true, and that case requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.j9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomPkStartTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivPkTimeCheck, tvPkTime, vPkTimeBg. If both tvPkTime and vPkTimeBg
    // were missing, the message would name only tvPkTime's ID, since the first null breaks out.
    missingId: {
      id = R.id.lt;
      AppCompatImageView ivPkTimeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPkTimeCheck == null) {
        break missingId;
      }

      id = R.id.rW;
      AppCompatTextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTime == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class carrying this ID is accepted here.
      id = R.id.O20;
      View vPkTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (vPkTimeBg == null) {
        break missingId;
      }

      return new ItemRoomPkStartTimeBinding((ConstraintLayout) rootView, ivPkTimeCheck, tvPkTime,
          vPkTimeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
