/*
 * Binds layout R.layout.H to a gift panel and a click view. inflate builds the tree and passes its
 * root to bind, which finds each required child by id and gives them to the private constructor.
 * Any missing child ends binding with an exception, so a returned instance never holds a null
 * view.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.BizGiftView;
import com.melrilia.livo.biz.gift.R;

public final class BizGifUserGifDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BizGiftView roomGiftPanel;

  @NonNull
  public final View vClick;

  @NonNull
  public static BizGifUserGifDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGifUserGifDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false hands bind the layout root itself. Passing attachToParent
    // as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGifUserGifDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break, id holds the first missing child. For
    // example, if roomGiftPanel is found but vClick is not, the message names R.id.kh.
    missingId: {
      id = R.id.sc;
      BizGiftView roomGiftPanel = ViewBindings.findChildViewById(rootView, id);
      if (roomGiftPanel == null) {
        break missingId;
      }

      id = R.id.kh;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BizGifUserGifDialogBinding((ConstraintLayout) rootView, roomGiftPanel, vClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizGifUserGifDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BizGiftView roomGiftPanel, @NonNull View vClick) {
    this.rootView = rootView;
    this.roomGiftPanel = roomGiftPanel;
    this.vClick = vClick;
  }
}
