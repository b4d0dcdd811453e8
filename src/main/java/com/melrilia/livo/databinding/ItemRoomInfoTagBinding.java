/*
 * Gives typed access to an item layout's image, text and plain View children and to its root,
 * which is exposed twice, as rootView and as vRoot. inflate builds the tree and calls bind, which
 * looks up the three children by ID and throws on the first one missing.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemRoomInfoTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTagName;

  /**
   * Typed as View, so any widget class under this ID is accepted.
   */
  @NonNull
  public final View vBackground;

  /**
   * Same object as the root passed to bind, not a separate child.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  private ItemRoomInfoTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTagName,
      @NonNull View vBackground, @NonNull ConstraintLayout vRoot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTagName = tvTagName;
    this.vBackground = vBackground;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomInfoTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomInfoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; addView attaches afterwards
    // and requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.f9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomInfoTagBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the first missing ID, which is then reported.
    int id;
    missingId: {
      id = R.id.kr;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.dZ;
      AppCompatTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.j10;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Set from the root only after all three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-ID error.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      return new ItemRoomInfoTagBinding((ConstraintLayout) rootView, ivIcon, tvTagName,
          vBackground, vRoot);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
