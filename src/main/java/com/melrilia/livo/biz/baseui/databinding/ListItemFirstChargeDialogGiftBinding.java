/*
 * Binds a list item layout rooted in a LinearLayout to its image view and two text views. inflate
 * loads the layout and hands the root to bind, which looks up each child by ID in order. If any
 * lookup returns null, the block is left early and a NullPointerException reports that ID's
 * resource name.
 */
package com.melrilia.livo.biz.baseui.databinding;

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

import com.melrilia.livo.biz.baseui.R;

public final class ListItemFirstChargeDialogGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftLogoIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView numTV;

  @NonNull
  public static ListItemFirstChargeDialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFirstChargeDialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for its layout params keeps the result as the item's own root.
    // Adding it manually afterwards requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.q2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFirstChargeDialogGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.A5;
      ImageView giftLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (giftLogoIV == null) {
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

      return new ListItemFirstChargeDialogGiftBinding((LinearLayout) rootView, giftLogoIV, nameTV,
          numTV);
    }
    // For example, if the image view and the first text view are found but the second text view is
    // not, id still holds the last ID tried, and that ID's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListItemFirstChargeDialogGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftLogoIV, @NonNull TextView nameTV, @NonNull TextView numTV) {
    this.rootView = rootView;
    this.giftLogoIV = giftLogoIV;
    this.nameTV = nameTV;
    this.numTV = numTV;
  }
}
