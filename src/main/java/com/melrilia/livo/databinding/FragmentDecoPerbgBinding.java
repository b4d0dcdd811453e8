/*
 * Binds the views of one fragment layout to typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * checks eight child IDs in a fixed order and throws at the first one that is absent, naming its
 * resource. Otherwise it returns an instance holding two matching groups of views, prefixed owned
 * and notOwned, each made of a RecyclerView, two TextViews and a RelativeLayout.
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

public final class FragmentDecoPerbgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind takes it by casting the root
   * itself rather than by a child lookup.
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

  private FragmentDecoPerbgBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDecoPerbgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDecoPerbgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still giving false lets the inflater build layout params for the root
    // from that parent without adding the root to it; the add is done by hand below, and only when
    // asked.
    View root = inflater.inflate(R.layout.Y6, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDecoPerbgBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // Any missing view breaks out of this labeled block to the throw below, carrying the last ID
    // assigned. For example, if the second lookup fails, id still holds R.id.aB and the remaining
    // six views are never searched.
    missingId: {
      // Fails with a ClassCastException if the root is not a ConstraintLayout, before any child is
      // checked.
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

      return new FragmentDecoPerbgBinding((ConstraintLayout) rootView, container, notOwnedList,
          notOwnedNoDataTV, notOwnedRL, notOwnedTV, ownedList, ownedNoDataTV, ownedRL, ownedTV);
    }
    // Turns the numeric ID into its resource name so the error points at the layout entry that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
