/*
 * Wraps a list row rooted in a LinearLayout and gives typed access to ten required children. These
 * are image views for coins, gift icon, logo and a right arrow, text views for content, money,
 * received amount and time, and two nested LinearLayouts. The inflate overloads inflate
 * R.layout.Ya and hand the result to bind. bind either builds the holder or throws an exception
 * naming the first id it could not find.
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

public final class ListItemRoomHotRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinsIV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView giftIconIV;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView moneyTV;

  @NonNull
  public final TextView receiveAmountTV;

  @NonNull
  public final LinearLayout receiveLL;

  @NonNull
  public final ImageView rightArrowIV;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public static ListItemRoomHotRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRoomHotRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the row root and bind can search
    // under it. A true attachToParent then adds the root through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.Ya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ListItemRoomHotRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coinsIV, @NonNull TextView contentTV, @NonNull ImageView giftIconIV,
      @NonNull ImageView logoIV, @NonNull TextView moneyTV, @NonNull TextView receiveAmountTV,
      @NonNull LinearLayout receiveLL, @NonNull ImageView rightArrowIV,
      @NonNull LinearLayout rightLayout, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.coinsIV = coinsIV;
    this.contentTV = contentTV;
    this.giftIconIV = giftIconIV;
    this.logoIV = logoIV;
    this.moneyTV = moneyTV;
    this.receiveAmountTV = receiveAmountTV;
    this.receiveLL = receiveLL;
    this.rightArrowIV = rightArrowIV;
    this.rightLayout = rightLayout;
    this.timeTV = timeTV;
  }

  @NonNull
  public static ListItemRoomHotRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup. After any break it names the child that was absent,
      // and ids later in the order are never checked.
      id = R.id.V8;
      ImageView coinsIV = ViewBindings.findChildViewById(rootView, id);
      if (coinsIV == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.ig;
      ImageView giftIconIV = ViewBindings.findChildViewById(rootView, id);
      if (giftIconIV == null) {
        break missingId;
      }

      id = R.id.Fx;
      // The same id Fx is read here as a plain ImageView, whereas the hot-detail binding types it
      // as CircleImageView. This binding only requires the view to be an ImageView.
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.vz;
      TextView moneyTV = ViewBindings.findChildViewById(rootView, id);
      if (moneyTV == null) {
        break missingId;
      }

      id = R.id.tE;
      TextView receiveAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (receiveAmountTV == null) {
        break missingId;
      }

      id = R.id.vE;
      LinearLayout receiveLL = ViewBindings.findChildViewById(rootView, id);
      if (receiveLL == null) {
        break missingId;
      }

      id = R.id.uF;
      ImageView rightArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIV == null) {
        break missingId;
      }

      id = R.id.xF;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.gO;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so reordering either side would swap
      // same-typed views silently.
      return new ListItemRoomHotRecordBinding((LinearLayout) rootView, coinsIV, contentTV,
          giftIconIV, logoIV, moneyTV, receiveAmountTV, receiveLL, rightArrowIV, rightLayout,
          timeTV);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
