/*
 * Binds the chat-price list item, whose root is a RoundRectFrameLayout holding a background view,
 * three text views and two image views. The container field is not a looked-up child but the root
 * itself, so container and getRoot() return the same object. bind checks the six children in a
 * fixed order and throws a NullPointerException naming the first missing id. The inflate overloads
 * only produce a root and hand it to bind.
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

public final class ListItemChatPriceBinding implements ViewBinding {
  @NonNull
  private final RoundRectFrameLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * Same instance as rootView, so anything set on it applies to the whole item.
   */
  @NonNull
  public final RoundRectFrameLayout container;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView currentLevelTV;

  @NonNull
  public final ImageView lockIV;

  @NonNull
  public final ImageView selectedIV;

  @NonNull
  public final TextView unLockedTV;

  private ListItemChatPriceBinding(@NonNull RoundRectFrameLayout rootView, @NonNull View bgView,
      @NonNull RoundRectFrameLayout container, @NonNull TextView contentTV,
      @NonNull TextView currentLevelTV, @NonNull ImageView lockIV, @NonNull ImageView selectedIV,
      @NonNull TextView unLockedTV) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.container = container;
    this.contentTV = contentTV;
    this.currentLevelTV = currentLevelTV;
    this.lockIV = lockIV;
    this.selectedIV = selectedIV;
    this.unLockedTV = unLockedTV;
  }

  @NonNull
  public static ListItemChatPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RoundRectFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ua, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still set to the failing lookup.
    missingId: {
      id = R.id.j3;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast here, before the remaining lookups, so a root of
      // another type fails with ClassCastException even if every child exists.
      RoundRectFrameLayout container = (RoundRectFrameLayout) rootView;

      id = R.id.qa;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.Sa;
      TextView currentLevelTV = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelTV == null) {
        break missingId;
      }

      id = R.id.Dx;
      ImageView lockIV = ViewBindings.findChildViewById(rootView, id);
      if (lockIV == null) {
        break missingId;
      }

      id = R.id.EI;
      ImageView selectedIV = ViewBindings.findChildViewById(rootView, id);
      if (selectedIV == null) {
        break missingId;
      }

      id = R.id.o00;
      TextView unLockedTV = ViewBindings.findChildViewById(rootView, id);
      if (unLockedTV == null) {
        break missingId;
      }

      // rootView and container are passed as the same object.
      return new ListItemChatPriceBinding((RoundRectFrameLayout) rootView, bgView, container,
          contentTV, currentLevelTV, lockIV, selectedIV, unLockedTV);
    }
    // Reached only through a break; the message names the id of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
