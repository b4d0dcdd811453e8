/*
 * Binds a seat-row layout to typed fields: four RoomCPSVGAImageView lines, five RoomLinkSeatView
 * seats and five Space views under a ConstraintLayout root. Inflating goes through inflate, which
 * hands the new root to bind. An existing view can also be passed straight to bind. bind runs
 * fourteen ID lookups in order and builds the binding only when every one succeeds.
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
import com.melrilia.livo.room.view.RoomLinkSeatView;

public final class RoomLinkViewSeatRow5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomCPSVGAImageView cpLine1;

  @NonNull
  public final RoomCPSVGAImageView cpLine2;

  @NonNull
  public final RoomCPSVGAImageView cpLine3;

  @NonNull
  public final RoomCPSVGAImageView cpLine4;

  @NonNull
  public final RoomLinkSeatView roomLink5Seat1;

  @NonNull
  public final RoomLinkSeatView roomLink5Seat2;

  @NonNull
  public final RoomLinkSeatView roomLink5Seat3;

  @NonNull
  public final RoomLinkSeatView roomLink5Seat4;

  @NonNull
  public final RoomLinkSeatView roomLink5Seat5;

  @NonNull
  public final Space spaceCenter1;

  @NonNull
  public final Space spaceCenter2;

  @NonNull
  public final Space spaceCenter3;

  @NonNull
  public final Space spaceCenter4;

  @NonNull
  public final Space spaceCenter5;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private RoomLinkViewSeatRow5Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoomCPSVGAImageView cpLine1, @NonNull RoomCPSVGAImageView cpLine2,
      @NonNull RoomCPSVGAImageView cpLine3, @NonNull RoomCPSVGAImageView cpLine4,
      @NonNull RoomLinkSeatView roomLink5Seat1, @NonNull RoomLinkSeatView roomLink5Seat2,
      @NonNull RoomLinkSeatView roomLink5Seat3, @NonNull RoomLinkSeatView roomLink5Seat4,
      @NonNull RoomLinkSeatView roomLink5Seat5, @NonNull Space spaceCenter1,
      @NonNull Space spaceCenter2, @NonNull Space spaceCenter3, @NonNull Space spaceCenter4,
      @NonNull Space spaceCenter5) {
    this.rootView = rootView;
    this.cpLine1 = cpLine1;
    this.cpLine2 = cpLine2;
    this.cpLine3 = cpLine3;
    this.cpLine4 = cpLine4;
    this.roomLink5Seat1 = roomLink5Seat1;
    this.roomLink5Seat2 = roomLink5Seat2;
    this.roomLink5Seat3 = roomLink5Seat3;
    this.roomLink5Seat4 = roomLink5Seat4;
    this.roomLink5Seat5 = roomLink5Seat5;
    this.spaceCenter1 = spaceCenter1;
    this.spaceCenter2 = spaceCenter2;
    this.spaceCenter3 = spaceCenter3;
    this.spaceCenter4 = spaceCenter4;
    this.spaceCenter5 = spaceCenter5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkViewSeatRow5Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment. The returned root is
    // detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkViewSeatRow5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView rather than by the inflater, so root is always the
    // layout's root and not the parent. With attachToParent true, parent has to be non-null.
    View root = inflater.inflate(R.layout.Ld, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkViewSeatRow5Binding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup it names the missing view.
    int id;
    // Any null lookup jumps past the return to the throw below. If only spaceCenter5 is absent,
    // the first thirteen lookups succeed and the fourteenth breaks out with id still set to
    // R.id.uK.
    missingId: {
      id = R.id.Ka;
      // The first three line IDs are the same ones RoomLinkViewSeatRow4Binding uses for its lines,
      // and that binding shares the first four Space IDs too.
      RoomCPSVGAImageView cpLine1 = ViewBindings.findChildViewById(rootView, id);
      if (cpLine1 == null) {
        break missingId;
      }

      id = R.id.La;
      RoomCPSVGAImageView cpLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cpLine2 == null) {
        break missingId;
      }

      id = R.id.Ma;
      RoomCPSVGAImageView cpLine3 = ViewBindings.findChildViewById(rootView, id);
      if (cpLine3 == null) {
        break missingId;
      }

      id = R.id.Na;
      RoomCPSVGAImageView cpLine4 = ViewBindings.findChildViewById(rootView, id);
      if (cpLine4 == null) {
        break missingId;
      }

      // These five seat IDs differ from the seat IDs in RoomLinkViewSeatRow4Binding, so a view
      // from one row layout cannot be bound with the other row's class.
      id = R.id.XF;
      RoomLinkSeatView roomLink5Seat1 = ViewBindings.findChildViewById(rootView, id);
      if (roomLink5Seat1 == null) {
        break missingId;
      }

      id = R.id.YF;
      RoomLinkSeatView roomLink5Seat2 = ViewBindings.findChildViewById(rootView, id);
      if (roomLink5Seat2 == null) {
        break missingId;
      }

      id = R.id.ZF;
      RoomLinkSeatView roomLink5Seat3 = ViewBindings.findChildViewById(rootView, id);
      if (roomLink5Seat3 == null) {
        break missingId;
      }

      id = R.id.aG;
      RoomLinkSeatView roomLink5Seat4 = ViewBindings.findChildViewById(rootView, id);
      if (roomLink5Seat4 == null) {
        break missingId;
      }

      id = R.id.bG;
      RoomLinkSeatView roomLink5Seat5 = ViewBindings.findChildViewById(rootView, id);
      if (roomLink5Seat5 == null) {
        break missingId;
      }

      id = R.id.qK;
      Space spaceCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter1 == null) {
        break missingId;
      }

      id = R.id.rK;
      Space spaceCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter2 == null) {
        break missingId;
      }

      id = R.id.sK;
      Space spaceCenter3 = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter3 == null) {
        break missingId;
      }

      id = R.id.tK;
      Space spaceCenter4 = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter4 == null) {
        break missingId;
      }

      id = R.id.uK;
      Space spaceCenter5 = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter5 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fourteen children exist. Any other
      // root class fails with ClassCastException.
      return new RoomLinkViewSeatRow5Binding((ConstraintLayout) rootView, cpLine1, cpLine2, cpLine3,
          cpLine4, roomLink5Seat1, roomLink5Seat2, roomLink5Seat3, roomLink5Seat4, roomLink5Seat5,
          spaceCenter1, spaceCenter2, spaceCenter3, spaceCenter4, spaceCenter5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into a readable name, so the message identifies the
    // layout child that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
