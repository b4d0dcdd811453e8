/*
 * Binds the room_link_view_seat_free20 layout. Its four included rows share the
 * RoomLinkViewSeatRow5Binding type. inflate creates the tree and calls bind. bind looks up each
 * include by id in row order, wraps it in a row binding that resolves that row's own children, and
 * only then moves on to the next row. The four row bindings and the root are stored in final
 * fields for callers.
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

public final class RoomLinkViewSeatFree20Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomLinkViewSeatRow5Binding includeSeatsRow0;

  @NonNull
  public final RoomLinkViewSeatRow5Binding includeSeatsRow1;

  @NonNull
  public final RoomLinkViewSeatRow5Binding includeSeatsRow2;

  @NonNull
  public final RoomLinkViewSeatRow5Binding includeSeatsRow3;

  /**
   * Private, so a binding exists only after all four rows have bound without error.
   */
  private RoomLinkViewSeatFree20Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoomLinkViewSeatRow5Binding includeSeatsRow0,
      @NonNull RoomLinkViewSeatRow5Binding includeSeatsRow1,
      @NonNull RoomLinkViewSeatRow5Binding includeSeatsRow2,
      @NonNull RoomLinkViewSeatRow5Binding includeSeatsRow3) {
    this.rootView = rootView;
    this.includeSeatsRow0 = includeSeatsRow0;
    this.includeSeatsRow1 = includeSeatsRow1;
    this.includeSeatsRow2 = includeSeatsRow2;
    this.includeSeatsRow3 = includeSeatsRow3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkViewSeatFree20Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkViewSeatFree20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout params. Attaching is
    // done below, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.room_link_view_seat_free20, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkViewSeatFree20Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Leaving by break carries the id of the include that was not found. For example, with rows 0
    // and 1 present and row2 absent, rows 0 and 1 are already bound, the message names
    // include_seats_row2, and row3 is never searched.
    missingId: {
      id = R.id.include_seats_row0;
      View includeSeatsRow0 = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatsRow0 == null) {
        break missingId;
      }
      // Row binding happens straight after each lookup, so a fault inside row 0 throws from
      // RoomLinkViewSeatRow5Binding.bind before row 1 is looked up.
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

      id = R.id.include_seats_row3;
      View includeSeatsRow3 = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatsRow3 == null) {
        break missingId;
      }
      RoomLinkViewSeatRow5Binding binding_includeSeatsRow3 = RoomLinkViewSeatRow5Binding.bind(includeSeatsRow3);

      // The cast needs the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new RoomLinkViewSeatFree20Binding((ConstraintLayout) rootView,
          binding_includeSeatsRow0, binding_includeSeatsRow1, binding_includeSeatsRow2,
          binding_includeSeatsRow3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
