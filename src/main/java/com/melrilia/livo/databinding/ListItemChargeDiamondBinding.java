/*
 * Binds the charge-diamond list item, a RoundRectFrameLayout root with three required children: a
 * content text, a logo image and a money text. The inflate overloads inflate that layout and hand
 * its root to bind. bind looks up each child by id in order and throws a NullPointerException
 * naming the first missing one.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;

public final class ListItemChargeDiamondBinding implements ViewBinding {
  @NonNull
  private final RoundRectFrameLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView moneyTV;

  private ListItemChargeDiamondBinding(@NonNull RoundRectFrameLayout rootView,
      @NonNull TextView contentTV, @NonNull ImageView logoIV, @NonNull TextView moneyTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.logoIV = logoIV;
    this.moneyTV = moneyTV;
  }

  @NonNull
  public static ListItemChargeDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RoundRectFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChargeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ta, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChargeDiamondBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break the throw below reports exactly which
    // lookup failed.
    missingId: {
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

      // The root cast throws ClassCastException if the passed view is not a RoundRectFrameLayout,
      // even when all three children were found.
      return new ListItemChargeDiamondBinding((RoundRectFrameLayout) rootView, contentTV, logoIV,
          moneyTV);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
