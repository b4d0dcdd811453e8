/*
 * Binds the layout R.layout.U4 to one AppCompatImageView found by id under a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind either builds the binding or
 * throws a NullPointerException with the resource name of the missing view.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogItemUserMedalWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the same id, R.id.sj, that another binding types as a plain ImageView; the lookup is
   * local to this tree, so the two do not collide.
   */
  @NonNull
  public final AppCompatImageView iconIV;

  private DialogItemUserMedalWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconIV) {
    this.rootView = rootView;
    this.iconIV = iconIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemUserMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemUserMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching waits so that bind gets the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.U4, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemUserMedalWallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.sj;
      // Assigning the result to AppCompatImageView casts it, so a view of an unrelated class at
      // this id throws ClassCastException instead of the missing-view exception.
      AppCompatImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      // Reached only if the image was found; the root cast fails unless the root is a
      // ConstraintLayout.
      return new DialogItemUserMedalWallBinding((ConstraintLayout) rootView, iconIV);
    }
    // The message names R.id.sj by its full resource name when the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
