/*
 * Binds a layout that has no required children. bind casts the given root to ConstraintLayout and
 * stores that one object twice, as the private rootView returned by getRoot and as the public
 * clRoot field.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrilia.livo.R;

public final class RoomLinkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  private RoomLinkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot) {
    this.rootView = rootView;
    this.clRoot = clRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.Cd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check makes a null argument fail with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: clRoot is the root itself, so a root of another type throws
    // ClassCastException here.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    return new RoomLinkViewBinding((ConstraintLayout) rootView, clRoot);
  }
}
