/*
 * Binds the room_link_view_seat_couple2 layout. inflate builds the view tree and passes its root
 * to bind, which finds seven child views by id and stores them with the root in final fields.
 * Callers either inflate a new tree or call bind on a tree inflated elsewhere, and both paths end
 * in the same lookups. A missing child stops construction with a NullPointerException that names
 * the first id not found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.room.view.RoomLinkCoupleSeatView;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomLinkViewSeatCouple2Binding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; the cast in bind gives it the
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoupleBg;

  @NonNull
  public final RoomLinkCoupleSeatView roomLinkSeat1;

  @NonNull
  public final RoomLinkCoupleSeatView roomLinkSeat2;

  @NonNull
  public final Space spaceCenter1;

  @NonNull
  public final Space spaceCenter2;

  @NonNull
  public final SVGAImageView svgaCoupleBg;

  @NonNull
  public final SVGAImageView svgaLink;

  /**
   * Private, so instances come only from bind after every view has been found, which is why no
   * field is ever null.
   */
  private RoomLinkViewSeatCouple2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCoupleBg, @NonNull RoomLinkCoupleSeatView roomLinkSeat1,
      @NonNull RoomLinkCoupleSeatView roomLinkSeat2, @NonNull Space spaceCenter1,
      @NonNull Space spaceCenter2, @NonNull SVGAImageView svgaCoupleBg,
      @NonNull SVGAImageView svgaLink) {
    this.rootView = rootView;
    this.ivCoupleBg = ivCoupleBg;
    this.roomLinkSeat1 = roomLinkSeat1;
    this.roomLinkSeat2 = roomLinkSeat2;
    this.spaceCenter1 = spaceCenter1;
    this.spaceCenter2 = spaceCenter2;
    this.svgaCoupleBg = svgaCoupleBg;
    this.svgaLink = svgaLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkViewSeatCouple2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkViewSeatCouple2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params.
    // Attaching happens below, and bind therefore receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.room_link_view_seat_couple2, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkViewSeatCouple2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each step sets id before it searches, so a break carries the failing id out of the block.
    // For example, if iv_couple_bg is found but room_link_seat1 is absent, the message names
    // room_link_seat1 and the remaining five views are never searched.
    missingId: {
      id = R.id.iv_couple_bg;
      // findChildViewById searches the children of rootView, so an id set on rootView itself would
      // not match.
      AppCompatImageView ivCoupleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupleBg == null) {
        break missingId;
      }

      id = R.id.room_link_seat1;
      RoomLinkCoupleSeatView roomLinkSeat1 = ViewBindings.findChildViewById(rootView, id);
      if (roomLinkSeat1 == null) {
        break missingId;
      }

      id = R.id.room_link_seat2;
      RoomLinkCoupleSeatView roomLinkSeat2 = ViewBindings.findChildViewById(rootView, id);
      if (roomLinkSeat2 == null) {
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

      id = R.id.svga_couple_bg;
      SVGAImageView svgaCoupleBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaCoupleBg == null) {
        break missingId;
      }

      id = R.id.svga_link;
      SVGAImageView svgaLink = ViewBindings.findChildViewById(rootView, id);
      if (svgaLink == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RoomLinkViewSeatCouple2Binding((ConstraintLayout) rootView, ivCoupleBg,
          roomLinkSeat1, roomLinkSeat2, spaceCenter1, spaceCenter2, svgaCoupleBg, svgaLink);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
