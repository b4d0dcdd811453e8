/*
 * Wraps one inflated dialog layout with a ConstraintLayout root and exposes its single FrameLayout
 * child. Both inflate overloads end in bind, which finds that child once and throws if it is
 * missing. The constructor is private, so every instance comes from bind and always holds a
 * non-null child.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImDialogConfessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mp4AnimLayout;

  @NonNull
  public static BizImDialogConfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImDialogConfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private BizImDialogConfessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mp4AnimLayout) {
    this.rootView = rootView;
    this.mp4AnimLayout = mp4AnimLayout;
  }

  @NonNull
  public static BizImDialogConfessionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.df;
      FrameLayout mp4AnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (mp4AnimLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, after
      // the child lookup has already passed.
      return new BizImDialogConfessionBinding((ConstraintLayout) rootView, mp4AnimLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
