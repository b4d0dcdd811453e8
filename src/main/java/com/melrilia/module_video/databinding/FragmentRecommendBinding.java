/*
 * View binding for a layout with a ConstraintLayout root holding three required views: a Lottie
 * loading animation, a RecyclerView and a SwipeRefreshLayout. The inflate methods inflate the
 * layout and call bind. bind checks the views in field order and stops at the first one that is
 * missing.
 */
package com.melrilia.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.module_video.R;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingAV, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingAV = loadingAV;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added manually only when asked, so attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.U1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. For example, if loadingAV is found but the RecyclerView is
    // missing, the break leaves id as R.id.Ua, and the exception names that resource.
    missingId: {
      id = R.id.V7;
      LottieAnimationView loadingAV = ViewBindings.findChildViewById(rootView, id);
      if (loadingAV == null) {
        break missingId;
      }

      id = R.id.Ua;
      // The generic result is cast to the declared type, so a view of another class carrying this
      // id throws ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Va;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is assumed to be a ConstraintLayout; any other root fails this cast.
      return new FragmentRecommendBinding((ConstraintLayout) rootView, loadingAV, recyclerView,
          refreshLayout);
    }
    // The id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
