/*
 * Binds the views of a gift wall layout to typed fields: a RecyclerView, a top bar, a text view
 * and a placeholder view, plus the root layout. inflate inflates the layout and passes the root to
 * bind. bind casts the root and then finds the four children in a fixed order. The private
 * constructor is called only after every lookup succeeds, so no returned field is null. A failed
 * lookup becomes a NullPointerException carrying that view's resource name.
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

public final class ActivityGiftWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvGiftWall;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvSchedule;

  @NonNull
  public final View vTopPlaceholder;

  private ActivityGiftWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvGiftWall,
      @NonNull TopBarView topBar, @NonNull AppCompatTextView tvSchedule,
      @NonNull View vTopPlaceholder) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvGiftWall = rvGiftWall;
    this.topBar = topBar;
    this.tvSchedule = tvSchedule;
    this.vTopPlaceholder = vTopPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching it afterwards
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftWallBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      // Taken by a cast because findChildViewById does not match the root itself; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.PG;
      RecyclerView rvGiftWall = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftWall == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.LX;
      AppCompatTextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.H30;
      // Declared as a plain View, so any view type carrying this id satisfies the lookup.
      View vTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vTopPlaceholder == null) {
        break missingId;
      }

      return new ActivityGiftWallBinding((ConstraintLayout) rootView, clRoot, rvGiftWall, topBar,
          tvSchedule, vTopPlaceholder);
    }
    // Only the first missing child in lookup order is named, even if later children are missing as
    // well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
