/*
 * Wraps the biz_im_tip layout, whose ConstraintLayout root holds a single required TextView,
 * contentTV. Both inflate overloads pass through bind, which looks up that one view and builds the
 * binding only if it exists.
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

public final class BizImTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTV;

  private BizImTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets default layout params rather than ones from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_im_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImTipBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block: a missing contentTV throws at once, with a
    // message built from its resource name.
    int id = R.id.contentTV;
    TextView contentTV = ViewBindings.findChildViewById(rootView, id);
    if (contentTV == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException only once contentTV has been found.
    return new BizImTipBinding((ConstraintLayout) rootView, contentTV);
  }
}
