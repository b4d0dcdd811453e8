/*
 * Binds the layout R.layout.R4, whose root is a RelativeLayout, to five typed child views: two
 * images, a FrameLayout and two text views. inflate creates the tree and passes the root to bind,
 * which finds each child by id in order and builds the binding. Unlike the ConstraintLayout roots
 * of other bindings, getRoot and the root field use RelativeLayout, so bind casts to that type. A
 * missing child makes bind throw with that child's resource name.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogIntimatePrivilegeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and the layout's root element must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final FrameLayout contentFL;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView intimacyTV;

  @NonNull
  public final ImageView logoIV;

  private DialogIntimatePrivilegeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIV, @NonNull FrameLayout contentFL, @NonNull TextView contentTV,
      @NonNull TextView intimacyTV, @NonNull ImageView logoIV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.contentFL = contentFL;
    this.contentTV = contentTV;
    this.intimacyTV = intimacyTV;
    this.logoIV = logoIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimatePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimatePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching waits for the check below, so bind
    // still gets the layout root.
    View root = inflater.inflate(R.layout.R4, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimatePrivilegeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order; the first null one leaves the block with id naming it, so later
    // views are not checked.
    missingId: {
      // R.id.I8 is looked up only inside this root, so the same id being used by another layout
      // does not interfere.
      id = R.id.I8;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.ga;
      FrameLayout contentFL = ViewBindings.findChildViewById(rootView, id);
      if (contentFL == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.Pm;
      TextView intimacyTV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyTV == null) {
        break missingId;
      }

      id = R.id.Fx;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      // Built only when all five views were found; the cast to RelativeLayout throws
      // ClassCastException if the root is another type.
      return new DialogIntimatePrivilegeBinding((RelativeLayout) rootView, closeIV, contentFL,
          contentTV, intimacyTV, logoIV);
    }
    // The message uses the full resource name of the id that failed, for example R.id.Pm when only
    // intimacyTV is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
