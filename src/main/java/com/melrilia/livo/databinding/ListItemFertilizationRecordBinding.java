/*
 * Turns the list_item_fertilization_record layout into an object whose public final fields hold
 * its six required child views, so row code needs no id lookups of its own. Both inflate overloads
 * end in bind, which also accepts a root that is already inflated. bind checks every child before
 * it builds the object, so a returned instance never holds a null field.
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
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class ListItemFertilizationRecordBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns. bind casts the inflated root to LinearLayout, so a
   * layout whose top element is another type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final LinearLayout fertilizerLL;

  @NonNull
  public final TextView fertilizerTV;

  @NonNull
  public final RoundRectImageView logoIV;

  @NonNull
  public final ImageView sexIV;

  @NonNull
  public final TextView timeTV;

  private ListItemFertilizationRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTV, @NonNull LinearLayout fertilizerLL,
      @NonNull TextView fertilizerTV, @NonNull RoundRectImageView logoIV,
      @NonNull ImageView sexIV, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.fertilizerLL = fertilizerLL;
    this.fertilizerTV = fertilizerTV;
    this.logoIV = logoIV;
    this.sexIV = sexIV;
    this.timeTV = timeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFertilizationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout_ attributes, and the caller must
    // set layout params when it adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFertilizationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from that
    // parent, while attaching happens below. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_fertilization_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFertilizationRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.fertilizerLL;
      LinearLayout fertilizerLL = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerLL == null) {
        break missingId;
      }

      id = R.id.fertilizerTV;
      TextView fertilizerTV = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerTV == null) {
        break missingId;
      }

      id = R.id.logoIV;
      RoundRectImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.sexIV;
      ImageView sexIV = ViewBindings.findChildViewById(rootView, id);
      if (sexIV == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      return new ListItemFertilizationRecordBinding((LinearLayout) rootView, contentTV,
          fertilizerLL, fertilizerTV, logoIV, sexIV, timeTV);
    }
    // id keeps the constant set before the failed lookup, so only the first absent view is
    // reported. For example, if both fertilizerTV and timeTV are absent, the checks stop at
    // fertilizerTV and the message ends in its package:id/fertilizerTV resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
