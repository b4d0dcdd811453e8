/*
 * Wraps the R.layout.Q7 view tree, whose root is a SmartRefreshLayout, and holds typed references
 * to it and to two required descendants. bind looks up the two IDs in order and throws with the
 * first missing resource name. The root is returned by getRoot() and is also stored as
 * subTabPullrefresh.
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

public final class FragmentUserListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout feedLivesContainer;

  @NonNull
  public final RecyclerView rvTabItems;

  @NonNull
  public final SmartRefreshLayout subTabPullrefresh;

  private FragmentUserListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout feedLivesContainer, @NonNull RecyclerView rvTabItems,
      @NonNull SmartRefreshLayout subTabPullrefresh) {
    this.rootView = rootView;
    this.feedLivesContainer = feedLivesContainer;
    this.rvTabItems = rvTabItems;
    this.subTabPullrefresh = subTabPullrefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.Q7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    int id;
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

      // No lookup is needed, because the root is this view, so subTabPullrefresh and getRoot()
      // return the same object. A root of another type fails this cast with ClassCastException.
      SmartRefreshLayout subTabPullrefresh = (SmartRefreshLayout) rootView;

      return new FragmentUserListBinding((SmartRefreshLayout) rootView, feedLivesContainer,
          rvTabItems, subTabPullrefresh);
    }
    // Reached only through a break, with id still holding R.id.Wd or R.id.sH, whichever was
    // checked last and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
