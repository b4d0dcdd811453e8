/*
 * Binds a layout rooted in a ConstraintLayout that holds two image views, found by ID. The inflate
 * overloads build the view tree and pass it to bind. bind either returns a holder with both views
 * or throws, naming the first view it could not find.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

/** View Binding wrapper class for layout <code>O6</code>. */
public final class FindShootingStarBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView imgShootingStar0;

  @NonNull public final ImageView imgShootingStar1;

  /** Inflates an instance of <code>O6</code>. */
  @NonNull
  public static FindShootingStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates an instance of <code>O6</code>. */
  @NonNull
  public static FindShootingStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent, with attachToRoot false, lets it build layout params from
    // that parent without adding the view. The view is added by hand only when attachToParent is
    // true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.O6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FindShootingStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShootingStar0, @NonNull ImageView imgShootingStar1) {
    this.rootView = rootView;
    this.imgShootingStar0 = imgShootingStar0;
    this.imgShootingStar1 = imgShootingStar1;
  }

  @NonNull
  public static FindShootingStarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for any missing view: a failed lookup breaks out with id
    // still set to the ID just tried. For example, if R.id.zl is found but R.id.Al is not, id
    // equals R.id.Al and the message shows that resource's name.
    missingId: {
      id = R.id.zl;
      ImageView imgShootingStar0 = ViewBindings.findChildViewById(rootView, id);
      if (imgShootingStar0 == null) {
        break missingId;
      }

      id = R.id.Al;
      ImageView imgShootingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgShootingStar1 == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of the wrong type whose children
      // exist therefore throws ClassCastException, not the missing-view error.
      return new FindShootingStarBinding((ConstraintLayout) rootView, imgShootingStar0,
          imgShootingStar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
