/*
 * Binds the list_item_planting_record layout's LinearLayout root and its three required children,
 * contentTV, logoIV and timeTV, to final fields. inflate creates the row and calls bind, which can
 * also wrap a root inflated elsewhere. An instance is built only after all three children are
 * found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class ListItemPlantingRecordBinding implements ViewBinding {
  /**
   * getRoot returns this. bind gets it by casting the given root to LinearLayout; that cast runs
   * only after every child check and throws ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final RoundRectImageView logoIV;

  @NonNull
  public final TextView timeTV;

  private ListItemPlantingRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTV, @NonNull RoundRectImageView logoIV, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.logoIV = logoIV;
    this.timeTV = timeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlantingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlantingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_planting_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlantingRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.logoIV;
      RoundRectImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      return new ListItemPlantingRecordBinding((LinearLayout) rootView, contentTV, logoIV, timeTV);
    }
    // Only the first absent child is reported. For example, if logoIV is missing, timeTV is never
    // looked up and the message ends in the logoIV resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
