/*
 * Binds a fragment layout whose root is a SmartRefreshLayout wrapping a ConstraintLayout and a
 * RecyclerView. inflate hands the inflated root to bind, which looks up the two children in order
 * and throws, naming the first one that is absent. If both are found, the root is cast and stored
 * both as rootView and as srl.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFertilizationRecordBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout feedLivesContainer;

  @NonNull
  public final RecyclerView mList;

  /**
   * Same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentFertilizationRecordBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout feedLivesContainer, @NonNull RecyclerView mList,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.feedLivesContainer = feedLivesContainer;
    this.mList = mList;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFertilizationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFertilizationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c7, parent, false);
    // Requires a non-null parent: with attachToParent true and no parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFertilizationRecordBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.Wd;
      ConstraintLayout feedLivesContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedLivesContainer == null) {
        break missingId;
      }

      id = R.id.Tx;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      // The cast happens only after both children are found, so a root of another type fails here
      // with a ClassCastException instead of the missing-view error.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentFertilizationRecordBinding((SmartRefreshLayout) rootView,
          feedLivesContainer, mList, srl);
    }
    // Names the absent view by its resource name rather than by the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
