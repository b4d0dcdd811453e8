/*
 * Typed view binding for a layout that holds two constraint containers, loading and error views, a
 * text view, a top bar and two plain views. inflate builds the view tree from the layout resource
 * and hands it to bind. bind looks up each child by id and returns an instance only if all eight
 * are found. Callers then reach the views through the public fields and the root through getRoot.
 */
package com.melrilia.livo.biz.h5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.views.ViewError;
import com.melrilia.livo.biz.baseui.views.ViewLoading;
import com.melrilia.livo.biz.h5.R;

public final class BizH5ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout h5Container;

  @NonNull
  public final ViewError loadingError;

  @NonNull
  public final ViewLoading loadingLoading;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView testView;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final View vBarPlaceholder;

  @NonNull
  public final View vBlank;

  private BizH5ActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout h5Container, @NonNull ViewError loadingError,
      @NonNull ViewLoading loadingLoading, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView testView, @NonNull TopBarView topBar, @NonNull View vBarPlaceholder,
      @NonNull View vBlank) {
    this.rootView = rootView;
    this.h5Container = h5Container;
    this.loadingError = loadingError;
    this.loadingLoading = loadingLoading;
    this.mainContainer = mainContainer;
    this.testView = testView;
    this.topBar = topBar;
    this.vBarPlaceholder = vBarPlaceholder;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizH5ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the layout file are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizH5ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand afterwards, so one code path serves both
    // attach modes. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizH5ActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out while id still holds that view's id, so
    // the single error path below can name the exact missing view.
    missingId: {
      id = R.id.K5;
      // Each cast assumes the view found under that id has the declared type; a view of another
      // type throws ClassCastException.
      ConstraintLayout h5Container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (h5Container == null) {
        break missingId;
      }

      id = R.id.R7;
      ViewError loadingError = (ViewError) ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }

      id = R.id.S7;
      ViewLoading loadingLoading = (ViewLoading) ViewBindings.findChildViewById(rootView, id);
      if (loadingLoading == null) {
        break missingId;
      }

      id = R.id.h8;
      ConstraintLayout mainContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.kd;
      TextView testView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testView == null) {
        break missingId;
      }

      id = R.id.Nd;
      TopBarView topBar = (TopBarView) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.nf;
      View vBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.qf;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast to ConstraintLayout, so bind
      // must be given the layout's own root view.
      return new BizH5ActivityBinding((ConstraintLayout) rootView, h5Container, loadingError,
          loadingLoading, mainContainer, testView, topBar, vBarPlaceholder, vBlank);
    }
    // Turns the numeric id back into its full resource name in the package:type/entry form, so the
    // exception names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
