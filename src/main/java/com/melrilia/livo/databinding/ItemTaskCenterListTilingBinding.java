/*
 * Binds the views of layout R.layout.w9 to typed final fields. inflate builds the tree and hands
 * the root to bind. bind casts the root, resolves six children by id in a fixed order, and either
 * returns a filled binding or throws naming the first id it could not find. The icon, top
 * placeholder, title and top background use the same ids as in ItemTaskCenterListGroupBinding, and
 * the root is again exposed as clTaskListContent.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemTaskCenterListTilingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the root view itself here, so this is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout clTaskListContent;

  @NonNull
  public final AppCompatImageView ivTaskItemIcon;

  @NonNull
  public final RecyclerView rvTilingContent;

  @NonNull
  public final Space spaceTitle;

  @NonNull
  public final Space topPlaceholder;

  @NonNull
  public final AppCompatTextView tvTaskItemTitle;

  @NonNull
  public final AppCompatImageView vTopBg;

  private ItemTaskCenterListTilingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTaskListContent, @NonNull AppCompatImageView ivTaskItemIcon,
      @NonNull RecyclerView rvTilingContent, @NonNull Space spaceTitle,
      @NonNull Space topPlaceholder, @NonNull AppCompatTextView tvTaskItemTitle,
      @NonNull AppCompatImageView vTopBg) {
    this.rootView = rootView;
    this.clTaskListContent = clTaskListContent;
    this.ivTaskItemIcon = ivTaskItemIcon;
    this.rvTilingContent = rvTilingContent;
    this.spaceTitle = spaceTitle;
    this.topPlaceholder = topPlaceholder;
    this.tvTaskItemTitle = tvTaskItemTitle;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCenterListTilingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCenterListTilingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the root, not the parent, comes back and is
    // passed to bind. The parent is still used for LayoutParams when given.
    View root = inflater.inflate(R.layout.w9, parent, false);
    // A true flag with a null parent throws at addView, so a parent must be supplied whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCenterListTilingBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; after a break it names the missing view. For example, it is
    // R.id.uH when no RecyclerView with that id exists.
    int id;
    missingId: {
      // The cast runs before any id is checked, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view message.
      ConstraintLayout clTaskListContent = (ConstraintLayout) rootView;

      // Order matters: if both ivTaskItemIcon and spaceTitle are missing, only R.id.rv is reported
      // because it is checked first.
      id = R.id.rv;
      AppCompatImageView ivTaskItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskItemIcon == null) {
        break missingId;
      }

      id = R.id.uH;
      RecyclerView rvTilingContent = ViewBindings.findChildViewById(rootView, id);
      if (rvTilingContent == null) {
        break missingId;
      }

      id = R.id.gL;
      Space spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.ZO;
      Space topPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (topPlaceholder == null) {
        break missingId;
      }

      id = R.id.gZ;
      AppCompatTextView tvTaskItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskItemTitle == null) {
        break missingId;
      }

      id = R.id.E30;
      AppCompatImageView vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      return new ItemTaskCenterListTilingBinding((ConstraintLayout) rootView, clTaskListContent,
          ivTaskItemIcon, rvTilingContent, spaceTitle, topPlaceholder, tvTaskItemTitle, vTopBg);
    }
    // The resource name gives a readable message; the exception is thrown on the first missing
    // view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
