/*
 * Wraps the room gift dialog layout: a BizGiftView panel and a plain view under a ConstraintLayout
 * root. inflate creates the root and passes it to bind. bind requires both children and throws,
 * naming the first one it cannot find.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.gift.BizGiftView;

public final class DialogRoomGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BizGiftView roomGiftPanel;

  /**
   * Typed only as View, so any view class under its ID is accepted.
   */
  @NonNull
  public final View vClick;

  @NonNull
  public static DialogRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root. A true attachToParent then
    // needs a non-null parent for addView.
    final View root = inflater.inflate(R.layout.z5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogRoomGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull BizGiftView roomGiftPanel, @NonNull View vClick) {
    this.rootView = rootView;
    this.roomGiftPanel = roomGiftPanel;
    this.vClick = vClick;
  }

  @NonNull
  public static DialogRoomGiftBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Two lookups in order. If the panel is missing, the R.id.G10 view is never searched, id keeps
    // R.id.TF, and the message names that resource.
    missingId: {
      id = R.id.TF;
      BizGiftView roomGiftPanel = ViewBindings.findChildViewById(rootView, id);
      if (roomGiftPanel == null) {
        break missingId;
      }

      id = R.id.G10;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogRoomGiftBinding((ConstraintLayout) rootView, roomGiftPanel, vClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
