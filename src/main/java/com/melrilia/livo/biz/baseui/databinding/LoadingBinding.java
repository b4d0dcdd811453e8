/*
 * Binds a ConstraintLayout root to empty, error and loading views of project types and to a plain
 * View, plus a second reference to the root as the container. bind runs the root cast first, then
 * four ID lookups in order, and throws with the first missing ID's resource name. Both inflate
 * overloads end in bind. getRoot and loadingContainer return one and the same ConstraintLayout.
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
import com.melrilia.livo.biz.baseui.views.ViewEmpty;
import com.melrilia.livo.biz.baseui.views.ViewError;
import com.melrilia.livo.biz.baseui.views.ViewLoading;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets both from the root rather than from an ID.
   */
  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ViewEmpty loadingEmpty;

  @NonNull
  public final ViewError loadingError;

  @NonNull
  public final ViewLoading loadingLoading;

  @NonNull
  public final View spaceBottom88;

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, while passing parent still
    // supplies its layout params. addView below needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.w2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view doubles as the loading container.
      ConstraintLayout loadingContainer = (ConstraintLayout) rootView;

      id = R.id.P7;
      ViewEmpty loadingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmpty == null) {
        break missingId;
      }

      id = R.id.Q7;
      ViewError loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }

      id = R.id.R7;
      ViewLoading loadingLoading = ViewBindings.findChildViewById(rootView, id);
      if (loadingLoading == null) {
        break missingId;
      }

      id = R.id.kc;
      // Typed as plain View, so any view class with this ID satisfies the lookup.
      View spaceBottom88 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom88 == null) {
        break missingId;
      }

      return new LoadingBinding((ConstraintLayout) rootView, loadingContainer, loadingEmpty,
          loadingError, loadingLoading, spaceBottom88);
    }
    // id holds whichever of the four IDs was checked last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingContainer, @NonNull ViewEmpty loadingEmpty,
      @NonNull ViewError loadingError, @NonNull ViewLoading loadingLoading,
      @NonNull View spaceBottom88) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.loadingEmpty = loadingEmpty;
    this.loadingError = loadingError;
    this.loadingLoading = loadingLoading;
    this.spaceBottom88 = spaceBottom88;
  }
}
