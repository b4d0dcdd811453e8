/*
 * Wraps the list_item_fertilization_task layout, whose root is a ConstraintLayout, in an object
 * that exposes seven required child views as final fields. Callers get an instance from either
 * inflate overload, which hands the new root to bind, or from bind called directly on a root they
 * already hold. bind checks the children one by one and either returns a fully populated instance
 * or throws, so code using the fields needs no null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class ListItemFertilizationTaskBinding implements ViewBinding {
  /**
   * getRoot returns this as-is. bind's cast fails with ClassCastException if the layout's top
   * element is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final LinearLayout fertilizerLL;

  @NonNull
  public final TextView fertilizerTV;

  @NonNull
  public final RoundRectImageView logoIV;

  @NonNull
  public final TextView processCountTV;

  @NonNull
  public final ImageView statusFinishIV;

  @NonNull
  public final TextView timeDescTV;

  private ListItemFertilizationTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTV, @NonNull LinearLayout fertilizerLL,
      @NonNull TextView fertilizerTV, @NonNull RoundRectImageView logoIV,
      @NonNull TextView processCountTV, @NonNull ImageView statusFinishIV,
      @NonNull TextView timeDescTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.fertilizerLL = fertilizerLL;
    this.fertilizerTV = fertilizerTV;
    this.logoIV = logoIV;
    this.processCountTV = processCountTV;
    this.statusFinishIV = statusFinishIV;
    this.timeDescTV = timeDescTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFertilizationTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are dropped and the
    // caller supplies layout params when placing the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFertilizationTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_fertilization_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFertilizationTaskBinding bind(@NonNull View rootView) {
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

      id = R.id.processCountTV;
      TextView processCountTV = ViewBindings.findChildViewById(rootView, id);
      if (processCountTV == null) {
        break missingId;
      }

      id = R.id.statusFinishIV;
      ImageView statusFinishIV = ViewBindings.findChildViewById(rootView, id);
      if (statusFinishIV == null) {
        break missingId;
      }

      id = R.id.timeDescTV;
      TextView timeDescTV = ViewBindings.findChildViewById(rootView, id);
      if (timeDescTV == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned non-null views; the root cast is the
      // last step.
      return new ListItemFertilizationTaskBinding((ConstraintLayout) rootView, contentTV,
          fertilizerLL, fertilizerTV, logoIV, processCountTV, statusFinishIV, timeDescTV);
    }
    // getResourceName turns the id of the first absent view into a name of the form
    // package:id/entry. For example, a layout without processCountTV and timeDescTV yields a
    // message ending in id/processCountTV, because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
