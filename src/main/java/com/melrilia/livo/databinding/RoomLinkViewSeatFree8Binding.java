/*
 * Binds the room_link_view_seat_free8 layout, made of two included rows, each wrapped in a
 * RoomLinkViewSeatRow4Binding. inflate builds the tree and passes its root to bind. bind finds
 * each include by id, in the order 0 then 1, and delegates the lookups inside each row to the row
 * binding. Any missing include ends in a NullPointerException that names its id.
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

public final class RoomLinkViewSeatFree8Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomLinkViewSeatRow4Binding includeSeatsRow0;

  @NonNull
  public final RoomLinkViewSeatRow4Binding includeSeatsRow1;

  /**
   * Private; reached only from bind once both rows are bound.
   */
  private RoomLinkViewSeatFree8Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoomLinkViewSeatRow4Binding includeSeatsRow0,
      @NonNull RoomLinkViewSeatRow4Binding includeSeatsRow1) {
    this.rootView = rootView;
    this.includeSeatsRow0 = includeSeatsRow0;
    this.includeSeatsRow1 = includeSeatsRow1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkViewSeatFree8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkViewSeatFree8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only sets layout params; attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.room_link_view_seat_free8, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkViewSeatFree8Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // A break leaves id holding the include that was absent. If row0 is missing, row1 is never
    // searched.
    missingId: {
      id = R.id.include_seats_row0;
      View includeSeatsRow0 = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatsRow0 == null) {
        break missingId;
      }
      // This can throw for a child missing inside the row, and that error comes from the row
      // binding, not from the message below.
      RoomLinkViewSeatRow4Binding binding_includeSeatsRow0 = RoomLinkViewSeatRow4Binding.bind(includeSeatsRow0);

      id = R.id.include_seats_row1;
      View includeSeatsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatsRow1 == null) {
        break missingId;
      }
      RoomLinkViewSeatRow4Binding binding_includeSeatsRow1 = RoomLinkViewSeatRow4Binding.bind(includeSeatsRow1);

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new RoomLinkViewSeatFree8Binding((ConstraintLayout) rootView,
          binding_includeSeatsRow0, binding_includeSeatsRow1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
