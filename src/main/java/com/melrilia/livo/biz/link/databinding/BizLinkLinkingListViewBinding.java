/*
 * Binds the linking-list container: a ConstraintLayout root, exposed both as rootView and as
 * linkListContainer, and one RecyclerView child. bind checks the root type before the child lookup
 * and throws, naming R.id.l8, when the RecyclerView is not found.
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

public final class BizLinkLinkingListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout linkListContainer;

  @NonNull
  public final RecyclerView linkingRecycler;

  private BizLinkLinkingListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linkListContainer, @NonNull RecyclerView linkingRecycler) {
    this.rootView = rootView;
    this.linkListContainer = linkListContainer;
    this.linkingRecycler = linkingRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLinkLinkingListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLinkLinkingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout parameters; attachToParent set to true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLinkLinkingListViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Unlike the apply list, the root cast runs first here, so a wrong root type throws
      // ClassCastException before the RecyclerView is looked up and never reaches the named-id
      // error below.
      ConstraintLayout linkListContainer = (ConstraintLayout) rootView;

      id = R.id.l8;
      RecyclerView linkingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linkingRecycler == null) {
        break missingId;
      }

      return new BizLinkLinkingListViewBinding((ConstraintLayout) rootView, linkListContainer,
          linkingRecycler);
    }
    // There is only one break, so the reported name is always that of R.id.l8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
