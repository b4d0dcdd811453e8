/*
 * Binds the coins-billing list item, whose root is a plain LinearLayout rather than the rounded
 * frame used by the charge items. It exposes five required children: balance, content, money and
 * time text views plus a logo image. bind finds them by id in a fixed order and throws a
 * NullPointerException naming the first absent id. Both inflate overloads end in bind on the
 * freshly inflated root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ListItemCoinsBillingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind's cast fails if the root is a different class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView moneyTV;

  @NonNull
  public final TextView timeTV;

  private ListItemCoinsBillingBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceTV,
      @NonNull TextView contentTV, @NonNull ImageView logoIV, @NonNull TextView moneyTV,
      @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.balanceTV = balanceTV;
    this.contentTV = contentTV;
    this.logoIV = logoIV;
    this.moneyTV = moneyTV;
    this.timeTV = timeTV;
  }

  @NonNull
  public static ListItemCoinsBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCoinsBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.va, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCoinsBillingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found; for
    // example, if only the time view is absent, the message names that id.
    missingId: {
      id = R.id.F2;
      TextView balanceTV = ViewBindings.findChildViewById(rootView, id);
      if (balanceTV == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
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

      id = R.id.gO;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // Built only when all five lookups returned views.
      return new ListItemCoinsBillingBinding((LinearLayout) rootView, balanceTV, contentTV, logoIV,
          moneyTV, timeTV);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
