/*
 * Binds a scan screen layout whose root is a LinearLayout, with one final field for each of
 * fourteen child views found by id. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing root to bind, and both paths end in bind. bind looks up
 * every id in a fixed order and builds an instance only when all of them are found. If any view is
 * missing, the lookup stops at the first failure and throws a NullPointerException naming that
 * id's resource. All fields are set once in the constructor and are final, so they stay tied to
 * the root that was bound.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbedex.R;
import com.galbedex.widget.BackView;
import com.galbedex.widget.SelectedView;

public final class FragmentScanBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is private, so callers reach the root only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackView backView;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout clNoPer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivMediaImage;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final LinearLayout llSnapshot;

  @NonNull
  public final SelectedView svOrigin;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvMediaPerMsg;

  @NonNull
  public final AppCompatImageView tvRightArrow;

  @NonNull
  public final TextView tvTitle;

  private FragmentScanBinding(@NonNull LinearLayout rootView, @NonNull BackView backView,
      @NonNull ConstraintLayout bottomBar, @NonNull ConstraintLayout clNoPer,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivMediaImage, @NonNull LinearLayout llOrigin,
      @NonNull LinearLayout llSnapshot, @NonNull SelectedView svOrigin,
      @NonNull FrameLayout toolbar, @NonNull TextView tvConfirm,
      @NonNull AppCompatTextView tvMediaPerMsg, @NonNull AppCompatImageView tvRightArrow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backView = backView;
    this.bottomBar = bottomBar;
    this.clNoPer = clNoPer;
    this.flContainer = flContainer;
    this.ivCheck = ivCheck;
    this.ivMediaImage = ivMediaImage;
    this.llOrigin = llOrigin;
    this.llSnapshot = llSnapshot;
    this.svOrigin = svOrigin;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvMediaPerMsg = tvMediaPerMsg;
    this.tvRightArrow = tvRightArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which bind
    // needs. The parent is still used to build layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.Z, parent, false);
    if (attachToParent) {
      // Callers that ask to attach must pass a non-null parent; the single-argument inflate never
      // reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still holding the id
    // it was looking for, so the code after the block reports the first missing view. For example,
    // if backView is found but R.id.B0 is not, the break leaves id equal to R.id.B0 and the
    // message names that resource.
    missingId: {
      id = R.id.w0;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them has the id.
      BackView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.B0;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.T0;
      ConstraintLayout clNoPer = ViewBindings.findChildViewById(rootView, id);
      if (clNoPer == null) {
        break missingId;
      }

      id = R.id.c2;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.H2;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.I2;
      AppCompatImageView ivMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaImage == null) {
        break missingId;
      }

      id = R.id.V2;
      LinearLayout llOrigin = ViewBindings.findChildViewById(rootView, id);
      if (llOrigin == null) {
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

      id = R.id.W6;
      AppCompatTextView tvMediaPerMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaPerMsg == null) {
        break missingId;
      }

      id = R.id.Y6;
      AppCompatImageView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArrow == null) {
        break missingId;
      }

      id = R.id.S6;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentScanBinding((LinearLayout) rootView, backView, bottomBar, clNoPer,
          flContainer, ivCheck, ivMediaImage, llOrigin, llSnapshot, svOrigin, toolbar, tvConfirm,
          tvMediaPerMsg, tvRightArrow, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text is readable. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
