/*
 * Binds a list row rooted in a LinearLayout to two image views and one text view, resolving them
 * by ID under the root. Construction goes only through bind, reached either directly or from
 * inflate. The private constructor stores the already-checked references unchanged.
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

public final class ListItemFirstSvipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIV;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public static ListItemFirstSvipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFirstSvipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row itself rather than the parent.
    // Attaching then happens here, and a null parent with attachToParent true would fail at
    // addView.
    View root = inflater.inflate(R.layout.t2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFirstSvipDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.B1;
      // Each lookup is checked before the next one is made, so a missing first ID is reported even
      // when later ones are absent too.
      ImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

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

      return new ListItemFirstSvipDialogBinding((LinearLayout) rootView, avatarIV, logoIV, nameTV);
    }
    // getResourceName turns the integer ID into its resource name for the message, and it throws
    // if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ListItemFirstSvipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarIV, @NonNull ImageView logoIV, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.logoIV = logoIV;
    this.nameTV = nameTV;
  }
}
