/*
 * Wraps the inflated comment-phrases list layout, whose root is a ConstraintLayout, and exposes
 * its list, tip views and top bar as final fields. inflate builds the tree and passes its root to
 * bind. bind looks up each child in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityCommentPhrasesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, only cast, so clRootView and getRoot() return one and the same view.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * one field shows or hides the tip views together.
   */
  @NonNull
  public final Group groupTip;

  @NonNull
  public final AppCompatImageView ivTipImage;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final Space spaceBottom20;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvTipMsg;

  @NonNull
  public final View vTipBg;

  private ActivityCommentPhrasesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull Group groupTip,
      @NonNull AppCompatImageView ivTipImage, @NonNull RecyclerView rvContent,
      @NonNull Space spaceBottom20, @NonNull TopBarView topBar, @NonNull AppCompatTextView tvTipMsg,
      @NonNull View vTipBg) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.groupTip = groupTip;
    this.ivTipImage = ivTipImage;
    this.rvContent = rvContent;
    this.spaceBottom20 = spaceBottom20;
    this.topBar = topBar;
    this.tvTipMsg = tvTipMsg;
    this.vTipBg = vTipBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentPhrasesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentPhrasesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root rather than the parent,
    // which keeps bind searching the right tree. addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentPhrasesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Not looked up by id: the root itself is reused, so this field can never be missing and
      // needs no null check.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.vi;
      Group groupTip = ViewBindings.findChildViewById(rootView, id);
      if (groupTip == null) {
        break missingId;
      }

      id = R.id.uv;
      AppCompatImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = R.id.JG;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.hK;
      Space spaceBottom20 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom20 == null) {
        break missingId;
      }

      // Uses the same id as the top bar in the phrases editor layout. Each lookup searches only
      // within this rootView, so the shared id does not clash.
      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.pZ;
      AppCompatTextView tvTipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMsg == null) {
        break missingId;
      }

      id = R.id.A30;
      View vTipBg = ViewBindings.findChildViewById(rootView, id);
      if (vTipBg == null) {
        break missingId;
      }

      return new ActivityCommentPhrasesListBinding((ConstraintLayout) rootView, clRootView,
          groupTip, ivTipImage, rvContent, spaceBottom20, topBar, tvTipMsg, vTipBg);
    }
    // Reached only after a break, with id holding the failing lookup, for example R.id.pZ when the
    // tip message view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
