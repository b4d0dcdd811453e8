/*
 * Wraps the inflated R.layout.k5 dialog layout and keeps a typed reference to each of its nine
 * required children: a ConstraintLayout, a top-bar view, a RecyclerView, and three ImageView and
 * three TextView fields named left, center and right. inflate produces the root view and hands it
 * to bind. bind checks every child and builds the instance through the private constructor, and
 * any absent child ends in a NullPointerException naming its id. The binding only finds views; it
 * assigns no adapters, listeners or content.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogPortraitPeopleSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerTab;

  @NonNull
  public final View dialogTopbar;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; a RecyclerView without a
   * layout manager lays out no items, so callers must configure it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Stores the views bind found; it is private so that every instance comes from bind with all
   * nine checked non-null.
   */
  private DialogPortraitPeopleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerTab, @NonNull View dialogTopbar,
      @NonNull ImageView ivCenter, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCenter, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.containerTab = containerTab;
    this.dialogTopbar = dialogTopbar;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.recyclerView = recyclerView;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPortraitPeopleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attach, so the root's own layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPortraitPeopleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPortraitPeopleSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and if several children are missing the exception reports only
      // the first. For example, with both the ba and Eb views absent, id still holds R.id.ba at
      // the first break, so that id is the one named.
      id = R.id.ba;
      ConstraintLayout containerTab = ViewBindings.findChildViewById(rootView, id);
      if (containerTab == null) {
        break missingId;
      }

      id = R.id.Eb;
      View dialogTopbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopbar == null) {
        break missingId;
      }

      id = R.id.sp;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.Ar;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.Yt;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.EE;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lR;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.sU;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.fX;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new DialogPortraitPeopleSelectBinding((ConstraintLayout) rootView, containerTab,
          dialogTopbar, ivCenter, ivLeft, ivRight, recyclerView, tvCenter, tvLeft, tvRight);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
