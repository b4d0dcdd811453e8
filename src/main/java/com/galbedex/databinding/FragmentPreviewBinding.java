/*
 * Binds a layout with a FrameLayout root that holds twelve required children: a BackView, two
 * container views, three LinearLayout rows, two SelectedView views, an image view, two text views
 * and a ViewPager2. inflate() creates the tree and passes its root to bind(), which looks up each
 * child by id in the order of the fields. A holder is returned only when all twelve children are
 * found. Any missing child stops the search and throws a NullPointerException naming that id.
 */
package com.galbedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galbedex.R;
import com.galbedex.widget.BackView;
import com.galbedex.widget.SelectedView;

public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackView backView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llSnapshot;

  @NonNull
  public final SelectedView svOrigin;

  @NonNull
  public final SelectedView svSelect;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  private FragmentPreviewBinding(@NonNull FrameLayout rootView, @NonNull BackView backView,
      @NonNull ConstraintLayout bottomBar, @NonNull AppCompatImageView ivCheck,
      @NonNull LinearLayout llOrigin, @NonNull LinearLayout llSelect,
      @NonNull LinearLayout llSnapshot, @NonNull SelectedView svOrigin,
      @NonNull SelectedView svSelect, @NonNull FrameLayout toolbar, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.backView = backView;
    this.bottomBar = bottomBar;
    this.ivCheck = ivCheck;
    this.llOrigin = llOrigin;
    this.llSelect = llSelect;
    this.llSnapshot = llSnapshot;
    this.svOrigin = svOrigin;
    this.svSelect = svSelect;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is done below,
    // only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.Y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // Tracks which id is being checked. A break at any of the twelve lookups leaves id on the
    // failing one. For example, a missing ViewPager2 leaves it at R.id.j7 after eleven successful
    // lookups.
    int id;
    missingId: {
      // R.id.w0 is also the back view id that ActivityGalleryCropBinding looks up, so both layouts
      // share this id.
      id = R.id.w0;
      BackView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.B0;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.H2;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.V2;
      LinearLayout llOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llOrigin == null) {
        break missingId;
      }

      id = R.id.W2;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.X2;
      LinearLayout llSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (llSnapshot == null) {
        break missingId;
      }

      id = R.id.W5;
      SelectedView svOrigin = ViewBindings.findChildViewById(rootView, id);
      if (svOrigin == null) {
        break missingId;
      }

      id = R.id.X5;
      SelectedView svSelect = ViewBindings.findChildViewById(rootView, id);
      if (svSelect == null) {
        break missingId;
      }

      // R.id.H6 is also the toolbar id in ActivityGalleryCropBinding. The confirm text view,
      // though, uses a different id here than there.
      id = R.id.H6;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.R6;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.S6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.j7;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout. The twelve children are passed in field order to the
      // private constructor, the only way to create this holder.
      return new FragmentPreviewBinding((FrameLayout) rootView, backView, bottomBar, ivCheck,
          llOrigin, llSelect, llSnapshot, svOrigin, svSelect, toolbar, tvConfirm, tvTitle, viewpager2
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
