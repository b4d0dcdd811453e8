/*
 * Binds a list item layout whose root is a ConstraintLayout to typed references for two text
 * views, a LinearLayout container and an image view. Both inflate overloads end in bind. bind
 * resolves each child by ID in a fixed order and either builds the binding or throws, naming the
 * first ID not found. The binding holds nothing but these final view references, so one instance
 * serves for as long as the inflated view lives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class ListItemFirstChargeDialogGiftBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinsDescTV;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView giftLogoIV;

  @NonNull
  public final TextView labelTV;

  @NonNull
  public static ListItemFirstChargeDialogGiftBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFirstChargeDialogGiftBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the parent supply layout params
    // and makes the call return the inflated view itself. The view is then added by hand only when
    // asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.r2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFirstChargeDialogGiftBBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.P2;
      TextView coinsDescTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsDescTV == null) {
        break missingId;
      }

      id = R.id.r3;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // Reached only when all four lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ListItemFirstChargeDialogGiftBBinding((ConstraintLayout) rootView, coinsDescTV,
          container, giftLogoIV, labelTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListItemFirstChargeDialogGiftBBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coinsDescTV, @NonNull LinearLayout container,
      @NonNull ImageView giftLogoIV, @NonNull TextView labelTV) {
    this.rootView = rootView;
    this.coinsDescTV = coinsDescTV;
    this.container = container;
    this.giftLogoIV = giftLogoIV;
    this.labelTV = labelTV;
  }
}
