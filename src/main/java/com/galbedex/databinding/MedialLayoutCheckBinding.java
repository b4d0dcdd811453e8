/*
 * Binds a small layout whose root is a ConstraintLayout holding one AppCompatImageView,
 * layoutCheck. The inflate methods inflate the layout detached, optionally add the root to a
 * parent, and delegate to bind. bind throws a NullPointerException naming the resource for R.id.N2
 * if that view is absent.
 */
package com.galbedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbedex.R;

public final class MedialLayoutCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView layoutCheck;

  private MedialLayoutCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView layoutCheck) {
    this.rootView = rootView;
    this.layoutCheck = layoutCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedialLayoutCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedialLayoutCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ConstraintLayout itself, which bind needs as its root;
    // attaching is handled by the check below.
    View root = inflater.inflate(R.layout.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedialLayoutCheckBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, this labeled block can only ever report R.id.N2 as missing.
    missingId: {
      id = R.id.N2;
      AppCompatImageView layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MedialLayoutCheckBinding((ConstraintLayout) rootView, layoutCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
