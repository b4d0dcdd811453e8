/*
 * Binds the apply-list container layout, a ConstraintLayout root with one RecyclerView child, and
 * exposes both through final fields. inflate builds the view and passes it to bind, which throws a
 * NullPointerException naming the id when the RecyclerView child is missing.
 */
package com.melrilia.livo.biz.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.link.R;

public final class BizLinkApplyListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView applyRecycler;

  /**
   * Same object as the root view; no separate child lookup backs it.
   */
  @NonNull
  public final ConstraintLayout linkListContainer;

  private BizLinkApplyListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView applyRecycler, @NonNull ConstraintLayout linkListContainer) {
    this.rootView = rootView;
    this.applyRecycler = applyRecycler;
    this.linkListContainer = linkListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLinkApplyListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLinkApplyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so root is the layout's own top view; attachment,
    // when requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLinkApplyListViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.o1;
      RecyclerView applyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (applyRecycler == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // after the RecyclerView has already been found.
      ConstraintLayout linkListContainer = (ConstraintLayout) rootView;

      return new BizLinkApplyListViewBinding((ConstraintLayout) rootView, applyRecycler,
          linkListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
