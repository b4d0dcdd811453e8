/*
 * Gives typed access to eight required child views of one layout whose root is a ConstraintLayout.
 * inflate creates the tree from the layout resource and passes the root to bind, which finds each
 * child by id in a fixed order and throws naming the first id that has no view. bind may also be
 * applied to a tree inflated by other code. The object holds only references; it never reads or
 * changes the views.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomOnlineBinding implements ViewBinding {
  /**
   * The root handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivBgTop;

  @NonNull
  public final AppCompatImageView ivTagLeft;

  @NonNull
  public final AppCompatImageView ivTagRight;

  @NonNull
  public final Space spaceTop16;

  @NonNull
  public final AppCompatTextView tvTagOnline;

  @NonNull
  public final View vBlank;

  /**
   * Inflates without a parent: the root stays unattached and root layout attributes that need a
   * container's LayoutParams are not applied.
   */
  @NonNull
  public static DialogRoomOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the new root rather than the parent;
    // parent still supplies LayoutParams when given.
    View root = inflater.inflate(R.layout.Q5, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so only bind creates instances; ivBgTop, ivTagLeft and ivTagRight share a type, so
   * their argument order must stay in step with bind's call.
   */
  private DialogRoomOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivBgTop, @NonNull AppCompatImageView ivTagLeft,
      @NonNull AppCompatImageView ivTagRight, @NonNull Space spaceTop16,
      @NonNull AppCompatTextView tvTagOnline, @NonNull View vBlank) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flContent = flContent;
    this.ivBgTop = ivBgTop;
    this.ivTagLeft = ivTagLeft;
    this.ivTagRight = ivTagRight;
    this.spaceTop16 = spaceTop16;
    this.tvTagOnline = tvTagOnline;
    this.vBlank = vBlank;
  }

  @NonNull
  public static DialogRoomOnlineBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so breaking out leaves id holding the first one
    // missing; e.g. if clContent and flContent are found but ivBgTop is not, id is R.id.Mo.
    missingId: {
      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.xe;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.Mo;
      AppCompatImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.kv;
      AppCompatImageView ivTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTagLeft == null) {
        break missingId;
      }

      id = R.id.nv;
      AppCompatImageView ivTagRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRight == null) {
        break missingId;
      }

      id = R.id.jL;
      Space spaceTop16 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop16 == null) {
        break missingId;
      }

      id = R.id.eZ;
      AppCompatTextView tvTagOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvTagOnline == null) {
        break missingId;
      }

      id = R.id.u10;
      // vBlank is a plain View, so any view class under this id passes the lookup.
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      // Runs only once all eight lookups succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new DialogRoomOnlineBinding((ConstraintLayout) rootView, clContent, flContent, ivBgTop,
          ivTagLeft, ivTagRight, spaceTop16, tvTagOnline, vBlank);
    }
    // The NullPointerException names the id left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
