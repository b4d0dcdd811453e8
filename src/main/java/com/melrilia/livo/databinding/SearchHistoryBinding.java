/*
 * Binds one layout whose root is a ConstraintLayout holding a RecyclerView, exposing that list as
 * rvSearchHistory. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up the list by id and throws with the id's name if it is absent; the private constructor
 * is reached only from bind.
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

public final class SearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSearchHistory;

  private SearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSearchHistory) {
    this.rootView = rootView;
    this.rvSearchHistory = rvSearchHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the layout's root and not parent,
    // which is what bind needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.ue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.kH;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, R.id.kH);
      if (rvSearchHistory == null) {
        break missingId;
      }

      // With a single lookup, the only id that can be reported on failure is R.id.kH.
      return new SearchHistoryBinding((ConstraintLayout) rootView, rvSearchHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
