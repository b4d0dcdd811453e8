/*
 * Gives typed access to the views of the layout R.layout.qa, whose root is a RoundRectFrameLayout.
 * The children are a bonus row, coin and logo images, a plain container view and seven text views.
 * inflate builds the tree and calls bind. bind looks up the eleven children by id in order,
 * returns the holder when all of them exist, and otherwise throws naming the first id it could not
 * find. getRoot returns the RoundRectFrameLayout type itself, so callers need no cast.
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

public final class ListItemChargeBinding implements ViewBinding {
  @NonNull
  private final RoundRectFrameLayout rootView;

  @NonNull
  public final LinearLayout bonusAmountLL;

  @NonNull
  public final TextView bonusAmountTV;

  @NonNull
  public final ImageView coinsIV;

  /**
   * Typed only as View, so any view class under R.id.Q9 satisfies the lookup and only its presence
   * is enforced.
   */
  @NonNull
  public final View container;

  /**
   * This is the only text field typed AppCompatTextView. The view under R.id.qa must be that class
   * or a subclass, or the cast in bind fails.
   */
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

  private ListItemChargeBinding(@NonNull RoundRectFrameLayout rootView,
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

  /**
   * Narrows the ViewBinding return type to RoundRectFrameLayout through a covariant override.
   */
  @Override
  @NonNull
  public RoundRectFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller owns placement of the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.qa and R.id.qa are separate resource types, so sharing a name does not make them
    // refer to the same thing.
    View root = inflater.inflate(R.layout.qa, parent, false);
    // Attaching is done here rather than by the inflater, and it dereferences parent, so a true
    // flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChargeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The block holds eleven lookups, each breaking out on null. For example, with R.id.Q3 and
    // R.id.R3 found but R.id.V8 missing, id is left at R.id.V8, and that name ends up in the
    // message.
    missingId: {
      id = R.id.Q3;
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

      // R.id.Zm and R.id.an are checked separately, so both text views must exist even though
      // their field names differ only by "Coins".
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

      // The cast of the root to RoundRectFrameLayout runs only here, after all eleven children
      // were found.
      return new ListItemChargeBinding((RoundRectFrameLayout) rootView, bonusAmountLL,
          bonusAmountTV, coinsIV, container, contentTV, identifierTV, isFirstChargeCoinsTV,
          isFirstChargeTV, labelTV, logoIV, moneyTV);
    }
    // Reached only through a break. getResourceName resolves the id kept from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
