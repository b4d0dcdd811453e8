/*
 * Exposes the list_item_intimate_confession_gift layout as an object with final fields for a
 * LinearLayout root and three required children: coinsTV, contentTV and logoIV. inflate builds the
 * view and delegates to bind. bind either returns an instance with every field set or throws,
 * naming the first absent child.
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

public final class ListItemIntimateConfessionGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsTV;

  /**
   * Holds the root itself rather than a looked-up child, so container and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView logoIV;

  private ListItemIntimateConfessionGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coinsTV, @NonNull LinearLayout container, @NonNull TextView contentTV,
      @NonNull ImageView logoIV) {
    this.rootView = rootView;
    this.coinsTV = coinsTV;
    this.container = container;
    this.contentTV = contentTV;
    this.logoIV = logoIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIntimateConfessionGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIntimateConfessionGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_intimate_confession_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIntimateConfessionGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.coinsTV;
      TextView coinsTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsTV == null) {
        break missingId;
      }

      // The cast runs after the coinsTV check, so a missing coinsTV is reported before a root that
      // is not a LinearLayout would raise ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      return new ListItemIntimateConfessionGiftBinding((LinearLayout) rootView, coinsTV, container,
          contentTV, logoIV);
    }
    // For example, if contentTV and logoIV are both absent, id still holds the contentTV constant,
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
