/*
 * Binds one layout resource to typed fields: a ConstraintLayout root with five text views, a
 * nested ConstraintLayout and two LinearLayouts. inflate builds the tree and bind resolves the
 * eight children by id in a fixed order, throwing with the resource name of the first one absent.
 * mainLayout and rootView hold the same root object, and the private constructor only stores the
 * views bind found.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImHolderGuildInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeTV;

  /**
   * A nested ConstraintLayout found by lookup, distinct from mainLayout, which is the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final LinearLayout disLayout;

  @NonNull
  public final LinearLayout funLayout;

  /**
   * Same object as rootView; bind takes it from the cast root since findChildViewById only
   * searches descendants.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView rejectTV;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public static BizImHolderGuildInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImHolderGuildInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImHolderGuildInviteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.j1;
      TextView agreeTV = ViewBindings.findChildViewById(rootView, id);
      if (agreeTV == null) {
        break missingId;
      }

      id = R.id.p5;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Uses the same id name, r5, as contentTV in the call bindings, resolved here within this
      // layout.
      id = R.id.r5;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.j6;
      LinearLayout disLayout = ViewBindings.findChildViewById(rootView, id);
      if (disLayout == null) {
        break missingId;
      }

      id = R.id.Y7;
      LinearLayout funLayout = ViewBindings.findChildViewById(rootView, id);
      if (funLayout == null) {
        break missingId;
      }

      // The cast comes after five lookups, so a root of the wrong class still reports a missing
      // agree, content or layout view first, if one is absent.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.Vh;
      TextView rejectTV = ViewBindings.findChildViewById(rootView, id);
      if (rejectTV == null) {
        break missingId;
      }

      id = R.id.Rk;
      TextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      // Uses the same id, Wl, as titleTV in BizImHolderIntimateBinding, resolved within this
      // layout.
      id = R.id.Wl;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new BizImHolderGuildInviteBinding((ConstraintLayout) rootView, agreeTV, contentLayout,
          contentTV, disLayout, funLayout, mainLayout, rejectTV, statusTV, titleTV);
    }
    // id holds whichever lookup failed; for example, with every view present but statusTV, id is
    // R.id.Rk and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizImHolderGuildInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeTV, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView contentTV, @NonNull LinearLayout disLayout,
      @NonNull LinearLayout funLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView rejectTV, @NonNull TextView statusTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.agreeTV = agreeTV;
    this.contentLayout = contentLayout;
    this.contentTV = contentTV;
    this.disLayout = disLayout;
    this.funLayout = funLayout;
    this.mainLayout = mainLayout;
    this.rejectTV = rejectTV;
    this.statusTV = statusTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
