/*
 * Binds a RecyclerView, a TopBarView and an AppCompatTextView from R.layout.q0, whose root must be
 * a ConstraintLayout. inflate hands the new root to bind, which finds the three views by id in
 * declaration order. bind then either builds the binding or throws with the first id it could not
 * find.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityPrivatePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvCurrentDesc;

  private ActivityPrivatePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mList, @NonNull TopBarView topBar,
      @NonNull AppCompatTextView tvCurrentDesc) {
    this.rootView = rootView;
    this.mList = mList;
    this.topBar = topBar;
    this.tvCurrentDesc = tvCurrentDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivatePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivatePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params, since attachToRoot is false; when attaching is requested it
    // happens in the addView below.
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivatePriceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, so the constructor runs only after all three
    // views are found.
    missingId: {
      id = R.id.Tx;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.cS;
      // Assigning to AppCompatTextView casts the found view, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException.
      AppCompatTextView tvCurrentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDesc == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, which the layout's root must be.
      return new ActivityPrivatePriceBinding((ConstraintLayout) rootView, mList, topBar,
          tvCurrentDesc);
    }
    // id names the failed lookup, for example R.id.cS when tvCurrentDesc is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
