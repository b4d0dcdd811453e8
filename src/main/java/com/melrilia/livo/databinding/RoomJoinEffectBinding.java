/*
 * Wraps layout R.layout.wd, whose root is a FrameLayout, and exposes that root both through
 * getRoot and as the public flContent field. There are no child lookups, so bind fails only on a
 * null or non-FrameLayout root.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrilia.livo.R;

public final class RoomJoinEffectBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private RoomJoinEffectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomJoinEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomJoinEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params but is attached only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomJoinEffectBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null root fails with a NullPointerException whose message is the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flContent = (FrameLayout) rootView;

    return new RoomJoinEffectBinding((FrameLayout) rootView, flContent);
  }
}
