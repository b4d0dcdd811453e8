/*
 * Binds the first-charge list item layout R.layout.p2, whose ConstraintLayout root holds price
 * views, a gift RecyclerView, a coins FrameLayout, a pay LinearLayout and related image and text
 * views. Callers reach bind through the inflate overloads or directly with an existing view. bind
 * resolves the children in a fixed order, takes container from the root itself, and returns a
 * complete binding or throws, naming the first id it could not find.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class ListItemFirstChargeDialogBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout coinsLayout;

  /**
   * Refers to the same object as rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView giftBagIV;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ImageView giftLogoIV;

  @NonNull
  public final LinearLayout giftMoreLayout;

  @NonNull
  public final TextView labelTV;

  @NonNull
  public final LinearLayout payView;

  @NonNull
  public final TextView priceOldTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final TextView totalValueTV;

  /**
   * Private, so instances exist only after bind has checked every view. container and rootView
   * receive the same object.
   */
  private ListItemFirstChargeDialogBBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout coinsLayout, @NonNull ConstraintLayout container,
      @NonNull ImageView giftBagIV, @NonNull RecyclerView giftList, @NonNull ImageView giftLogoIV,
      @NonNull LinearLayout giftMoreLayout, @NonNull TextView labelTV,
      @NonNull LinearLayout payView, @NonNull TextView priceOldTV, @NonNull TextView priceTV,
      @NonNull TextView totalValueTV) {
    this.rootView = rootView;
    this.coinsLayout = coinsLayout;
    this.container = container;
    this.giftBagIV = giftBagIV;
    this.giftList = giftList;
    this.giftLogoIV = giftLogoIV;
    this.giftMoreLayout = giftMoreLayout;
    this.labelTV = labelTV;
    this.payView = payView;
    this.priceOldTV = priceOldTV;
    this.priceTV = priceTV;
    this.totalValueTV = totalValueTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFirstChargeDialogBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFirstChargeDialogBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from
    // parent; attaching happens below, on request.
    View root = inflater.inflate(R.layout.p2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFirstChargeDialogBBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // R2 is resolved as a FrameLayout here, but ListItemFirstChargeDialogBinding resolves the
      // same id as a LinearLayout. Each lookup searches only its own layout, and a view of the
      // wrong class throws a ClassCastException.
      id = R.id.R2;
      FrameLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      // The cast comes after the R2 lookup. A missing R2 is therefore reported as a missing view
      // before a wrong root type can surface as a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The remaining lookups run in order: w5, z5, A5, C5, g7, ma, Ca, Ea, Pd. The search stops
      // at the first id not found.
      id = R.id.w5;
      ImageView giftBagIV = ViewBindings.findChildViewById(rootView, id);
      if (giftBagIV == null) {
        break missingId;
      }

      id = R.id.z5;
      // giftList is bound as a plain RecyclerView. Any adapter or layout manager is left for
      // callers to set.
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.A5;
      ImageView giftLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (giftLogoIV == null) {
        break missingId;
      }

      id = R.id.C5;
      LinearLayout giftMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftMoreLayout == null) {
        break missingId;
      }

      id = R.id.g7;
      TextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      id = R.id.ma;
      LinearLayout payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.Ca;
      TextView priceOldTV = ViewBindings.findChildViewById(rootView, id);
      if (priceOldTV == null) {
        break missingId;
      }

      id = R.id.Ea;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      id = R.id.Pd;
      TextView totalValueTV = ViewBindings.findChildViewById(rootView, id);
      if (totalValueTV == null) {
        break missingId;
      }

      // The root is cast again for the root field, repeating the earlier container cast, so both
      // fields refer to one ConstraintLayout.
      return new ListItemFirstChargeDialogBBinding((ConstraintLayout) rootView, coinsLayout,
          container, giftBagIV, giftList, giftLogoIV, giftMoreLayout, labelTV, payView, priceOldTV,
          priceTV, totalValueTV);
    }
    // For example, if R2 and w5 are present but z5 is absent, id still holds R.id.z5 and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
