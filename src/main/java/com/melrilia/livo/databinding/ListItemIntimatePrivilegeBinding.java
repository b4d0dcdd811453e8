/*
 * Gives list_item_intimate_privilege row code typed access to a FrameLayout root and four required
 * children: two text views and two image views. inflate creates the root and routes it through
 * bind, the one place where children are found and checked. bind either returns an object whose
 * fields are all non-null or throws, naming the first absent child.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ListItemIntimatePrivilegeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind fills this with the root cast to FrameLayout, so it is the same object that getRoot
   * returns, not a nested container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView intimacyTV;

  @NonNull
  public final ImageView lockIV;

  @NonNull
  public final ImageView logoIV;

  private ListItemIntimatePrivilegeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView contentTV, @NonNull TextView intimacyTV,
      @NonNull ImageView lockIV, @NonNull ImageView logoIV) {
    this.rootView = rootView;
    this.container = container;
    this.contentTV = contentTV;
    this.intimacyTV = intimacyTV;
    this.lockIV = lockIV;
    this.logoIV = logoIV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemIntimatePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemIntimatePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_intimate_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemIntimatePrivilegeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // This runs before any lookup, so a root of another type throws ClassCastException here
      // whatever its children are.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.intimacyTV;
      TextView intimacyTV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyTV == null) {
        break missingId;
      }

      id = R.id.lockIV;
      ImageView lockIV = ViewBindings.findChildViewById(rootView, id);
      if (lockIV == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      return new ListItemIntimatePrivilegeBinding((FrameLayout) rootView, container, contentTV,
          intimacyTV, lockIV, logoIV);
    }
    // The lookups run in the order contentTV, intimacyTV, lockIV, logoIV. If lockIV and logoIV are
    // both absent, the message names only lockIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
