/*
 * Wraps a list row whose root is a LinearLayout and gives typed access to nine required children.
 * Among them are a CircleImageView stored as logoIV and a SexView, alongside plain image and text
 * views and a nested LinearLayout. Inflating R.layout.Xa and binding an existing row both end in
 * bind. bind fetches every child by id in field order and returns a holder only when all are
 * present. Several ids, such as qa, tE, vE and gO, are the same ones the red-packet row binding
 * looks up.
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
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class ListItemRoomHotDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bestLuckIV;

  @NonNull
  public final ImageView coinsIV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView giftIconIV;

  @NonNull
  public final CircleImageView logoIV;

  @NonNull
  public final TextView receiveAmountTV;

  @NonNull
  public final LinearLayout receiveLL;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public static ListItemRoomHotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row is created without container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRoomHotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root rather than the parent, which is what
    // bind needs. Attachment happens afterwards through addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.Xa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ListItemRoomHotDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bestLuckIV, @NonNull ImageView coinsIV, @NonNull TextView contentTV,
      @NonNull ImageView giftIconIV, @NonNull CircleImageView logoIV,
      @NonNull TextView receiveAmountTV, @NonNull LinearLayout receiveLL,
      @NonNull SexView sexView, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.bestLuckIV = bestLuckIV;
    this.coinsIV = coinsIV;
    this.contentTV = contentTV;
    this.giftIconIV = giftIconIV;
    this.logoIV = logoIV;
    this.receiveAmountTV = receiveAmountTV;
    this.receiveLL = receiveLL;
    this.sexView = sexView;
    this.timeTV = timeTV;
  }

  @NonNull
  public static ListItemRoomHotDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. id always holds the id of the
      // step that failed, and the code after the block reports that id.
      id = R.id.g3;
      ImageView bestLuckIV = ViewBindings.findChildViewById(rootView, id);
      if (bestLuckIV == null) {
        break missingId;
      }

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
      // findChildViewById is generic and takes its type from this assignment. A child with this id
      // that is not a CircleImageView therefore fails with ClassCastException rather than the
      // missing-view exception.
      CircleImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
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

      id = R.id.iJ;
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.gO;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ListItemRoomHotDetailBinding((LinearLayout) rootView, bestLuckIV, coinsIV,
          contentTV, giftIconIV, logoIV, receiveAmountTV, receiveLL, sexView, timeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
