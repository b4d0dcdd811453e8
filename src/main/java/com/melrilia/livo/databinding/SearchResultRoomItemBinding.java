/*
 * Holds typed references to three views of a layout whose root is a ConstraintLayout: a
 * RoundRectImageView and two TextViews. A caller gets an instance either from inflate, which
 * builds the view tree and hands its root to bind, or by calling bind directly on a view that was
 * inflated elsewhere. bind looks up each child by id in a fixed order and stops at the first one
 * that is absent. Because of that, an instance exists only when all three views were found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class SearchResultRoomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView imgRoomCover;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  private SearchResultRoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView imgRoomCover, @NonNull TextView tvRoomId,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.imgRoomCover = imgRoomCover;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, with attach forced to
    // false; adding happens below on request, and a true attachToParent with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.ye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultRoomItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.rl;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches.
      RoundRectImageView imgRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomCover == null) {
        break missingId;
      }

      id = R.id.tX;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.xX;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new SearchResultRoomItemBinding((ConstraintLayout) rootView, imgRoomCover, tvRoomId,
          tvRoomName);
    }
    // Reached only through a break, with id still holding the failed lookup; for example, if the
    // cover image is found but the second lookup returns null, the message names the second id's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
