/*
 * Binds the charge list item layout R.layout.m2. Its root is a RoundRectFrameLayout, and eight
 * child views are exposed as public fields: two background views, a container view, a content
 * LinearLayout, three TextViews and a logo ImageView. The inflate overloads build the view tree
 * and hand it to bind. bind looks up each child in a fixed order and either returns a fully
 * populated binding or throws at the first id it cannot resolve.
 */
package com.melrilia.livo.biz.baseui.databinding;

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

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;

public final class ListItemChargeDialogBinding implements ViewBinding {
  @NonNull
  private final RoundRectFrameLayout rootView;

  /**
   * Both background fields and container are typed only as View, so callers get no widget-specific
   * API from them without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView2;

  @NonNull
  public final TextView bonusTV;

  @NonNull
  public final View container;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView moneyTV;

  /**
   * Private, so every instance comes from bind, and bind has already null-checked all eight views.
   */
  private ListItemChargeDialogBinding(@NonNull RoundRectFrameLayout rootView, @NonNull View bgView,
      @NonNull View bgView2, @NonNull TextView bonusTV, @NonNull View container,
      @NonNull LinearLayout contentLL, @NonNull TextView contentTV, @NonNull ImageView logoIV,
      @NonNull TextView moneyTV) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgView2 = bgView2;
    this.bonusTV = bonusTV;
    this.container = container;
    this.contentLL = contentLL;
    this.contentTV = contentTV;
    this.logoIV = logoIV;
    this.moneyTV = moneyTV;
  }

  @Override
  @NonNull
  public RoundRectFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater produce layout params suited to it, while attachToRoot
    // false leaves the adding to the step below.
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; with attachToParent true and a null parent, addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChargeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // Views are resolved in a fixed order: K1, L1, O1, r3, v3, y3, U7, K8. The first one not
      // found ends the search, so later ids are never looked up. For example, a layout lacking
      // both v3 and K8 reports only v3.
      id = R.id.K1;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.L1;
      View bgView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgView2 == null) {
        break missingId;
      }

      id = R.id.O1;
      // The lookup result is cast to the declared type, so a view with id O1 that is not a
      // TextView throws a ClassCastException.
      TextView bonusTV = ViewBindings.findChildViewById(rootView, id);
      if (bonusTV == null) {
        break missingId;
      }

      id = R.id.r3;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.y3;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.U7;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.K8;
      TextView moneyTV = ViewBindings.findChildViewById(rootView, id);
      if (moneyTV == null) {
        break missingId;
      }

      // The root must be a RoundRectFrameLayout; otherwise this cast throws a ClassCastException,
      // even though all eight children were found.
      return new ListItemChargeDialogBinding((RoundRectFrameLayout) rootView, bgView, bgView2,
          bonusTV, container, contentLL, contentTV, logoIV, moneyTV);
    }
    // getResourceName converts the numeric id into its resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
