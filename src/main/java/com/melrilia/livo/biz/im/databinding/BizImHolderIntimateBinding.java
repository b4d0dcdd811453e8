/*
 * Binds one layout resource, a ConstraintLayout root with two text views, to typed fields. inflate
 * builds the tree and bind resolves the two children by id, throwing with the resource name of the
 * first one absent. mainLayout and rootView refer to the same root object.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImHolderIntimateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTV;

  /**
   * Same object as rootView; it comes from the cast root since the child lookup does not match the
   * root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public static BizImHolderIntimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImHolderIntimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens after and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImHolderIntimateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so if both text views are absent the message names R.id.X4.
      id = R.id.X4;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      // The cast runs after the first lookup, so a wrong root class is reported as a missing
      // confirm view when that view is absent, and as ClassCastException otherwise.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.Wl;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new BizImHolderIntimateBinding((ConstraintLayout) rootView, confirmTV, mainLayout,
          titleTV);
    }
    // id holds the failed lookup, R.id.X4 or R.id.Wl, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizImHolderIntimateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmTV, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.confirmTV = confirmTV;
    this.mainLayout = mainLayout;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
