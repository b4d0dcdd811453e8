/*
 * Binds the fragment_collect layout to its FrameLayout root, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the tree and passes it to bind, which looks up the
 * RecyclerView first and then the refresh layout, throwing as soon as either is missing.
 */
package com.zenlefen.kb_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlefen.kb_me.R;

/**
 * A view binding class for the layout/fragment_collect.xml layout file.
 */
public final class FragmentCollectBinding implements ViewBinding {
  /**
   * This {@link #rootView} field contains a {@link View} instance corresponding to the top boundary container view of the mapped layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvCollect;

  @NonNull
  public final SwipeRefreshLayout srlCollect;

  @NonNull
public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null container and no attach, so placing the returned root is left to the caller.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    boolean attachToParent) {
  View root = inflater.inflate(R.layout.fragment_collect, container, false);
  if (attachToParent) {
    // Runs only when attachToParent is true, so container must then be non-null.
    container.addView(root);
  }
  return bind(root);
}

private FragmentCollectBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvCollect,
    @NonNull SwipeRefreshLayout srlCollect) {
  this.rootView = rootView;
  this.rvCollect = rvCollect;
  this.srlCollect = srlCollect;
}

@NonNull
public static FragmentCollectBinding bind(@NonNull View rootView) {
  int id;
  // If rv_collect is missing, the break leaves id at R.id.rv_collect and srl_collect is never
  // looked up. The message names only the first missing view.
  missingId: {
    id = R.id.rv_collect;
    RecyclerView rvCollect = ViewBindings.findChildViewById(rootView, id);
    if (rvCollect == null) {
      break missingId;
    }

    id = R.id.srl_collect;
    SwipeRefreshLayout srlCollect = ViewBindings.findChildViewById(rootView, id);
    if (srlCollect == null) {
      break missingId;
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new FragmentCollectBinding((FrameLayout) rootView, rvCollect, srlCollect);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
@Override
public FrameLayout getRoot() {
  return rootView;
}
}
