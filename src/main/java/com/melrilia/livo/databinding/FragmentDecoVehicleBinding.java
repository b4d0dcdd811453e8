/*
 * Gives a fragment's layout typed access to its views. The two inflate overloads inflate the
 * layout and pass its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * looks up eight children by ID in a fixed order and throws on the first absent one, naming its
 * resource. Otherwise it returns an instance holding two matching groups, owned and notOwned, each
 * a RecyclerView, two TextViews and a RelativeLayout.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class FragmentDecoVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root, not through a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView notOwnedList;

  @NonNull
  public final TextView notOwnedNoDataTV;

  @NonNull
  public final RelativeLayout notOwnedRL;

  @NonNull
  public final TextView notOwnedTV;

  @NonNull
  public final RecyclerView ownedList;

  @NonNull
  public final TextView ownedNoDataTV;

  @NonNull
  public final RelativeLayout ownedRL;

  @NonNull
  public final TextView ownedTV;

  private FragmentDecoVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView notOwnedList,
      @NonNull TextView notOwnedNoDataTV, @NonNull RelativeLayout notOwnedRL,
      @NonNull TextView notOwnedTV, @NonNull RecyclerView ownedList,
      @NonNull TextView ownedNoDataTV, @NonNull RelativeLayout ownedRL,
      @NonNull TextView ownedTV) {
    this.rootView = rootView;
    this.container = container;
    this.notOwnedList = notOwnedList;
    this.notOwnedNoDataTV = notOwnedNoDataTV;
    this.notOwnedRL = notOwnedRL;
    this.notOwnedTV = notOwnedTV;
    this.ownedList = ownedList;
    this.ownedNoDataTV = ownedNoDataTV;
    this.ownedRL = ownedRL;
    this.ownedTV = ownedTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDecoVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDecoVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater is told not to attach;
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.Z6, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set makes this throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDecoVehicleBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup jumps past construction to the throw, with id still naming that view. If
    // ownedList is missing, for example, id is R.id.WB and the last three views are not searched.
    missingId: {
      // Throws a ClassCastException up front when the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ZA;
      RecyclerView notOwnedList = ViewBindings.findChildViewById(rootView, id);
      if (notOwnedList == null) {
        break missingId;
      }

      id = R.id.aB;
      TextView notOwnedNoDataTV = ViewBindings.findChildViewById(rootView, id);
      if (notOwnedNoDataTV == null) {
        break missingId;
      }

      id = R.id.bB;
      RelativeLayout notOwnedRL = ViewBindings.findChildViewById(rootView, id);
      if (notOwnedRL == null) {
        break missingId;
      }

      id = R.id.cB;
      TextView notOwnedTV = ViewBindings.findChildViewById(rootView, id);
      if (notOwnedTV == null) {
        break missingId;
      }

      id = R.id.WB;
      RecyclerView ownedList = ViewBindings.findChildViewById(rootView, id);
      if (ownedList == null) {
        break missingId;
      }

      id = R.id.XB;
      TextView ownedNoDataTV = ViewBindings.findChildViewById(rootView, id);
      if (ownedNoDataTV == null) {
        break missingId;
      }

      id = R.id.YB;
      RelativeLayout ownedRL = ViewBindings.findChildViewById(rootView, id);
      if (ownedRL == null) {
        break missingId;
      }

      id = R.id.ZB;
      TextView ownedTV = ViewBindings.findChildViewById(rootView, id);
      if (ownedTV == null) {
        break missingId;
      }

      return new FragmentDecoVehicleBinding((ConstraintLayout) rootView, container, notOwnedList,
          notOwnedNoDataTV, notOwnedRL, notOwnedTV, ownedList, ownedNoDataTV, ownedRL, ownedTV);
    }
    // Resolves the failing ID to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
