/*
 * Binds an item layout, R.layout.oe, with a ConstraintLayout root and one text view. Both inflate
 * overloads end in bind, which casts the root, finds the text view by id and either builds the
 * binding or throws with the missing id's name. The root is stored twice, privately as rootLayout
 * for getRoot and publicly as rootView, and both fields point to the same object.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomSyncPullDebugItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTest;

  private RoomSyncPullDebugItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTest) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomSyncPullDebugItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSyncPullDebugItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params come from parent; the attach step is done by
    // hand, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.oe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSyncPullDebugItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.hZ;
      AppCompatTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // rootView2 is the same object as rootView, already cast, and it fills the public rootView
      // field.
      return new RoomSyncPullDebugItemBinding((ConstraintLayout) rootView, rootView2, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
