/*
 * Binds a fragment layout made of a ConstraintLayout root holding one RecyclerView. inflate passes
 * the inflated root to bind, which finds the list by ID or throws with that ID's resource name.
 * The root is exposed both through getRoot and as container.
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

public final class FragmentFertilizationTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView mList;

  private FragmentFertilizationTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView mList) {
    this.rootView = rootView;
    this.container = container;
    this.mList = mList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFertilizationTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and there is no container to derive
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFertilizationTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFertilizationTaskBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another type fails with a
      // ClassCastException even when the list exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Tx;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      return new FragmentFertilizationTaskBinding((ConstraintLayout) rootView, container, mList);
    }
    // Reached only when the single lookup above returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
