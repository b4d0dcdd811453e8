/*
 * Binds the root and five children of one inflated item layout, one of which is a ConstraintLayout
 * Barrier. inflate produces the tree and delegates to bind. bind checks each ID in turn and, only
 * if all of them resolve, builds the instance, whose public final fields then stay fixed for its
 * lifetime.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemRoomMusicPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing, yet bind
   * still requires it to be present like any visible child.
   */
  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final AppCompatImageView ivAddAction;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatTextView tvMusicMsg;

  @NonNull
  public final AppCompatTextView tvMusicName;

  private ItemRoomMusicPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierStart, @NonNull AppCompatImageView ivAddAction,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatTextView tvMusicMsg,
      @NonNull AppCompatTextView tvMusicName) {
    this.rootView = rootView;
    this.barrierStart = barrierStart;
    this.ivAddAction = ivAddAction;
    this.ivDelete = ivDelete;
    this.tvMusicMsg = tvMusicMsg;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMusicPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached anywhere; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMusicPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the inflater returns the
    // item root itself. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.i9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMusicPlayListBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return to the error path and skips the remaining
    // lookups, so at most one missing ID is reported per call.
    missingId: {
      id = R.id.V2;
      Barrier barrierStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      id = R.id.Yn;
      AppCompatImageView ivAddAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAction == null) {
        break missingId;
      }

      id = R.id.bq;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.pV;
      AppCompatTextView tvMusicMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMsg == null) {
        break missingId;
      }

      id = R.id.qV;
      AppCompatTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemRoomMusicPlayListBinding((ConstraintLayout) rootView, barrierStart,
          ivAddAction, ivDelete, tvMusicMsg, tvMusicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
