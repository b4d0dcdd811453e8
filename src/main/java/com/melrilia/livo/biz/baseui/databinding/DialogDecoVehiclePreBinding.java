/*
 * Keeps references to the close image and to the main FrameLayout of the R.layout.m1 preview,
 * whose root is itself a FrameLayout. The inflate methods inflate the layout and call bind, which
 * resolves the two children by id or throws, naming the first one missing.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogDecoVehiclePreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout mainLayout;

  private DialogDecoVehiclePreBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIV,
      @NonNull FrameLayout container, @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.container = container;
    this.mainLayout = mainLayout;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecoVehiclePreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecoVehiclePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, when asked, happens through the
    // explicit addView.
    View root = inflater.inflate(R.layout.m1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecoVehiclePreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so it can never be missing and
      // is the same object that getRoot returns; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.f8;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      return new DialogDecoVehiclePreBinding((FrameLayout) rootView, closeIV, container,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
