/*
 * Binds the eight required children of layout R.layout.q1 to typed final fields, one of them a
 * GradientTextView from this module. inflate turns the layout into a view tree and passes its root
 * to bind. bind resolves each child in declared field order and returns an instance only when all
 * are found; otherwise it throws, naming the first missing id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogFirstChargeGiftDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final ImageView coinsIV;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final AppCompatImageView iconIV;

  /**
   * Declared as GradientTextView, so the view inflated under R.id.u9 must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GradientTextView nameTV;

  @NonNull
  public final LinearLayout numDescLayout;

  @NonNull
  public final TextView numTV;

  private DialogFirstChargeGiftDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIV, @NonNull ImageView coinsIV,
      @NonNull ConstraintLayout contentView, @NonNull TextView descTV,
      @NonNull AppCompatImageView iconIV, @NonNull GradientTextView nameTV,
      @NonNull LinearLayout numDescLayout, @NonNull TextView numTV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.coinsIV = coinsIV;
    this.contentView = contentView;
    this.descTV = descTV;
    this.iconIV = iconIV;
    this.nameTV = nameTV;
    this.numDescLayout = numDescLayout;
    this.numTV = numTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent, so its layout_ attributes give no layout params until the
   * caller attaches it.
   */
  @NonNull
  public static DialogFirstChargeGiftDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached so inflate returns it rather than parent. Attaching it through
   * addView afterwards keeps that result while still using parent's layout params.
   */
  @NonNull
  public static DialogFirstChargeGiftDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in field order. For example, with closeIV and coinsIV found but contentView
   * absent, the block breaks with id = R.id.z3, and descTV onward are never searched. Lookups
   * search only the root's descendants, and the final cast requires the root itself to be a
   * ConstraintLayout.
   */
  @NonNull
  public static DialogFirstChargeGiftDescBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.N2;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.Q2;
      ImageView coinsIV = ViewBindings.findChildViewById(rootView, id);
      if (coinsIV == null) {
        break missingId;
      }

      id = R.id.z3;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.W3;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.U5;
      AppCompatImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.u9;
      GradientTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.U9;
      LinearLayout numDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (numDescLayout == null) {
        break missingId;
      }

      id = R.id.V9;
      TextView numTV = ViewBindings.findChildViewById(rootView, id);
      if (numTV == null) {
        break missingId;
      }

      // All eight locals are non-null here, which is what lets every field carry @NonNull.
      return new DialogFirstChargeGiftDescBinding((ConstraintLayout) rootView, closeIV, coinsIV,
          contentView, descTV, iconIV, nameTV, numDescLayout, numTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
