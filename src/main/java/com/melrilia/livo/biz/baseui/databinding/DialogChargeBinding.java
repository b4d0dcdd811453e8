/*
 * Binds the twenty child views of a layout with a ConstraintLayout root into public final fields:
 * image views, text views, a plain View, nested ConstraintLayouts, two FrameLayouts, a constraint
 * Group, a RecyclerView and a RoundRectImageView. inflate builds the tree from R.layout.a1 and
 * forwards it to bind. bind resolves all twenty IDs in the same alphabetical-by-field order as the
 * constructor's parameters before building the object. A single missing ID aborts binding with an
 * exception, so callers can use every field without null checks. The binding itself sets no text,
 * images, listeners or adapters.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class DialogChargeBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot, whose ConstraintLayout return type narrows
   * ViewBinding's View so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBgIV;

  @NonNull
  public final View avatarBorderView;

  /**
   * RoundRectImageView comes from the baseui.round package. The child under R.id.B1 must be an
   * instance of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundRectImageView avatarIV;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final TextView chargeTV;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView coinsTV;

  @NonNull
  public final ImageView commonIconIV;

  @NonNull
  public final ConstraintLayout commonLayout;

  @NonNull
  public final ImageView commonTipsArrowIV;

  @NonNull
  public final TextView commonTipsTV;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView gameArrowIV;

  /**
   * A constraint-layout Group is a helper that draws nothing itself. It lists other views by ID in
   * the layout, and changes to its visibility or elevation are applied to those views.
   */
  @NonNull
  public final Group gameLayout;

  @NonNull
  public final ImageView gameLogoIV;

  @NonNull
  public final TextView gameTipsTV;

  @NonNull
  public final FrameLayout guideLayout;

  /**
   * The binding leaves this RecyclerView without an adapter or layout manager, so it shows no
   * items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final ImageView tipsArrowIV;

  @NonNull
  public final TextView tipsTV;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * returned non-null. The parameter order must match the argument order in bind's return: several
   * parameters share a type, so a swap would still compile but put views in the wrong fields.
   */
  private DialogChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarBgIV,
      @NonNull View avatarBorderView, @NonNull RoundRectImageView avatarIV,
      @NonNull ConstraintLayout avatarLayout, @NonNull TextView chargeTV,
      @NonNull ImageView closeIV, @NonNull TextView coinsTV, @NonNull ImageView commonIconIV,
      @NonNull ConstraintLayout commonLayout, @NonNull ImageView commonTipsArrowIV,
      @NonNull TextView commonTipsTV, @NonNull FrameLayout container,
      @NonNull ImageView gameArrowIV, @NonNull Group gameLayout, @NonNull ImageView gameLogoIV,
      @NonNull TextView gameTipsTV, @NonNull FrameLayout guideLayout,
      @NonNull RecyclerView mList, @NonNull ImageView tipsArrowIV, @NonNull TextView tipsTV) {
    this.rootView = rootView;
    this.avatarBgIV = avatarBgIV;
    this.avatarBorderView = avatarBorderView;
    this.avatarIV = avatarIV;
    this.avatarLayout = avatarLayout;
    this.chargeTV = chargeTV;
    this.closeIV = closeIV;
    this.coinsTV = coinsTV;
    this.commonIconIV = commonIconIV;
    this.commonLayout = commonLayout;
    this.commonTipsArrowIV = commonTipsArrowIV;
    this.commonTipsTV = commonTipsTV;
    this.container = container;
    this.gameArrowIV = gameArrowIV;
    this.gameLayout = gameLayout;
    this.gameLogoIV = gameLogoIV;
    this.gameTipsTV = gameTipsTV;
    this.guideLayout = guideLayout;
    this.mList = mList;
    this.tipsArrowIV = tipsArrowIV;
    this.tipsTV = tipsTV;
  }

  @NonNull
  public static DialogChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.a1 is inflated without attaching so the inflater returns this layout's root.
    // Attaching afterwards with addView keeps that root as the view passed to bind.
    View root = inflater.inflate(R.layout.a1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null decides which ID the
      // exception reports. With both R.id.y1 and R.id.Cd absent, only R.id.y1 is named.
      id = R.id.y1;
      ImageView avatarBgIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarBgIV == null) {
        break missingId;
      }

      id = R.id.z1;
      View avatarBorderView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorderView == null) {
        break missingId;
      }

      id = R.id.B1;
      RoundRectImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.C1;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView chargeTV = ViewBindings.findChildViewById(rootView, id);
      if (chargeTV == null) {
        break missingId;
      }

      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.S2;
      TextView coinsTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsTV == null) {
        break missingId;
      }

      id = R.id.g3;
      ImageView commonIconIV = ViewBindings.findChildViewById(rootView, id);
      if (commonIconIV == null) {
        break missingId;
      }

      id = R.id.h3;
      ConstraintLayout commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }

      id = R.id.i3;
      ImageView commonTipsArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (commonTipsArrowIV == null) {
        break missingId;
      }

      id = R.id.j3;
      TextView commonTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (commonTipsTV == null) {
        break missingId;
      }

      id = R.id.r3;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.q5;
      ImageView gameArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (gameArrowIV == null) {
        break missingId;
      }

      id = R.id.r5;
      // Group is a View subclass, so findChildViewById returns it like any other child.
      Group gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.s5;
      ImageView gameLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (gameLogoIV == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView gameTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (gameTipsTV == null) {
        break missingId;
      }

      id = R.id.I5;
      FrameLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.Z7;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.Bd;
      ImageView tipsArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (tipsArrowIV == null) {
        break missingId;
      }

      id = R.id.Cd;
      TextView tipsTV = ViewBindings.findChildViewById(rootView, id);
      if (tipsTV == null) {
        break missingId;
      }

      // This line is reached only when all twenty lookups succeed. The cast assumes the layout's
      // root element is a ConstraintLayout.
      return new DialogChargeBinding((ConstraintLayout) rootView, avatarBgIV, avatarBorderView,
          avatarIV, avatarLayout, chargeTV, closeIV, coinsTV, commonIconIV, commonLayout,
          commonTipsArrowIV, commonTipsTV, container, gameArrowIV, gameLayout, gameLogoIV, gameTipsTV,
          guideLayout, mList, tipsArrowIV, tipsTV);
    }
    // Control lands here only through break, with id holding the failed ID. getResourceName turns
    // that ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
