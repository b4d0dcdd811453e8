/*
 * Wraps the R.layout.O7 view tree and holds typed references to its root and to four required
 * descendant views. inflate builds the tree and hands its root to bind, and bind can also take a
 * root that is already inflated. bind looks the IDs up one at a time in a fixed order. It builds
 * the holder only if every lookup succeeds, and otherwise throws naming the first missing ID. The
 * root serves as both getRoot() and the container field.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentUserDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SmartRefreshLayout dynamicPullrefresh;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final RecyclerView rvDynamics;

  @NonNull
  public final AppCompatTextView tvHideInfo;

  private FragmentUserDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SmartRefreshLayout dynamicPullrefresh,
      @NonNull ConstraintLayout loadingView, @NonNull RecyclerView rvDynamics,
      @NonNull AppCompatTextView tvHideInfo) {
    this.rootView = rootView;
    this.container = container;
    this.dynamicPullrefresh = dynamicPullrefresh;
    this.loadingView = loadingView;
    this.rvDynamics = rvDynamics;
    this.tvHideInfo = tvHideInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the inflater build layout params for that
    // parent without adding the view. Attaching happens in the explicit branch below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.O7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDynamicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself the container, so it comes from a cast rather than a lookup. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.oc;
      // Each step sets id before looking it up, so a break leaves the failing ID in id. A view
      // that has the ID but is of another type fails the assignment's inferred cast instead.
      SmartRefreshLayout dynamicPullrefresh = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPullrefresh == null) {
        break missingId;
      }

      id = R.id.sx;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.MG;
      RecyclerView rvDynamics = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamics == null) {
        break missingId;
      }

      id = R.id.JT;
      AppCompatTextView tvHideInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHideInfo == null) {
        break missingId;
      }

      return new FragmentUserDynamicBinding((ConstraintLayout) rootView, container,
          dynamicPullrefresh, loadingView, rvDynamics, tvHideInfo);
    }
    // Example: if R.id.sx is absent after R.id.oc was found, the break comes right after id =
    // R.id.sx, so the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
