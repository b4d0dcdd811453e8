/*
 * Turns an inflated list row rooted in a LinearLayout into a binding that holds its image view and
 * two text views. Callers either call inflate, which loads the layout and then binds, or call bind
 * on a view they already have. Both paths share the same ordered lookups and the same failure
 * rule.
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

public final class ListItemFirstChargeSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public static ListItemFirstChargeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the row gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFirstChargeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFirstChargeSuccessDialogBinding bind(@NonNull View rootView) {
    // The labeled block is left with break at the first missing view, and id keeps that view's ID
    // for the error below. Lookup order therefore decides which ID is reported when several are
    // absent.
    int id;
    missingId: {
      id = R.id.U7;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.u9;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.Ad;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // The cast to LinearLayout throws if the layout's root is of another type.
      return new ListItemFirstChargeSuccessDialogBinding((LinearLayout) rootView, logoIV, nameTV,
          timeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListItemFirstChargeSuccessDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView logoIV, @NonNull TextView nameTV, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.logoIV = logoIV;
    this.nameTV = nameTV;
    this.timeTV = timeTV;
  }
}
