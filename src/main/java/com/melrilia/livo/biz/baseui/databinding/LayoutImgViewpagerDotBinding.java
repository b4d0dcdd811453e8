/*
 * Binds the dot layout R.layout.e2, whose root is a ConstraintLayout, and exposes its two child
 * views vDefault and vSelect as public fields. A caller either inflates the layout through one of
 * the inflate overloads or passes an existing view to bind. Both routes end in bind, which looks
 * up each child by id and builds an instance only when every view is found.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class LayoutImgViewpagerDotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vDefault;

  @NonNull
  public final View vSelect;

  /**
   * Private, so every instance comes from bind, and bind has already null-checked each view before
   * it calls this.
   */
  private LayoutImgViewpagerDotBinding(@NonNull ConstraintLayout rootView, @NonNull View vDefault,
      @NonNull View vSelect) {
    this.rootView = rootView;
    this.vDefault = vDefault;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgViewpagerDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgViewpagerDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The view is added just below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.e2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgViewpagerDotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      id = R.id.nf;
      View vDefault = ViewBindings.findChildViewById(rootView, id);
      if (vDefault == null) {
        break missingId;
      }

      id = R.id.pf;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      return new LayoutImgViewpagerDotBinding((ConstraintLayout) rootView, vDefault, vSelect);
    }
    // For example, if nf is found but pf is not, id still holds R.id.pf after the break, so the
    // message names pf's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
