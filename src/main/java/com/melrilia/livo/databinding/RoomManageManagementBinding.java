/*
 * Binds layout R.layout.Vd, whose SmartRefreshLayout root holds an add-admin row (image, text and
 * a View, vClickAdd), a ConstraintLayout container, a RecyclerView and a count TextView. Both
 * inflate overloads inflate without attaching, add the view to the parent on request, and call
 * bind. bind checks six child ids in a fixed order and reuses the root as managementPullrefresh.
 * It throws a NullPointerException naming the first child it cannot find.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RoomManageManagementBinding implements ViewBinding {
  /**
   * Same object as managementPullrefresh.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddAdmin;

  @NonNull
  public final ConstraintLayout manageAdminsContainer;

  /**
   * Filled from the root, not from an id lookup.
   */
  @NonNull
  public final SmartRefreshLayout managementPullrefresh;

  @NonNull
  public final RecyclerView rvAdmins;

  @NonNull
  public final TextView tvAddAdmin;

  @NonNull
  public final TextView tvAdminCount;

  @NonNull
  public final View vClickAdd;

  /**
   * Private; instances come only from bind once every child is found.
   */
  private RoomManageManagementBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatImageView ivAddAdmin,
      @NonNull ConstraintLayout manageAdminsContainer,
      @NonNull SmartRefreshLayout managementPullrefresh, @NonNull RecyclerView rvAdmins,
      @NonNull TextView tvAddAdmin, @NonNull TextView tvAdminCount, @NonNull View vClickAdd) {
    this.rootView = rootView;
    this.ivAddAdmin = ivAddAdmin;
    this.manageAdminsContainer = manageAdminsContainer;
    this.managementPullrefresh = managementPullrefresh;
    this.rvAdmins = rvAdmins;
    this.tvAddAdmin = tvAddAdmin;
    this.tvAdminCount = tvAdminCount;
    this.vClickAdd = vClickAdd;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomManageManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomManageManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView below attaches when asked.
    View root = inflater.inflate(R.layout.Vd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManageManagementBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    // Lookup order is Zn, sy, BG, JP, TP, H10; when several are missing, the earliest in this
    // order is the one reported.
    missingId: {
      AppCompatImageView ivAddAdmin = ViewBindings.findChildViewById(rootView, R.id.Zn);
      if (ivAddAdmin == null) {
        // Example: with R.id.Zn absent, id is R.id.Zn and no other lookup or cast runs.
        id = R.id.Zn;
        break missingId;
      }

      ConstraintLayout manageAdminsContainer = ViewBindings.findChildViewById(rootView, R.id.sy);
      if (manageAdminsContainer == null) {
        id = R.id.sy;
        break missingId;
      }

      // Unlike the ban and blacklist bindings, the root cast happens after two lookups, so a
      // missing Zn or sy is reported before a wrong root type causes ClassCastException.
      SmartRefreshLayout managementPullrefresh = (SmartRefreshLayout) rootView;
      RecyclerView rvAdmins = ViewBindings.findChildViewById(rootView, R.id.BG);
      if (rvAdmins == null) {
        id = R.id.BG;
        break missingId;
      }

      TextView tvAddAdmin = ViewBindings.findChildViewById(rootView, R.id.JP);
      if (tvAddAdmin == null) {
        id = R.id.JP;
        break missingId;
      }

      TextView tvAdminCount = ViewBindings.findChildViewById(rootView, R.id.TP);
      if (tvAdminCount == null) {
        id = R.id.TP;
        break missingId;
      }

      // Looked up as a plain View, so any view type with R.id.H10 satisfies it.
      View vClickAdd = ViewBindings.findChildViewById(rootView, R.id.H10);
      if (vClickAdd == null) {
        id = R.id.H10;
        break missingId;
      }

      // The root is cast again here and also passed as managementPullrefresh, so both fields hold
      // one instance.
      return new RoomManageManagementBinding((SmartRefreshLayout) rootView, ivAddAdmin,
          manageAdminsContainer, managementPullrefresh, rvAdmins, tvAddAdmin, tvAdminCount,
          vClickAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
