/*
 * Keeps only the ConstraintLayout root of a layout with no bound children. inflate builds the tree
 * from the layout resource and bind wraps its root without any id lookups.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrilia.livo.biz.baseui.R;

public final class LayoutDialogFirstChargeGuideBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static LayoutDialogFirstChargeGuideBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false so the inflater returns the layout's own root. addView attaches it when
   * attachToParent is true, with parent then required to be non-null.
   */
  @NonNull
  public static LayoutDialogFirstChargeGuideBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutDialogFirstChargeGuideBBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * With no children to resolve, bind has two checks. The explicit null test throws
   * NullPointerException with the message rootView, and the cast throws ClassCastException for a
   * root that is not a ConstraintLayout.
   */
  @NonNull
  public static LayoutDialogFirstChargeGuideBBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDialogFirstChargeGuideBBinding((ConstraintLayout) rootView);
  }
}
