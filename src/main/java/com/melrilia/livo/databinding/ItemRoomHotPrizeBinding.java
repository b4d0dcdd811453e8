/*
 * Exposes an item layout's root and six of its children through typed final fields. inflate builds
 * the tree and passes the root to bind, which looks up the six children by ID in order and reuses
 * the root itself as the container field. It throws at the first child that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemRoomHotPrizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinsIV;

  @NonNull
  public final LinearLayout coinsView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the single
   * root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final ImageView iconBgIV;

  @NonNull
  public final ImageView iconIV;

  private ItemRoomHotPrizeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinsIV,
      @NonNull LinearLayout coinsView, @NonNull ConstraintLayout container,
      @NonNull TextView contentTV, @NonNull TextView descTV, @NonNull ImageView iconBgIV,
      @NonNull ImageView iconIV) {
    this.rootView = rootView;
    this.coinsIV = coinsIV;
    this.coinsView = coinsView;
    this.container = container;
    this.contentTV = contentTV;
    this.descTV = descTV;
    this.iconBgIV = iconBgIV;
    this.iconIV = iconIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomHotPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomHotPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.e9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomHotPrizeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the first missing ID, which is then reported.
    int id;
    missingId: {
      id = R.id.V8;
      ImageView coinsIV = ViewBindings.findChildViewById(rootView, id);
      if (coinsIV == null) {
        break missingId;
      }

      id = R.id.a9;
      LinearLayout coinsView = ViewBindings.findChildViewById(rootView, id);
      if (coinsView == null) {
        break missingId;
      }

      // The root fills this field instead of a child lookup, since findChildViewById does not
      // match the root. The cast runs before the remaining lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException even if later children are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.qa;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.qb;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.rj;
      ImageView iconBgIV = ViewBindings.findChildViewById(rootView, id);
      if (iconBgIV == null) {
        break missingId;
      }

      id = R.id.sj;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      // The root is in effect passed twice, once as the root and once as container.
      return new ItemRoomHotPrizeBinding((ConstraintLayout) rootView, coinsIV, coinsView,
          container, contentTV, descTV, iconBgIV, iconIV);
    }
    // Reports the ID from the last assignment, the lookup that failed; the container step sets no
    // ID, so it can never be the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
