/*
 * Binds the vehicle list layout. inflate builds R.layout.activity_user_vehicle and passes it to
 * bind, which finds a RecyclerView and a TopBarView beneath the root and throws a
 * NullPointerException naming the first absent id. The resulting binding holds the
 * ConstraintLayout root and both children and nothing else.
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

public final class ActivityUserVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held here; the list shows nothing until a layout manager and an adapter
   * are attached to it.
   */
  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final TopBarView topBar;

  private ActivityUserVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mList, @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.mList = mList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserVehicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mList;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      // The field is named topBar, but the id looked up is top_bar. If the layout's id changes
      // without this line changing, bind throws for top_bar.
      id = R.id.top_bar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityUserVehicleBinding((ConstraintLayout) rootView, mList, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
