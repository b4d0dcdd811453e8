/*
 * Binds a one-view tab item layout: bind checks for the tab name text view under the root, then
 * builds the instance around the root, which is cast to ConstraintLayout.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class PartyCategoryTabStripItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public static PartyCategoryTabStripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyCategoryTabStripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the item root with parent-suited layout
    // params. With attachToParent true, parent must not be null, because addView is called on it
    // directly.
    View view = inflater.inflate(R.layout.R3, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private PartyCategoryTabStripItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
  }

  @NonNull
  public static PartyCategoryTabStripItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // R.id.Me also serves as the tab name id in RoomManagerTabStripItemBinding. Lookups run only
      // under this root, so the same id in another layout does not clash.
      id = R.id.Me;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any instance exists.
      return new PartyCategoryTabStripItemBinding((ConstraintLayout) rootView, tvTabName);
    }
    // Reached only through break missingId, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
