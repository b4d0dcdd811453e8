/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping a ConstraintLayout and a
 * RecyclerView. The inflate overloads build the tree and hand it to bind. bind finds the two
 * children by ID, reuses the root as the refresh layout, and returns a holder. If a child is
 * missing, it throws a NullPointerException naming that ID.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** View Binding wrapper class for layout <code>S6</code>. */
public final class FragmentCallHistoryBinding implements ViewBinding {
  @NonNull private final SmartRefreshLayout rootView;

  @NonNull public final ConstraintLayout feedLivesContainer;

  @NonNull public final RecyclerView rvTabItems;

  /**
   * This is the same object as rootView, exposed under a second name.
   */
  @NonNull public final SmartRefreshLayout subTabPullrefresh;

  /** Inflates an instance of <code>S6</code>. */
  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /** Inflates an instance of <code>S6</code>. */
  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it. The view is added by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.S6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentCallHistoryBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout feedLivesContainer, @NonNull RecyclerView rvTabItems,
      @NonNull SmartRefreshLayout subTabPullrefresh) {
    this.rootView = rootView;
    this.feedLivesContainer = feedLivesContainer;
    this.rvTabItems = rvTabItems;
    this.subTabPullrefresh = subTabPullrefresh;
  }

  @NonNull
  public static FragmentCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, R.id.Wd then R.id.sH. The first one that returns null breaks
    // out with id still holding its ID, so the error names only that view and the later lookup
    // never runs.
    missingId: {
      id = R.id.Wd;
      ConstraintLayout feedLivesContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedLivesContainer == null) {
        break missingId;
      }

      id = R.id.sH;
      RecyclerView rvTabItems = ViewBindings.findChildViewById(rootView, id);
      if (rvTabItems == null) {
        break missingId;
      }

      // The root itself serves as the refresh layout, so no lookup is needed. It is cast only
      // after both children are found, so a wrong root type shows up as ClassCastException.
      SmartRefreshLayout subTabPullrefresh = (SmartRefreshLayout) rootView;

      return new FragmentCallHistoryBinding((SmartRefreshLayout) rootView, feedLivesContainer,
          rvTabItems, subTabPullrefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
