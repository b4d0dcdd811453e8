/*
 * View binding for a layout whose root is a LinearLayout and which exposes no child views.
 */
package com.zenlefen.kb_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlefen.kb_common.R;

/**
 * 最后一条
 *
 */
public final class LastRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LastRvBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the root is added to parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastRvBinding bind(@NonNull View rootView) {
    // A null view is rejected explicitly; a root that is not a LinearLayout fails the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LastRvBinding((LinearLayout) rootView);
  }
}
