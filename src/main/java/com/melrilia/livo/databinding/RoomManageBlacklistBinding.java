/*
 * Binds layout R.layout.Ud, a SmartRefreshLayout root that holds a ConstraintLayout container, a
 * RecyclerView and a count TextView. bind first casts the root, which also serves as the
 * blacklistPullrefresh field. It then resolves R.id.uy, R.id.FG and R.id.IQ in order and stops at
 * the first absent one. Both inflate overloads end in bind, so every binding returned has all four
 * references set.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RoomManageBlacklistBinding implements ViewBinding {
  /**
   * Holds the same instance as blacklistPullrefresh.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout blacklistPullrefresh;

  /**
   * Found by R.id.uy beneath the root.
   */
  @NonNull
  public final ConstraintLayout manageBlacklistContainer;

  @NonNull
  public final RecyclerView rvBlacklist;

  @NonNull
  public final TextView tvBlacklistCount;

  private RoomManageBlacklistBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout blacklistPullrefresh,
      @NonNull ConstraintLayout manageBlacklistContainer, @NonNull RecyclerView rvBlacklist,
      @NonNull TextView tvBlacklistCount) {
    this.rootView = rootView;
    this.blacklistPullrefresh = blacklistPullrefresh;
    this.manageBlacklistContainer = manageBlacklistContainer;
    this.rvBlacklist = rvBlacklist;
    this.tvBlacklistCount = tvBlacklistCount;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomManageBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomManageBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent if given; attachment is a separate step below.
    View root = inflater.inflate(R.layout.Ud, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManageBlacklistBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The root itself, cast before any lookup; a non-SmartRefreshLayout root throws
      // ClassCastException here, ahead of any missing-id check.
      SmartRefreshLayout blacklistPullrefresh = (SmartRefreshLayout) rootView;
      ConstraintLayout manageBlacklistContainer = ViewBindings.findChildViewById(rootView, R.id.uy);
      if (manageBlacklistContainer == null) {
        id = R.id.uy;
        break missingId;
      }

      // Reached only when R.id.uy resolved; a missing uy would already have been reported.
      RecyclerView rvBlacklist = ViewBindings.findChildViewById(rootView, R.id.FG);
      if (rvBlacklist == null) {
        id = R.id.FG;
        break missingId;
      }

      TextView tvBlacklistCount = ViewBindings.findChildViewById(rootView, R.id.IQ);
      if (tvBlacklistCount == null) {
        id = R.id.IQ;
        break missingId;
      }

      // rootView and blacklistPullrefresh receive the same SmartRefreshLayout.
      return new RoomManageBlacklistBinding((SmartRefreshLayout) rootView, blacklistPullrefresh,
          manageBlacklistContainer, rvBlacklist, tvBlacklistCount);
    }
    // Converts the captured id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
