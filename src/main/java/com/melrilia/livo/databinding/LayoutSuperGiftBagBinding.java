/*
 * Binds the layout_super_gift_bag layout, whose root is a ConstraintLayout and which exposes no
 * child views. Both inflate overloads end in bind, which only casts the root, so a root of any
 * other type fails there with a ClassCastException.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.melrilia.livo.R;

public final class LayoutSuperGiftBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutSuperGiftBagBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuperGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuperGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view by hand below keeps the
    // layout's own root as the value passed to bind, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_super_gift_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuperGiftBagBinding bind(@NonNull View rootView) {
    return new LayoutSuperGiftBagBinding((ConstraintLayout) rootView);
  }
}
