/*
 * Binds a layout with three children, an image, a text view and a plain View, to typed fields over
 * its ConstraintLayout root. inflate builds the view tree from R.layout.U8 and hands it to bind.
 * bind finds the children in the order ivPeople, tvName, vBack and builds the holder only when all
 * three are found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemPortraitPeopleSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as a plain View, so the lookup for this field accepts a view of any class with that ID.
   */
  @NonNull
  public final View vBack;

  @NonNull
  public static ItemPortraitPeopleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitPeopleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.U8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemPortraitPeopleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPeople, @NonNull TextView tvName, @NonNull View vBack) {
    this.rootView = rootView;
    this.ivPeople = ivPeople;
    this.tvName = tvName;
    this.vBack = vBack;
  }

  @NonNull
  public static ItemPortraitPeopleSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.Rs;
      // The assignment casts the generic result, so a view with this ID that is not an ImageView
      // raises ClassCastException instead of being reported as missing.
      ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople == null) {
        break missingId;
      }

      id = R.id.wV;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.i10;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      return new ItemPortraitPeopleSelectBinding((ConstraintLayout) rootView, ivPeople, tvName,
          vBack);
    }
    // getResourceName turns the numeric ID into its resource name for the message. This line is
    // reached only through a break, so id always names the child that was just looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
