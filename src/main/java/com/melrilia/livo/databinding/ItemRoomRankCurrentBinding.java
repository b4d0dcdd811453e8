/*
 * Binds a larger item layout: its root plus fourteen children found by ID, including a Lottie
 * animation view and two project-specific view classes. inflate builds the tree and delegates to
 * bind. bind resolves the children in declaration order, takes container directly from the root,
 * and constructs the binding only when every lookup succeeds. Otherwise it throws with the name of
 * the first missing ID.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class ItemRoomRankCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final View bottomSpace;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final AppCompatImageView giftIconIV;

  @NonNull
  public final AppCompatTextView hotCountTV;

  @NonNull
  public final RoundRectImageView iconIV;

  @NonNull
  public final AppCompatTextView nameTV;

  @NonNull
  public final ImageView numIV;

  @NonNull
  public final AppCompatTextView numTV;

  @NonNull
  public final ImageView rankBgIV;

  @NonNull
  public final ImageView tagIconIV;

  @NonNull
  public final TextView tagTV;

  @NonNull
  public final TextView topNameTV;

  @NonNull
  public final GradientTextView topTV;

  private ItemRoomRankCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull View bottomSpace,
      @NonNull ConstraintLayout container, @NonNull TextView descTV,
      @NonNull AppCompatImageView giftIconIV, @NonNull AppCompatTextView hotCountTV,
      @NonNull RoundRectImageView iconIV, @NonNull AppCompatTextView nameTV,
      @NonNull ImageView numIV, @NonNull AppCompatTextView numTV, @NonNull ImageView rankBgIV,
      @NonNull ImageView tagIconIV, @NonNull TextView tagTV, @NonNull TextView topNameTV,
      @NonNull GradientTextView topTV) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.bottomSpace = bottomSpace;
    this.container = container;
    this.descTV = descTV;
    this.giftIconIV = giftIconIV;
    this.hotCountTV = hotCountTV;
    this.iconIV = iconIV;
    this.nameTV = nameTV;
    this.numIV = numIV;
    this.numTV = numTV;
    this.rankBgIV = rankBgIV;
    this.tagIconIV = tagIconIV;
    this.tagTV = tagTV;
    this.topNameTV = topNameTV;
    this.topTV = topTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomRankCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout_* attributes produce no LayoutParams here, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomRankCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root. attachToRoot is kept false so that bind
    // receives the item root, not the parent.
    View root = inflater.inflate(R.layout.k9, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomRankCurrentBinding bind(@NonNull View rootView) {
    int id;
    // Each block below sets id before searching, and a null result breaks straight to the error
    // path. Because id is still set at that point, the exception names that view, and later views
    // are not checked.
    missingId: {
      id = R.id.P1;
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.Z3;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // findChildViewById searches the root's children rather than the root itself, so the root's
      // own view is taken by cast instead of a lookup. This cast runs after the first two lookups,
      // so a root of another type throws ClassCastException only once animLiving and bottomSpace
      // have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.qb;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.ig;
      AppCompatImageView giftIconIV = ViewBindings.findChildViewById(rootView, id);
      if (giftIconIV == null) {
        break missingId;
      }

      id = R.id.gj;
      AppCompatTextView hotCountTV = ViewBindings.findChildViewById(rootView, id);
      if (hotCountTV == null) {
        break missingId;
      }

      id = R.id.sj;
      // As with every lookup here, the generic return is cast to the variable's type. A view with
      // this ID but another class fails with ClassCastException, not null.
      RoundRectImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.sA;
      AppCompatTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.AB;
      ImageView numIV = ViewBindings.findChildViewById(rootView, id);
      if (numIV == null) {
        break missingId;
      }

      id = R.id.CB;
      AppCompatTextView numTV = ViewBindings.findChildViewById(rootView, id);
      if (numTV == null) {
        break missingId;
      }

      id = R.id.YD;
      ImageView rankBgIV = ViewBindings.findChildViewById(rootView, id);
      if (rankBgIV == null) {
        break missingId;
      }

      id = R.id.bN;
      ImageView tagIconIV = ViewBindings.findChildViewById(rootView, id);
      if (tagIconIV == null) {
        break missingId;
      }

      id = R.id.cN;
      TextView tagTV = ViewBindings.findChildViewById(rootView, id);
      if (tagTV == null) {
        break missingId;
      }

      id = R.id.RO;
      TextView topNameTV = ViewBindings.findChildViewById(rootView, id);
      if (topNameTV == null) {
        break missingId;
      }

      id = R.id.TO;
      GradientTextView topTV = ViewBindings.findChildViewById(rootView, id);
      if (topTV == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views. The argument order must
      // match the constructor's parameters, because several parameters share a type and a swap
      // would still compile.
      return new ItemRoomRankCurrentBinding((ConstraintLayout) rootView, animLiving, bottomSpace,
          container, descTV, giftIconIV, hotCountTV, iconIV, nameTV, numIV, numTV, rankBgIV,
          tagIconIV, tagTV, topNameTV, topTV);
    }
    // getResourceName yields the package, type and entry of the ID, which gives the exception a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
