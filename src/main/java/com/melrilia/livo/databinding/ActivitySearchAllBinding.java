/*
 * Binds an inflated layout to typed references for its ConstraintLayout root and four child views:
 * a RecyclerView, a SmartRefreshLayout, a nested ConstraintLayout and a TopBarView. Both inflate
 * overloads end in bind, which builds an instance only after every lookup succeeds, so each field
 * of an instance is non-null. A missing child instead throws a NullPointerException naming that
 * id's resource.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySearchAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final SmartRefreshLayout searchPullrefresh;

  @NonNull
  public final ConstraintLayout searchResultContainer;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and the false flag
    // keeps the inflater from attaching. Attaching is done by hand afterwards, so bind always
    // receives the layout's own root; when attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivitySearchAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSearchResult, @NonNull SmartRefreshLayout searchPullrefresh,
      @NonNull ConstraintLayout searchResultContainer, @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.rvSearchResult = rvSearchResult;
    this.searchPullrefresh = searchPullrefresh;
    this.searchResultContainer = searchResultContainer;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivitySearchAllBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block id still holds the first id
    // not found, in the order checked here.
    missingId: {
      id = R.id.lH;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.aI;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.bI;
      ConstraintLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ActivitySearchAllBinding((ConstraintLayout) rootView, rvSearchResult,
          smartRefreshLayout, searchResultContainer, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
