/*
 * Holds typed references to the views of one inflated layout, so callers can reach each view
 * without repeated id lookups. Both inflate methods build the tree from R.layout.v9 and pass its
 * root to bind. bind resolves each child by id, and it throws if any child is absent. bind can
 * also be called directly on a view that was inflated elsewhere, such as a recycled item view.
 * Every field is final and set once in the private constructor, so a binding stays tied to the
 * tree it was built from.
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

public final class ItemTaskCenterListGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * bind does not look this up by id; it assigns the root view here. So it is the same object as
   * rootView and as what getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clTaskListContent;

  @NonNull
  public final AppCompatImageView ivLeftShadow;

  @NonNull
  public final AppCompatImageView ivRightShadow;

  @NonNull
  public final AppCompatImageView ivTaskItemIcon;

  @NonNull
  public final RecyclerView rvGroupContent;

  @NonNull
  public final Space topPlaceholder;

  @NonNull
  public final AppCompatTextView tvGo;

  @NonNull
  public final AppCompatTextView tvGroupTitle;

  @NonNull
  public final AppCompatTextView tvTaskItemTitle;

  @NonNull
  public final View vProgress;

  @NonNull
  public final View vProgressBg;

  @NonNull
  public final AppCompatImageView vTopBg;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ItemTaskCenterListGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTaskListContent,
      @NonNull AppCompatImageView ivLeftShadow, @NonNull AppCompatImageView ivRightShadow,
      @NonNull AppCompatImageView ivTaskItemIcon, @NonNull RecyclerView rvGroupContent,
      @NonNull Space topPlaceholder, @NonNull AppCompatTextView tvGo,
      @NonNull AppCompatTextView tvGroupTitle, @NonNull AppCompatTextView tvTaskItemTitle,
      @NonNull View vProgress, @NonNull View vProgressBg, @NonNull AppCompatImageView vTopBg) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clTaskListContent = clTaskListContent;
    this.ivLeftShadow = ivLeftShadow;
    this.ivRightShadow = ivRightShadow;
    this.ivTaskItemIcon = ivTaskItemIcon;
    this.rvGroupContent = rvGroupContent;
    this.topPlaceholder = topPlaceholder;
    this.tvGo = tvGo;
    this.tvGroupTitle = tvGroupTitle;
    this.tvTaskItemTitle = tvTaskItemTitle;
    this.vProgress = vProgress;
    this.vProgressBg = vProgressBg;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCenterListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's own
    // layout attributes are not turned into LayoutParams; use the three-argument form when the
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCenterListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root and not the parent. The parent
    // still supplies matching LayoutParams when it is non-null. Attaching is done by hand below,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.v9, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException, so
    // attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCenterListGroupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id that
    // failed, which the error message below reports.
    int id;
    // Lookups run in a fixed order, and the first one that returns null breaks out, so only the
    // first missing view is reported. For example, if clContent exists but ivLeftShadow does not,
    // id is R.id.Fr at the break.
    missingId: {
      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this throws ClassCastException. That happens only
      // after the clContent lookup, so a missing clContent is reported first.
      ConstraintLayout clTaskListContent = (ConstraintLayout) rootView;

      id = R.id.Fr;
      AppCompatImageView ivLeftShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftShadow == null) {
        break missingId;
      }

      id = R.id.eu;
      AppCompatImageView ivRightShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightShadow == null) {
        break missingId;
      }

      id = R.id.rv;
      AppCompatImageView ivTaskItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskItemIcon == null) {
        break missingId;
      }

      id = R.id.SG;
      RecyclerView rvGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupContent == null) {
        break missingId;
      }

      id = R.id.ZO;
      Space topPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (topPlaceholder == null) {
        break missingId;
      }

      id = R.id.yT;
      AppCompatTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.DT;
      AppCompatTextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.gZ;
      AppCompatTextView tvTaskItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskItemTitle == null) {
        break missingId;
      }

      id = R.id.W20;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.X20;
      View vProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBg == null) {
        break missingId;
      }

      id = R.id.E30;
      AppCompatImageView vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // The root cast here is the same one already made for clTaskListContent, so it cannot fail
      // at this point.
      return new ItemTaskCenterListGroupBinding((ConstraintLayout) rootView, clContent,
          clTaskListContent, ivLeftShadow, ivRightShadow, ivTaskItemIcon, rvGroupContent,
          topPlaceholder, tvGo, tvGroupTitle, tvTaskItemTitle, vProgress, vProgressBg, vTopBg);
    }
    // Converts the numeric id into its full package:type/name form, so the message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
