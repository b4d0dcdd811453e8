/*
 * Binds a layout whose root is a SmartRefreshLayout holding a ConstraintLayout and a RecyclerView.
 * The inflate overloads build the tree and pass it to bind. bind finds the two children by ID,
 * reuses the root under a second name, and returns a holder; a missing child ends in a
 * NullPointerException naming its resource.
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

/** View Binding wrapper class for layout <code>T6</code>. */
public final class FragmentCoinsBillingBinding implements ViewBinding {
  @NonNull private final SmartRefreshLayout rootView;

  @NonNull public final ConstraintLayout feedLivesContainer;

  @NonNull public final RecyclerView mList;

  /**
   * This is the same object as rootView.
   */
  @NonNull public final SmartRefreshLayout srl;

  /** Inflates an instance of <code>T6</code>. */
  @NonNull
  public static FragmentCoinsBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /** Inflates an instance of <code>T6</code>. */
  @NonNull
  public static FragmentCoinsBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays unattached. The manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.T6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentCoinsBillingBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout feedLivesContainer, @NonNull RecyclerView mList,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.feedLivesContainer = feedLivesContainer;
    this.mList = mList;
    this.srl = srl;
  }

  @NonNull
  public static FragmentCoinsBillingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id left at the ID just tried. For example,
    // if R.id.Wd resolves but R.id.Tx does not, the message names R.id.Tx's resource.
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

      // The root cast happens only after both children are found, so a root that is not a
      // SmartRefreshLayout throws ClassCastException at this point.
      SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

      return new FragmentCoinsBillingBinding((SmartRefreshLayout) rootView, feedLivesContainer,
          mList, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
