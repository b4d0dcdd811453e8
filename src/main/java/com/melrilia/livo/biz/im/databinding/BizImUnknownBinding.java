/*
 * Wraps the biz_im_unknown layout and keeps its ConstraintLayout root and one required TextView,
 * contentTV. Every path, from either inflate overload or a direct call, ends in bind, which builds
 * the binding only when that view is present.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImUnknownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTV;

  private BizImUnknownBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout params, while the attach is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_im_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImUnknownBinding bind(@NonNull View rootView) {
    // A missing contentTV throws NullPointerException at once, its message carrying the id's
    // resource name, so the failure shows up at bind time rather than at first use of the field.
    int id = R.id.contentTV;
    TextView contentTV = ViewBindings.findChildViewById(rootView, id);
    if (contentTV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // getRoot later returns this same cast root, so a root of any other type is rejected here with
    // ClassCastException.
    return new BizImUnknownBinding((ConstraintLayout) rootView, contentTV);
  }
}
