/*
 * Holds typed references to the eleven child views of the charge-bonus list item, whose root is a
 * RoundRectFrameLayout. Both inflate overloads inflate the layout and pass its root to bind, or a
 * caller can pass an already inflated root to bind directly. bind looks up each child by id in a
 * fixed order and stops at the first one it cannot find, throwing with that id's resource name.
 * Otherwise it builds an immutable holder whose fields are all non-null.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;

public final class ListItemChargeBonusBinding implements ViewBinding {
  /**
   * Returned by getRoot, and bind casts the passed root to this type, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  private final RoundRectFrameLayout rootView;

  @NonNull
  public final LinearLayout bonusAmountLL;

  @NonNull
  public final TextView bonusAmountTV;

  @NonNull
  public final ImageView coinsIV;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View container;

  @NonNull
  public final AppCompatTextView contentTV;

  @NonNull
  public final TextView identifierTV;

  @NonNull
  public final TextView isFirstChargeCoinsTV;

  @NonNull
  public final TextView isFirstChargeTV;

  @NonNull
  public final TextView labelTV;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView moneyTV;

  private ListItemChargeBonusBinding(@NonNull RoundRectFrameLayout rootView,
      @NonNull LinearLayout bonusAmountLL, @NonNull TextView bonusAmountTV,
      @NonNull ImageView coinsIV, @NonNull View container, @NonNull AppCompatTextView contentTV,
      @NonNull TextView identifierTV, @NonNull TextView isFirstChargeCoinsTV,
      @NonNull TextView isFirstChargeTV, @NonNull TextView labelTV, @NonNull ImageView logoIV,
      @NonNull TextView moneyTV) {
    this.rootView = rootView;
    this.bonusAmountLL = bonusAmountLL;
    this.bonusAmountTV = bonusAmountTV;
    this.coinsIV = coinsIV;
    this.container = container;
    this.contentTV = contentTV;
    this.identifierTV = identifierTV;
    this.isFirstChargeCoinsTV = isFirstChargeCoinsTV;
    this.isFirstChargeTV = isFirstChargeTV;
    this.labelTV = labelTV;
    this.logoIV = logoIV;
    this.moneyTV = moneyTV;
  }

  @NonNull
  public static ListItemChargeBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RoundRectFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChargeBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its LayoutParams come from that parent, but always with attach
    // set to false; attaching, if asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.ra, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChargeBonusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single exit: any lookup that returns null breaks out while id still
    // holds the failing id, so the code after the block can name it.
    missingId: {
      id = R.id.Q3;
      // Lookups run in this fixed order, so when several views are absent, only the first one in
      // this order is reported.
      LinearLayout bonusAmountLL = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmountLL == null) {
        break missingId;
      }

      id = R.id.R3;
      TextView bonusAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmountTV == null) {
        break missingId;
      }

      id = R.id.V8;
      ImageView coinsIV = ViewBindings.findChildViewById(rootView, id);
      if (coinsIV == null) {
        break missingId;
      }

      id = R.id.Q9;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.qa;
      AppCompatTextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.xj;
      TextView identifierTV = ViewBindings.findChildViewById(rootView, id);
      if (identifierTV == null) {
        break missingId;
      }

      id = R.id.Zm;
      TextView isFirstChargeCoinsTV = ViewBindings.findChildViewById(rootView, id);
      if (isFirstChargeCoinsTV == null) {
        break missingId;
      }

      id = R.id.an;
      TextView isFirstChargeTV = ViewBindings.findChildViewById(rootView, id);
      if (isFirstChargeTV == null) {
        break missingId;
      }

      id = R.id.Zv;
      TextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      id = R.id.Fx;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.vz;
      TextView moneyTV = ViewBindings.findChildViewById(rootView, id);
      if (moneyTV == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed.
      return new ListItemChargeBonusBinding((RoundRectFrameLayout) rootView, bonusAmountLL,
          bonusAmountTV, coinsIV, container, contentTV, identifierTV, isFirstChargeCoinsTV,
          isFirstChargeTV, labelTV, logoIV, moneyTV);
    }
    // getResourceName turns the numeric id into its readable name for the message, and it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
