/*
 * Exposes the children of one inflated seat-row layout as typed final fields: three
 * RoomCPSVGAImageView lines, four RoomLinkSeatView seats and four Space views under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up every child by ID and
 * only then calls the private constructor. An instance holds only these references, so each
 * binding maps exactly one view tree.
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

public final class RoomLinkViewSeatRow4Binding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomCPSVGAImageView cpLine1;

  @NonNull
  public final RoomCPSVGAImageView cpLine2;

  @NonNull
  public final RoomCPSVGAImageView cpLine3;

  @NonNull
  public final RoomLinkSeatView roomLinkSeat1;

  @NonNull
  public final RoomLinkSeatView roomLinkSeat2;

  @NonNull
  public final RoomLinkSeatView roomLinkSeat3;

  @NonNull
  public final RoomLinkSeatView roomLinkSeat4;

  @NonNull
  public final Space spaceCenter1;

  @NonNull
  public final Space spaceCenter2;

  @NonNull
  public final Space spaceCenter3;

  @NonNull
  public final Space spaceCenter4;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument.
   */
  private RoomLinkViewSeatRow4Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoomCPSVGAImageView cpLine1, @NonNull RoomCPSVGAImageView cpLine2,
      @NonNull RoomCPSVGAImageView cpLine3, @NonNull RoomLinkSeatView roomLinkSeat1,
      @NonNull RoomLinkSeatView roomLinkSeat2, @NonNull RoomLinkSeatView roomLinkSeat3,
      @NonNull RoomLinkSeatView roomLinkSeat4, @NonNull Space spaceCenter1,
      @NonNull Space spaceCenter2, @NonNull Space spaceCenter3, @NonNull Space spaceCenter4) {
    this.rootView = rootView;
    this.cpLine1 = cpLine1;
    this.cpLine2 = cpLine2;
    this.cpLine3 = cpLine3;
    this.roomLinkSeat1 = roomLinkSeat1;
    this.roomLinkSeat2 = roomLinkSeat2;
    this.roomLinkSeat3 = roomLinkSeat3;
    this.roomLinkSeat4 = roomLinkSeat4;
    this.spaceCenter1 = spaceCenter1;
    this.spaceCenter2 = spaceCenter2;
    this.spaceCenter3 = spaceCenter3;
    this.spaceCenter4 = spaceCenter4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkViewSeatRow4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container, and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkViewSeatRow4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params, and bind always
    // receives the layout's own root. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.Kd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkViewSeatRow4Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw. Lookups
    // run in field order, so if cpLine1 is found but cpLine2 is not, the message names cpLine2's
    // ID and the later views are never checked.
    missingId: {
      id = R.id.Ka;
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

      id = R.id.eG;
      RoomLinkSeatView roomLinkSeat1 = ViewBindings.findChildViewById(rootView, id);
      if (roomLinkSeat1 == null) {
        break missingId;
      }

      id = R.id.fG;
      RoomLinkSeatView roomLinkSeat2 = ViewBindings.findChildViewById(rootView, id);
      if (roomLinkSeat2 == null) {
        break missingId;
      }

      id = R.id.gG;
      RoomLinkSeatView roomLinkSeat3 = ViewBindings.findChildViewById(rootView, id);
      if (roomLinkSeat3 == null) {
        break missingId;
      }

      id = R.id.hG;
      RoomLinkSeatView roomLinkSeat4 = ViewBindings.findChildViewById(rootView, id);
      if (roomLinkSeat4 == null) {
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

      // The root is cast only after all eleven children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new RoomLinkViewSeatRow4Binding((ConstraintLayout) rootView, cpLine1, cpLine2, cpLine3,
          roomLinkSeat1, roomLinkSeat2, roomLinkSeat3, roomLinkSeat4, spaceCenter1, spaceCenter2,
          spaceCenter3, spaceCenter4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required child fails at bind time with its resource name, instead of
    // later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
