/*
 * Binds a small ConstraintLayout-rooted layout whose only required child is a FrameLayout. Either
 * inflate overload inflates it and calls bind, which finds that FrameLayout, then casts the root
 * and builds the holder. If the child is missing, bind throws with the child's resource name.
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

public final class RoomRaffleGiftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only looked-up child; bind fails unless a FrameLayout with this id exists somewhere below
   * the root.
   */
  @NonNull
  public final FrameLayout flPlayContent;

  private RoomRaffleGiftViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlayContent) {
    this.rootView = rootView;
    this.flPlayContent = flPlayContent;
  }

  @NonNull
  public static RoomRaffleGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRaffleGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.he, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRaffleGiftViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any exception thrown below always names this id.
      id = R.id.De;
      FrameLayout flPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (flPlayContent == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of the wrong type throws ClassCastException
      // only after the child has been found.
      return new RoomRaffleGiftViewBinding((ConstraintLayout) rootView, flPlayContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
