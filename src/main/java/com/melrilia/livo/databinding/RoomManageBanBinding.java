/*
 * Binds layout R.layout.Td, whose root is a SmartRefreshLayout. It exposes a ConstraintLayout
 * container, a RecyclerView and a count TextView under it. bind casts the root first, then
 * resolves R.id.ty, R.id.EG and R.id.GQ in that order. It throws a NullPointerException naming the
 * first id that is absent.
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

public final class RoomManageBanBinding implements ViewBinding {
  /**
   * Same object as banPullrefresh; the two fields are two names for one SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Not looked up by id: bind fills it from the root itself.
   */
  @NonNull
  public final SmartRefreshLayout banPullrefresh;

  @NonNull
  public final ConstraintLayout manageBannedContainer;

  @NonNull
  public final RecyclerView rvBanned;

  @NonNull
  public final TextView tvBannedCount;

  private RoomManageBanBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout banPullrefresh,
      @NonNull ConstraintLayout manageBannedContainer, @NonNull RecyclerView rvBanned,
      @NonNull TextView tvBannedCount) {
    this.rootView = rootView;
    this.banPullrefresh = banPullrefresh;
    this.manageBannedContainer = manageBannedContainer;
    this.rvBanned = rvBanned;
    this.tvBannedCount = tvBannedCount;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomManageBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomManageBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.Td, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManageBanBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before a missing child could be reported.
      SmartRefreshLayout banPullrefresh = (SmartRefreshLayout) rootView;
      ConstraintLayout manageBannedContainer = ViewBindings.findChildViewById(rootView, R.id.ty);
      if (manageBannedContainer == null) {
        id = R.id.ty;
        break missingId;
      }

      RecyclerView rvBanned = ViewBindings.findChildViewById(rootView, R.id.EG);
      if (rvBanned == null) {
        id = R.id.EG;
        break missingId;
      }

      // Example: if ty and EG resolve but GQ is absent, id becomes R.id.GQ and the message names
      // that resource.
      TextView tvBannedCount = ViewBindings.findChildViewById(rootView, R.id.GQ);
      if (tvBannedCount == null) {
        id = R.id.GQ;
        break missingId;
      }

      // The root is passed twice, once as rootView and once as banPullrefresh.
      return new RoomManageBanBinding((SmartRefreshLayout) rootView, banPullrefresh,
          manageBannedContainer, rvBanned, tvBannedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
