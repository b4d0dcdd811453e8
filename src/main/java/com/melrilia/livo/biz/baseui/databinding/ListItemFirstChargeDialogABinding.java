/*
 * Binds the first-charge list item layout R.layout.o2, whose ConstraintLayout root holds two
 * product blocks, normalProduct and specialProduct. Each block has its own price, total value and
 * gift logo views, alongside shared label, description, line and selection views. Instances are
 * built only by bind, reached directly or through the inflate overloads. bind takes the container
 * straight from the root, then resolves thirteen children in a fixed order. It either returns a
 * binding with every field set or throws, naming the first missing id.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class ListItemFirstChargeDialogABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, which getRoot returns, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView giftDescTV;

  @NonNull
  public final ImageView giftLogoIV;

  @NonNull
  public final ImageView giftLogoSpecialIV;

  @NonNull
  public final TextView labelTV;

  @NonNull
  public final ImageView lineIV;

  @NonNull
  public final ConstraintLayout normalProduct;

  @NonNull
  public final TextView priceSpecialTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final FrameLayout selectedView;

  @NonNull
  public final ConstraintLayout specialProduct;

  @NonNull
  public final TextView totalValueSpecialTV;

  @NonNull
  public final TextView totalValueTV;

  /**
   * Private, so every instance passes through bind's null checks. Here container and rootView
   * receive the same object.
   */
  private ListItemFirstChargeDialogABinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout contentLayout,
      @NonNull TextView giftDescTV, @NonNull ImageView giftLogoIV,
      @NonNull ImageView giftLogoSpecialIV, @NonNull TextView labelTV, @NonNull ImageView lineIV,
      @NonNull ConstraintLayout normalProduct, @NonNull TextView priceSpecialTV,
      @NonNull TextView priceTV, @NonNull FrameLayout selectedView,
      @NonNull ConstraintLayout specialProduct, @NonNull TextView totalValueSpecialTV,
      @NonNull TextView totalValueTV) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.giftDescTV = giftDescTV;
    this.giftLogoIV = giftLogoIV;
    this.giftLogoSpecialIV = giftLogoSpecialIV;
    this.labelTV = labelTV;
    this.lineIV = lineIV;
    this.normalProduct = normalProduct;
    this.priceSpecialTV = priceSpecialTV;
    this.priceTV = priceTV;
    this.selectedView = selectedView;
    this.specialProduct = specialProduct;
    this.totalValueSpecialTV = totalValueSpecialTV;
    this.totalValueTV = totalValueTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFirstChargeDialogABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFirstChargeDialogABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; adding the view
    // is left to the explicit step below.
    View root = inflater.inflate(R.layout.o2, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFirstChargeDialogABinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, so it is taken by cast rather than searched for among
      // the children. A root that is not a ConstraintLayout throws a ClassCastException here,
      // before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in declaration order: w3, x5, A5, B5, g7, r7, G9, Da, Ea, Sb, qc, Od, Pd. The
      // first id not found stops the search, so later ids are not checked.
      id = R.id.w3;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.x5;
      TextView giftDescTV = ViewBindings.findChildViewById(rootView, id);
      if (giftDescTV == null) {
        break missingId;
      }

      // The ids A5, g7, Ea and Pd are also looked up by other bindings in this package. Each
      // binding resolves them only within its own layout.
      id = R.id.A5;
      ImageView giftLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (giftLogoIV == null) {
        break missingId;
      }

      id = R.id.B5;
      ImageView giftLogoSpecialIV = ViewBindings.findChildViewById(rootView, id);
      if (giftLogoSpecialIV == null) {
        break missingId;
      }

      id = R.id.g7;
      TextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      id = R.id.r7;
      ImageView lineIV = ViewBindings.findChildViewById(rootView, id);
      if (lineIV == null) {
        break missingId;
      }

      // normalProduct and specialProduct are both required. A layout missing either one fails to
      // bind, even if the other block is complete.
      id = R.id.G9;
      ConstraintLayout normalProduct = ViewBindings.findChildViewById(rootView, id);
      if (normalProduct == null) {
        break missingId;
      }

      id = R.id.Da;
      TextView priceSpecialTV = ViewBindings.findChildViewById(rootView, id);
      if (priceSpecialTV == null) {
        break missingId;
      }

      id = R.id.Ea;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      id = R.id.Sb;
      // The typed lookup checks the class, so a view with id Sb that is not a FrameLayout throws a
      // ClassCastException rather than returning null.
      FrameLayout selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.qc;
      ConstraintLayout specialProduct = ViewBindings.findChildViewById(rootView, id);
      if (specialProduct == null) {
        break missingId;
      }

      id = R.id.Od;
      TextView totalValueSpecialTV = ViewBindings.findChildViewById(rootView, id);
      if (totalValueSpecialTV == null) {
        break missingId;
      }

      id = R.id.Pd;
      TextView totalValueTV = ViewBindings.findChildViewById(rootView, id);
      if (totalValueTV == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field. This repeats the container cast,
      // so both fields refer to the same ConstraintLayout.
      return new ListItemFirstChargeDialogABinding((ConstraintLayout) rootView, container,
          contentLayout, giftDescTV, giftLogoIV, giftLogoSpecialIV, labelTV, lineIV, normalProduct,
          priceSpecialTV, priceTV, selectedView, specialProduct, totalValueSpecialTV, totalValueTV);
    }
    // For example, if every view up to Sb exists but qc does not, id holds R.id.qc when the break
    // runs, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
