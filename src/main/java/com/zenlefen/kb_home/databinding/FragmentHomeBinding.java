/*
 * Gives typed access to the fragment_home layout: its FrameLayout root plus a RecyclerView, an
 * NSParentLayout2, a MySwipeRefreshLayout and a BannerViewPager, each found by id. Both inflate
 * overloads lead into bind, which checks the four views in a fixed order and throws on the first
 * one missing. As a result, every field is non-null once an instance exists.
 */
package com.zenlefen.kb_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlefen.kb_common.widget.MySwipeRefreshLayout;
import com.zenlefen.kb_home.R;
import com.zenlefen.kb_home.widget.NSParentLayout2;
import com.zhpan.bannerview.BannerViewPager;

/**
 * A view binding class for the layout/fragment_home.xml layout file.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * This {@link #rootView} field contains a {@link View} instance corresponding to the top boundary container view of the mapped layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bottomView;

  @NonNull
  public final NSParentLayout2 ns2;

  @NonNull
  public final MySwipeRefreshLayout srlHome;

  @NonNull
  public final BannerViewPager topView;

  @NonNull
public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    boolean attachToParent) {
  View root = inflater.inflate(R.layout.fragment_home, container, false);
  if (attachToParent) {
    container.addView(root);
  }
  return bind(root);
}

private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView bottomView,
    @NonNull NSParentLayout2 ns2, @NonNull MySwipeRefreshLayout srlHome,
    @NonNull BannerViewPager topView) {
  this.rootView = rootView;
  this.bottomView = bottomView;
  this.ns2 = ns2;
  this.srlHome = srlHome;
  this.topView = topView;
}

@NonNull
public static FragmentHomeBinding bind(@NonNull View rootView) {
  int id;
  // Lookups run in the order bottom_view, ns2, srl_home, top_view. If bottom_view is found but ns2
  // is not, the break leaves id equal to R.id.ns2, and the message names ns2, never a later view.
  missingId: {
    id = R.id.bottom_view;
    RecyclerView bottomView = ViewBindings.findChildViewById(rootView, id);
    if (bottomView == null) {
      break missingId;
    }

    id = R.id.ns2;
    NSParentLayout2 ns2 = ViewBindings.findChildViewById(rootView, id);
    if (ns2 == null) {
      break missingId;
    }

    id = R.id.srl_home;
    MySwipeRefreshLayout srlHome = ViewBindings.findChildViewById(rootView, id);
    if (srlHome == null) {
      break missingId;
    }

    id = R.id.top_view;
    BannerViewPager topView = ViewBindings.findChildViewById(rootView, id);
    if (topView == null) {
      break missingId;
    }

    // The cast assumes the layout's root is a FrameLayout and throws ClassCastException otherwise.
    return new FragmentHomeBinding((FrameLayout) rootView, bottomView, ns2, srlHome,
        topView);
  }
  // getResourceName turns the numeric id into its resource name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
@Override
public FrameLayout getRoot() {
  return rootView;
}
}
