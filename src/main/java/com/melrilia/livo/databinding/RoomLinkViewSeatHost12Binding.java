/*
 * Binds the room_link_view_seat_host12 layout: one RoomCPSVGAImageView, three included rows bound
 * through RoomLinkViewSeatRow4Binding, a boss seat view, a host seat view and two Space views.
 * inflate builds the tree and passes its root to bind. bind resolves the views in a fixed order
 * and binds each row as soon as it is found, so each row's inner lookups run before the next id is
 * searched. A missing view aborts with a NullPointerException that names the first id not found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.room.view.RoomCPSVGAImageView;
import com.melrilia.livo.room.view.RoomLinkBossSeatView;
import com.melrilia.livo.room.view.RoomLinkSeatView;

public final class RoomLinkViewSeatHost12Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomCPSVGAImageView cpLine1;

  @NonNull
  public final RoomLinkViewSeatRow4Binding includeSeatsRow0;

  @NonNull
  public final RoomLinkViewSeatRow4Binding includeSeatsRow1;

  @NonNull
  public final RoomLinkViewSeatRow4Binding includeSeatsRow2;

  @NonNull
  public final RoomLinkBossSeatView roomLinkBoss;

  @NonNull
  public final RoomLinkSeatView roomLinkHost;

  @NonNull
  public final Space spaceCenter1;

  @NonNull
  public final Space spaceCenter2;

  /**
   * Private, so a binding is only built after every lookup in bind has succeeded; none of the
   * public fields can be null.
   */
  private RoomLinkViewSeatHost12Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoomCPSVGAImageView cpLine1,
      @NonNull RoomLinkViewSeatRow4Binding includeSeatsRow0,
      @NonNull RoomLinkViewSeatRow4Binding includeSeatsRow1,
      @NonNull RoomLinkViewSeatRow4Binding includeSeatsRow2,
      @NonNull RoomLinkBossSeatView roomLinkBoss, @NonNull RoomLinkSeatView roomLinkHost,
      @NonNull Space spaceCenter1, @NonNull Space spaceCenter2) {
    this.rootView = rootView;
    this.cpLine1 = cpLine1;
    this.includeSeatsRow0 = includeSeatsRow0;
    this.includeSeatsRow1 = includeSeatsRow1;
    this.includeSeatsRow2 = includeSeatsRow2;
    this.roomLinkBoss = roomLinkBoss;
    this.roomLinkHost = roomLinkHost;
    this.spaceCenter1 = spaceCenter1;
    this.spaceCenter2 = spaceCenter2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkViewSeatHost12Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkViewSeatHost12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only supplies layout params; attaching is
    // done below, and bind sees the inflated root.
    View root = inflater.inflate(R.layout.room_link_view_seat_host12, parent, false);
    // When the flag is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkViewSeatHost12Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The search order is cp_line1, rows 0 to 2, room_link_boss, room_link_host, then the two
    // spaces. For example, if every view before room_link_host is present but room_link_host is
    // absent, the three rows are already bound, the message names room_link_host, and neither
    // space is searched.
    missingId: {
      id = R.id.cp_line1;
      // findChildViewById searches only below rootView, so an id on the root itself is not found.
      RoomCPSVGAImageView cpLine1 = ViewBindings.findChildViewById(rootView, id);
      if (cpLine1 == null) {
        break missingId;
      }

      id = R.id.include_seats_row0;
      View includeSeatsRow0 = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatsRow0 == null) {
        break missingId;
      }
      // Each row view becomes the root of its row binding, so a child missing inside the row
      // throws from that bind call rather than through the break.
      RoomLinkViewSeatRow4Binding binding_includeSeatsRow0 = RoomLinkViewSeatRow4Binding.bind(includeSeatsRow0);

      id = R.id.include_seats_row1;
      View includeSeatsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatsRow1 == null) {
        break missingId;
      }
      RoomLinkViewSeatRow4Binding binding_includeSeatsRow1 = RoomLinkViewSeatRow4Binding.bind(includeSeatsRow1);

      id = R.id.include_seats_row2;
      View includeSeatsRow2 = ViewBindings.findChildViewById(rootView, id);
      if (includeSeatsRow2 == null) {
        break missingId;
      }
      RoomLinkViewSeatRow4Binding binding_includeSeatsRow2 = RoomLinkViewSeatRow4Binding.bind(includeSeatsRow2);

      id = R.id.room_link_boss;
      RoomLinkBossSeatView roomLinkBoss = ViewBindings.findChildViewById(rootView, id);
      if (roomLinkBoss == null) {
        break missingId;
      }

      id = R.id.room_link_host;
      RoomLinkSeatView roomLinkHost = ViewBindings.findChildViewById(rootView, id);
      if (roomLinkHost == null) {
        break missingId;
      }

      id = R.id.space_center1;
      Space spaceCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter1 == null) {
        break missingId;
      }

      id = R.id.space_center2;
      Space spaceCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new RoomLinkViewSeatHost12Binding((ConstraintLayout) rootView, cpLine1,
          binding_includeSeatsRow0, binding_includeSeatsRow1, binding_includeSeatsRow2,
          roomLinkBoss, roomLinkHost, spaceCenter1, spaceCenter2);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
