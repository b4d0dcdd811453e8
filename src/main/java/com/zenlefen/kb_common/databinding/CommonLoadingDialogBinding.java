/*
 * View binding for a layout whose root is a RelativeLayout; it keeps only the root and exposes no
 * child views.
 */
package com.zenlefen.kb_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlefen.kb_common.R;

/**
 * 通用 loading 动画
 *
 */
public final class CommonLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CommonLoadingDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the root still gets layout params from
    // parent, then added by hand; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingDialogBinding bind(@NonNull View rootView) {
    // A null view throws here, and a root that is not a RelativeLayout makes the cast throw
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonLoadingDialogBinding((RelativeLayout) rootView);
  }
}
