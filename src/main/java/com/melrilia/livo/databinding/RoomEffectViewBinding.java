/*
 * Binds an inflated layout with a ConstraintLayout root, holding a FrameLayout content area and a
 * plain View, into typed fields. Both inflate overloads route through bind, which finds each child
 * by id in order and throws a NullPointerException naming the first one absent.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomEffectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlayContent;

  @NonNull
  public final View vShadow;

  private RoomEffectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlayContent, @NonNull View vShadow) {
    this.rootView = rootView;
    this.flPlayContent = flPlayContent;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomEffectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params for the root, which is added by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.kd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomEffectViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return, so the throw below reports whichever of R.id.De or R.id.p30
    // was being searched when its lookup came back null.
    missingId: {
      id = R.id.De;
      FrameLayout flPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (flPlayContent == null) {
        break missingId;
      }

      id = R.id.p30;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RoomEffectViewBinding((ConstraintLayout) rootView, flPlayContent, vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
