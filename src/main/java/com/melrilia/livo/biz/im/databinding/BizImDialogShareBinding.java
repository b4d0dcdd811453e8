/*
 * Binds an inflated dialog layout with a ConstraintLayout root to two children: a View of any
 * class and a RecyclerView. Inflation always ends in bind, which looks up the two in order and
 * either builds the binding or throws, naming the first one that is missing.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImDialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogTopbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static BizImDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private BizImDialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull View dialogTopbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogTopbar = dialogTopbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BizImDialogShareBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.g6;
      // Typed only as View, so any view class under this id is accepted and no cast can fail for
      // it.
      View dialogTopbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopbar == null) {
        break missingId;
      }

      id = R.id.Qh;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BizImDialogShareBinding((ConstraintLayout) rootView, dialogTopbar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
