/*
 * Binds the first-charge list item layout R.layout.n2. Its root is a LinearLayout, and a gift
 * RecyclerView, a gift FrameLayout, a coins LinearLayout and several image and text views are
 * exposed as public fields. Instances are produced only by bind, directly or through the inflate
 * overloads. bind resolves the children in a fixed order and takes container from the root itself.
 * It returns a fully populated binding or throws, naming the first missing id.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class ListItemFirstChargeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIV;

  @NonNull
  public final TextView chargeTV;

  @NonNull
  public final LinearLayout coinsLayout;

  /**
   * Refers to the same object as rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout giftLayout;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ImageView giftLogoIV;

  @NonNull
  public final TextView labelTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView numTV;

  @NonNull
  public final TextView titleTV;

  /**
   * Private, so every instance goes through bind's null checks. container and rootView receive the
   * same object.
   */
  private ListItemFirstChargeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addIV, @NonNull TextView chargeTV, @NonNull LinearLayout coinsLayout,
      @NonNull LinearLayout container, @NonNull FrameLayout giftLayout,
      @NonNull RecyclerView giftList, @NonNull ImageView giftLogoIV, @NonNull TextView labelTV,
      @NonNull TextView nameTV, @NonNull TextView numTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.addIV = addIV;
    this.chargeTV = chargeTV;
    this.coinsLayout = coinsLayout;
    this.container = container;
    this.giftLayout = giftLayout;
    this.giftList = giftList;
    this.giftLogoIV = giftLogoIV;
    this.labelTV = labelTV;
    this.nameTV = nameTV;
    this.numTV = numTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFirstChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFirstChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build matching layout params, and attachToRoot false
    // leaves any adding to the next step.
    View root = inflater.inflate(R.layout.n2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFirstChargeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // Lookups run in order: Z0, t2, R2, then y5, z5, A5, g7, u9, V9, Gd. The first id not found
      // ends the search, so later ones are never checked.
      id = R.id.Z0;
      ImageView addIV = ViewBindings.findChildViewById(rootView, id);
      if (addIV == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView chargeTV = ViewBindings.findChildViewById(rootView, id);
      if (chargeTV == null) {
        break missingId;
      }

      // This layout expects R2 to be a LinearLayout. A view of another class under that id throws
      // a ClassCastException rather than being reported as missing.
      id = R.id.R2;
      LinearLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for. This happens
      // only after Z0, t2 and R2 are all found, so a missing view among them is reported before a
      // wrong root type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.y5;
      FrameLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.z5;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.A5;
      ImageView giftLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (giftLogoIV == null) {
        break missingId;
      }

      id = R.id.g7;
      TextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      id = R.id.u9;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.V9;
      TextView numTV = ViewBindings.findChildViewById(rootView, id);
      if (numTV == null) {
        break missingId;
      }

      id = R.id.Gd;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root is cast again for the root field, so rootView and container end up as the same
      // LinearLayout.
      return new ListItemFirstChargeDialogBinding((LinearLayout) rootView, addIV, chargeTV,
          coinsLayout, container, giftLayout, giftList, giftLogoIV, labelTV, nameTV, numTV,
          titleTV);
    }
    // For example, if every view through u9 is found but V9 is not, id holds R.id.V9 and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
