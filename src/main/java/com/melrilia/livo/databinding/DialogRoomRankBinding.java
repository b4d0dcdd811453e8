/*
 * Binds one inflated layout to its root ConstraintLayout and six typed children: two images, two
 * text views, a FrameLayout and a top image. inflate creates the tree and passes it to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up each child by ID in order
 * and builds the instance only when all are present, so every field of a returned instance is
 * non-null. Otherwise it throws, naming the first ID that was not found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same ID as the FAQ binding's close icon but is typed as ImageView, so the lookup
   * accepts any ImageView subclass under that ID.
   */
  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final AppCompatTextView daysRankTV;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatTextView hoursRankTV;

  @NonNull
  public final ImageView starIV;

  @NonNull
  public final AppCompatImageView vTopTab;

  /**
   * Private; bind is the only caller and passes only views it has already checked.
   */
  private DialogRoomRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIV,
      @NonNull AppCompatTextView daysRankTV, @NonNull FrameLayout flContent,
      @NonNull AppCompatTextView hoursRankTV, @NonNull ImageView starIV,
      @NonNull AppCompatImageView vTopTab) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.daysRankTV = daysRankTV;
    this.flContent = flContent;
    this.hoursRankTV = hoursRankTV;
    this.starIV = starIV;
    this.vTopTab = vTopTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must give the root LayoutParams when it adds the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to generate the root's LayoutParams; attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.U5, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomRankBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order, so closeIV's ID is reported first when several children
      // are missing.
      id = R.id.I8;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.eb;
      AppCompatTextView daysRankTV = ViewBindings.findChildViewById(rootView, id);
      if (daysRankTV == null) {
        break missingId;
      }

      id = R.id.xe;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.mj;
      AppCompatTextView hoursRankTV = ViewBindings.findChildViewById(rootView, id);
      if (hoursRankTV == null) {
        break missingId;
      }

      id = R.id.OL;
      ImageView starIV = ViewBindings.findChildViewById(rootView, id);
      if (starIV == null) {
        break missingId;
      }

      id = R.id.I30;
      // The result is cast at this assignment, so a view under this ID that is not an
      // AppCompatImageView throws ClassCastException.
      AppCompatImageView vTopTab = ViewBindings.findChildViewById(rootView, id);
      if (vTopTab == null) {
        break missingId;
      }

      // Runs only after all six children are found; the root must also be a ConstraintLayout or
      // this cast throws.
      return new DialogRoomRankBinding((ConstraintLayout) rootView, closeIV, daysRankTV, flContent,
          hoursRankTV, starIV, vTopTab);
    }
    // Reached only through a break; id still holds the failed lookup, and getResourceName throws
    // Resources.NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
