/*
 * Binds a layout with a ConstraintLayout root and two children, the TextView tvHistoryClear and
 * the plain View vHistoryClearDivider. inflate builds the view tree without attaching it,
 * optionally adds it to a parent, and passes the root to bind. bind finds the two children in
 * order and either builds the binding or throws, naming the first id not found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class SearchHistoryClearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHistoryClear;

  @NonNull
  public final View vHistoryClearDivider;

  private SearchHistoryClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHistoryClear, @NonNull View vHistoryClearDivider) {
    this.rootView = rootView;
    this.tvHistoryClear = tvHistoryClear;
    this.vHistoryClearDivider = vHistoryClearDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryClearBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.KT;
      TextView tvHistoryClear = ViewBindings.findChildViewById(rootView, R.id.KT);
      if (tvHistoryClear == null) {
        break missingId;
      }

      id = R.id.d20;
      // Typed as plain View, so any view type under this id is accepted; only its absence fails.
      View vHistoryClearDivider = ViewBindings.findChildViewById(rootView, R.id.d20);
      if (vHistoryClearDivider == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's root really is a ConstraintLayout; any other
      // root type throws ClassCastException here, after both lookups have passed.
      return new SearchHistoryClearBinding((ConstraintLayout) rootView, tvHistoryClear,
          vHistoryClearDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
