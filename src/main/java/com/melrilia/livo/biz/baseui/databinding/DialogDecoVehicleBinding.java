/*
 * Keeps direct references to the eighteen named child views of the R.layout.l1 dialog under a
 * RelativeLayout root. The inflate methods inflate R.layout.l1 and pass the root to bind, which
 * also works on a tree that was inflated elsewhere. bind resolves every child by id in a fixed
 * order, returning only when all are found and otherwise throwing with the name of the first
 * missing id. Unlike the other dialog bindings with a RelativeLayout root, it has a play image and
 * a frame for the vehicle, and it has no SVGAImageView.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

/**
 * Each field is final and is assigned once in the private constructor, which only bind reaches, so
 * a binding always carries all eighteen views.
 */
public final class DialogDecoVehicleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView coinsDescTV;

  @NonNull
  public final TextView coinsTV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final ImageView playIV;

  @NonNull
  public final View preView;

  @NonNull
  public final ConstraintLayout priceLL;

  @NonNull
  public final LinearLayout topLL;

  @NonNull
  public final TextView validityDescTV;

  @NonNull
  public final TextView validityTV;

  @NonNull
  public final FrameLayout vehicleFL;

  @NonNull
  public final TextView vehicleNameTV;

  @NonNull
  public final TextView wayDescTV;

  @NonNull
  public final ConstraintLayout wayLL;

  @NonNull
  public final TextView wayTV;

  private DialogDecoVehicleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIV,
      @NonNull TextView coinsDescTV, @NonNull TextView coinsTV, @NonNull TextView confirmTV,
      @NonNull LinearLayout contentLL, @NonNull ImageView iconIV, @NonNull ImageView playIV,
      @NonNull View preView, @NonNull ConstraintLayout priceLL, @NonNull LinearLayout topLL,
      @NonNull TextView validityDescTV, @NonNull TextView validityTV, @NonNull FrameLayout vehicleFL,
      @NonNull TextView vehicleNameTV, @NonNull TextView wayDescTV, @NonNull ConstraintLayout wayLL,
      @NonNull TextView wayTV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.coinsDescTV = coinsDescTV;
    this.coinsTV = coinsTV;
    this.confirmTV = confirmTV;
    this.contentLL = contentLL;
    this.iconIV = iconIV;
    this.playIV = playIV;
    this.preView = preView;
    this.priceLL = priceLL;
    this.topLL = topLL;
    this.validityDescTV = validityDescTV;
    this.validityTV = validityTV;
    this.vehicleFL = vehicleFL;
    this.vehicleNameTV = vehicleNameTV;
    this.wayDescTV = wayDescTV;
    this.wayLL = wayLL;
    this.wayTV = wayTV;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecoVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecoVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent for layout params; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.l1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecoVehicleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so a break leaves the failing id behind; when
      // several views are absent, the order of these steps decides which one is reported.
      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.P2;
      TextView coinsDescTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsDescTV == null) {
        break missingId;
      }

      id = R.id.S2;
      TextView coinsTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsTV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.U5;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      // wa and vf are not read by any other binding here, so this layout must define ids that the
      // other dialogs lack.
      id = R.id.wa;
      ImageView playIV = ViewBindings.findChildViewById(rootView, id);
      if (playIV == null) {
        break missingId;
      }

      id = R.id.za;
      View preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.Ba;
      ConstraintLayout priceLL = ViewBindings.findChildViewById(rootView, id);
      if (priceLL == null) {
        break missingId;
      }

      // Ld is typed as a LinearLayout here; the lookup casts to the declared type, so a different
      // widget under this id throws ClassCastException instead of breaking out.
      id = R.id.Ld;
      LinearLayout topLL = ViewBindings.findChildViewById(rootView, id);
      if (topLL == null) {
        break missingId;
      }

      id = R.id.tf;
      TextView validityDescTV = ViewBindings.findChildViewById(rootView, id);
      if (validityDescTV == null) {
        break missingId;
      }

      id = R.id.uf;
      TextView validityTV = ViewBindings.findChildViewById(rootView, id);
      if (validityTV == null) {
        break missingId;
      }

      id = R.id.vf;
      FrameLayout vehicleFL = ViewBindings.findChildViewById(rootView, id);
      if (vehicleFL == null) {
        break missingId;
      }

      id = R.id.wf;
      TextView vehicleNameTV = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameTV == null) {
        break missingId;
      }

      id = R.id.Kf;
      TextView wayDescTV = ViewBindings.findChildViewById(rootView, id);
      if (wayDescTV == null) {
        break missingId;
      }

      id = R.id.Lf;
      ConstraintLayout wayLL = ViewBindings.findChildViewById(rootView, id);
      if (wayLL == null) {
        break missingId;
      }

      id = R.id.Mf;
      TextView wayTV = ViewBindings.findChildViewById(rootView, id);
      if (wayTV == null) {
        break missingId;
      }

      return new DialogDecoVehicleBinding((RelativeLayout) rootView, closeIV, coinsDescTV, coinsTV,
          confirmTV, contentLL, iconIV, playIV, preView, priceLL, topLL, validityDescTV,
          validityTV, vehicleFL, vehicleNameTV, wayDescTV, wayLL, wayTV);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
