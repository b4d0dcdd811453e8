/*
 * Gives typed access to the views of one inflated layout: a ConstraintLayout root holding a
 * CoordinatorLayout, a SmartRefreshLayout and a RecyclerView. Both inflate overloads end in bind,
 * which looks each child up by id once and passes all three to the private constructor, so callers
 * read fields instead of calling findViewById again. A binding is built only when every child is
 * found; otherwise bind throws and names the first missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentVisitorLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout giftOnlineContainer;

  @NonNull
  public final SmartRefreshLayout pullrefresh;

  @NonNull
  public final RecyclerView rvVisitorLog;

  private FragmentVisitorLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout giftOnlineContainer, @NonNull SmartRefreshLayout pullrefresh,
      @NonNull RecyclerView rvVisitorLog) {
    this.rootView = rootView;
    this.giftOnlineContainer = giftOnlineContainer;
    this.pullrefresh = pullrefresh;
    this.rvVisitorLog = rvVisitorLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build layout params from the root's
    // layout attributes, while the check below decides whether it is actually attached.
    View root = inflater.inflate(R.layout.S7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorLogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.Ag;
      CoordinatorLayout giftOnlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftOnlineContainer == null) {
        break missingId;
      }

      id = R.id.PD;
      SmartRefreshLayout pullrefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullrefresh == null) {
        break missingId;
      }

      id = R.id.zH;
      RecyclerView rvVisitorLog = ViewBindings.findChildViewById(rootView, id);
      if (rvVisitorLog == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new FragmentVisitorLogBinding((ConstraintLayout) rootView, giftOnlineContainer,
          pullrefresh, rvVisitorLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
