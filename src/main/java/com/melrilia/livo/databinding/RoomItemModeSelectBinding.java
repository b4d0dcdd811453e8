/*
 * Binds layout R.layout.vd to typed final fields: the root as a ConstraintLayout plus four
 * descendants found by id. Both inflate overloads go through bind, which checks the four ids in
 * order and throws a NullPointerException naming the first one without a view.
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

public final class RoomItemModeSelectBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivModeIcon;

  @NonNull
  public final AppCompatImageView ivSelectCheck;

  @NonNull
  public final AppCompatTextView tvModeName;

  @NonNull
  public final View vBgSelect;

  private RoomItemModeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivModeIcon,
      @NonNull AppCompatImageView ivSelectCheck, @NonNull AppCompatTextView tvModeName,
      @NonNull View vBgSelect) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivModeIcon = ivModeIcon;
    this.ivSelectCheck = ivSelectCheck;
    this.tvModeName = tvModeName;
    this.vBgSelect = vBgSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater for layout params only. The root is added to it afterwards
    // if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemModeSelectBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root that is not a ConstraintLayout throws ClassCastException
    // before any id is checked.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    // id tracks the current lookup, and a break leaves it at the id whose view was missing. For
    // example, it is R.id.fV if the first two lookups succeed and the third does not.
    missingId: {
      id = R.id.vs;
      AppCompatImageView ivModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModeIcon == null) {
        break missingId;
      }

      id = R.id.Du;
      AppCompatImageView ivSelectCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCheck == null) {
        break missingId;
      }

      id = R.id.fV;
      AppCompatTextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.r10;
      View vBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (vBgSelect == null) {
        break missingId;
      }

      // The cast root is passed as both rootView and clRoot.
      return new RoomItemModeSelectBinding((ConstraintLayout) rootView, clRoot, ivModeIcon,
          ivSelectCheck, tvModeName, vBgSelect);
    }
    // Only reached via break, and the failed id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
