/*
 * Wraps layout R.layout.C0, a ConstraintLayout root with one required TextView, so callers can
 * reach that view as the tvTabName field. inflate inflates the layout and calls bind. bind throws
 * a NullPointerException carrying the resource name of R.id.Me when that view is absent.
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

public final class CustomTabStripItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public static CustomTabStripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabStripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates against parent to get layout params but does not attach. The attach step below
    // needs a non-null parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.C0, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabStripItemBinding bind(@NonNull View rootView) {
    // With only one required view, a single null check takes the place of the labeled block used
    // where several views must be found.
    int id = R.id.Me;
    TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
    if (tvTabName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the given root is not a ConstraintLayout.
    return new CustomTabStripItemBinding((ConstraintLayout) rootView, tvTabName);
  }

  private CustomTabStripItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
  }
}
