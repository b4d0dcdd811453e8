/*
 * Exposes seven typed descendants of a ConstraintLayout-rooted item view: four TextViews, two
 * image views and one plain View. The inflate overloads inflate the layout resource and call bind.
 * bind checks children in the order the fields are declared and stops at the first one absent.
 * Instances come only from bind, so a caller holding one can use every field without null checks.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemMedalWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView foreverTV;

  @NonNull
  public final TextView getDateTV;

  @NonNull
  public final AppCompatImageView iconIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView selectedIV;

  @NonNull
  public final TextView usedTimeTV;

  @NonNull
  public final View vBg;

  @NonNull
  public static ItemMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, and the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching, when asked, happens afterwards with
    // addView.
    View root = inflater.inflate(R.layout.O8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemMedalWallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView foreverTV,
      @NonNull TextView getDateTV, @NonNull AppCompatImageView iconIV, @NonNull TextView nameTV,
      @NonNull ImageView selectedIV, @NonNull TextView usedTimeTV, @NonNull View vBg) {
    this.rootView = rootView;
    this.foreverTV = foreverTV;
    this.getDateTV = getDateTV;
    this.iconIV = iconIV;
    this.nameTV = nameTV;
    this.selectedIV = selectedIV;
    this.usedTimeTV = usedTimeTV;
    this.vBg = vBg;
  }

  @NonNull
  public static ItemMedalWallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.Ze;
      // If several descendants share this id, the first one found is taken, searching each child's
      // subtree in turn.
      TextView foreverTV = ViewBindings.findChildViewById(rootView, id);
      if (foreverTV == null) {
        break missingId;
      }

      id = R.id.Gf;
      TextView getDateTV = ViewBindings.findChildViewById(rootView, id);
      if (getDateTV == null) {
        break missingId;
      }

      id = R.id.sj;
      // An AppCompatImageView is required here. A view of another class with this id throws
      // ClassCastException.
      AppCompatImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.sA;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.EI;
      ImageView selectedIV = ViewBindings.findChildViewById(rootView, id);
      if (selectedIV == null) {
        break missingId;
      }

      id = R.id.A00;
      TextView usedTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (usedTimeTV == null) {
        break missingId;
      }

      id = R.id.n10;
      // vBg is typed as View, so any view class with this id is accepted.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ItemMedalWallBinding((ConstraintLayout) rootView, foreverTV, getDateTV, iconIV,
          nameTV, selectedIV, usedTimeTV, vBg);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the id
    // unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
