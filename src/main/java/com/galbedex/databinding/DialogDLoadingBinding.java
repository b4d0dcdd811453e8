/*
 * Holds the FrameLayout root of a layout and its single GLoadingView child. bind() finds that
 * child by id and either returns the holder or throws a NullPointerException naming the missing
 * id.
 */
package com.galbedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbedex.R;
import com.galbedex.widget.GLoadingView;

/**
 * Instances come only from bind(), because the constructor is private.
 */
public final class DialogDLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GLoadingView gLoadView;

  private DialogDLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull GLoadingView gLoadView) {
    this.rootView = rootView;
    this.gLoadView = gLoadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i2;
      GLoadingView gLoadView = ViewBindings.findChildViewById(rootView, id);
      if (gLoadView == null) {
        break missingId;
      }

      // bind() expects this layout's root; a view of another type passed in throws
      // ClassCastException here.
      return new DialogDLoadingBinding((FrameLayout) rootView, gLoadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
