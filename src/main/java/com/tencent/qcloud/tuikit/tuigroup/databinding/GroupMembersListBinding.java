/*
 * Binds the members list layout: a LinearLayout root containing a GroupMemberLayout and a limit
 * tips TextView. Callers either inflate through this class or call bind on an existing view. Both
 * paths resolve the two children by ID and construct the binding only when both exist, or else
 * throw a NullPointerException naming the first missing ID.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.classicui.view.GroupMemberLayout;

public final class GroupMembersListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupMemberLayout groupMemberGridLayout;

  @NonNull
  public final TextView limitTips;

  private GroupMembersListBinding(@NonNull LinearLayout rootView,
      @NonNull GroupMemberLayout groupMemberGridLayout, @NonNull TextView limitTips) {
    this.rootView = rootView;
    this.groupMemberGridLayout = groupMemberGridLayout;
    this.limitTips = limitTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_members_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMembersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_member_grid_layout;
      GroupMemberLayout groupMemberGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberGridLayout == null) {
        break missingId;
      }

      // Reached only after the grid layout was found, so a missing limit_tips is reported only
      // when the first view exists.
      id = R.id.limit_tips;
      TextView limitTips = ViewBindings.findChildViewById(rootView, id);
      if (limitTips == null) {
        break missingId;
      }

      return new GroupMembersListBinding((LinearLayout) rootView, groupMemberGridLayout,
          limitTips);
    }
    // id still holds the last ID tried, which is the missing one, because each failed lookup
    // breaks before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
