/*
 * Binds the room_link_view_seat_free15 layout, which holds three included rows, each wrapped in a
 * RoomLinkViewSeatRow5Binding. inflate produces the tree and hands its root to bind. bind finds
 * each include by id and passes that view to the row binding, which does its own lookups inside
 * the row. The row bindings are kept beside the root, so callers reach the views in a row through
 * them.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomLinkViewSeatFree15Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomLinkViewSeatRow5Binding includeSeatsRow0;

  @NonNull
  public final RoomLinkViewSeatRow5Binding includeSeatsRow1;

  @NonNull
  public final RoomLinkViewSeatRow5Binding includeSeatsRow2;

  /**
   * Private; instances exist only once bind has bound all three rows.
   */
  private RoomLinkViewSeatFree15Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoomLinkViewSeatRow5Binding includeSeatsRow0,
      @NonNull RoomLinkViewSeatRow5Binding includeSeatsRow1,
      @NonNull RoomLinkViewSeatRow5Binding includeSeatsRow2) {
    this.rootView = rootView;
    this.includeSeatsRow0 = includeSeatsRow0;
    this.includeSeatsRow1 = includeSeatsRow1;
    this.includeSeatsRow2 = includeSeatsRow2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkViewSeatFree15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkViewSeatFree15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a parent, if given, only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.room_link_view_seat_free15, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkViewSeatFree15Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Rows are resolved in the order 0, 1, 2, and the first absent include ends the search. An id
    // missing inside a row is reported by RoomLinkViewSeatRow5Binding.bind, not by the break
    // below.
    missingId: {
      id = R.id.include_seats_row0;
      View includeSeatsRow0 = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatsRow0 == null) {
        break missingId;
      }
      // The found view becomes the root of the row binding, so every required child of that row
      // must be present or this call throws.
      RoomLinkViewSeatRow5Binding binding_includeSeatsRow0 = RoomLinkViewSeatRow5Binding.bind(includeSeatsRow0);

      id = R.id.include_seats_row1;
      View includeSeatsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatsRow1 == null) {
        break missingId;
      }
      RoomLinkViewSeatRow5Binding binding_includeSeatsRow1 = RoomLinkViewSeatRow5Binding.bind(includeSeatsRow1);

      id = R.id.include_seats_row2;
      View includeSeatsRow2 = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatsRow2 == null) {
        break missingId;
      }
      RoomLinkViewSeatRow5Binding binding_includeSeatsRow2 = RoomLinkViewSeatRow5Binding.bind(includeSeatsRow2);

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new RoomLinkViewSeatFree15Binding((ConstraintLayout) rootView,
          binding_includeSeatsRow0, binding_includeSeatsRow1, binding_includeSeatsRow2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
