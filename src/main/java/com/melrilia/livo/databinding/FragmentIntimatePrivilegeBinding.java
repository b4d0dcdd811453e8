/*
 * Binds layout R.layout.h7, whose ConstraintLayout root holds one RecyclerView found by id. The
 * inflate overloads inflate the layout and hand its root to bind, which constructs the binding
 * only when that lookup succeeds and otherwise throws, naming the missing id.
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

public final class FragmentIntimatePrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView mList;

  private FragmentIntimatePrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView mList) {
    this.rootView = rootView;
    this.container = container;
    this.mList = mList;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntimatePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntimatePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentIntimatePrivilegeBinding.bind(root);
  }

  @NonNull
  public static FragmentIntimatePrivilegeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not looked up: container is the root itself, so container and getRoot() return the same
      // object, and a root that is not a ConstraintLayout fails with ClassCastException before the
      // list is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Tx;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      return new FragmentIntimatePrivilegeBinding((ConstraintLayout) rootView, container, mList);
    }
    // Only the Tx lookup can break out, so the message here always names R.id.Tx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
