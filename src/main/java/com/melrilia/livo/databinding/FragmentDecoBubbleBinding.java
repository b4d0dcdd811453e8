/*
 * Binds a layout rooted in a ConstraintLayout with two matching sets of views, owned and not
 * owned. Each set holds a RecyclerView, two TextViews and a RelativeLayout. Both inflate overloads
 * end in bind. bind casts the root, looks up the eight children by ID in a fixed order, and
 * returns a holder whose fields never change. The first child it cannot find stops the lookups and
 * throws a NullPointerException naming that child's resource.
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

/** View Binding wrapper class for layout <code>W6</code>. */
public final class FragmentDecoBubbleBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView; the constructor receives the cast root for both.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final RecyclerView notOwnedList;

  @NonNull public final TextView notOwnedNoDataTV;

  @NonNull public final RelativeLayout notOwnedRL;

  @NonNull public final TextView notOwnedTV;

  @NonNull public final RecyclerView ownedList;

  @NonNull public final TextView ownedNoDataTV;

  @NonNull public final RelativeLayout ownedRL;

  @NonNull public final TextView ownedTV;

  /** Inflates an instance of <code>W6</code>. */
  @NonNull
  public static FragmentDecoBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates an instance of <code>W6</code>. */
  @NonNull
  public static FragmentDecoBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view layout params without attaching it.
    // The manual addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.W6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentDecoBubbleBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static FragmentDecoBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a wrong root type fails with ClassCastException
      // before any child is searched for.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups cover the not-owned set (ZA, aB, bB, cB) and then the owned set (WB, XB, YB, ZB).
      // A null result breaks out with id still set to that ID. For example, if R.id.bB is missing,
      // the message names bB and the five later lookups are skipped.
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

      // container fills both the rootView and container parameters, so getRoot() and container
      // return the same view.
      return new FragmentDecoBubbleBinding(container, container, notOwnedList, notOwnedNoDataTV,
          notOwnedRL, notOwnedTV, ownedList, ownedNoDataTV, ownedRL, ownedTV);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
