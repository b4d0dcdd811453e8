/*
 * Wraps a layout whose ConstraintLayout root holds a custom combo view, an image view and a
 * RecyclerView. inflate feeds the new root to bind, which requires all three children. If one is
 * absent, bind throws a NullPointerException naming the first absent id, so a successful bind
 * never yields a null field.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.view.BizGiftItemComboView;

public final class BizGiftContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BizGiftItemComboView giftItemCombo;

  @NonNull
  public final AppCompatImageView ivEmptyImage;

  @NonNull
  public final RecyclerView rvGifts;

  private BizGiftContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BizGiftItemComboView giftItemCombo, @NonNull AppCompatImageView ivEmptyImage,
      @NonNull RecyclerView rvGifts) {
    this.rootView = rootView;
    this.giftItemCombo = giftItemCombo;
    this.ivEmptyImage = ivEmptyImage;
    this.rvGifts = rvGifts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizGiftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order combo view, image, list. The first null breaks out with id still set
    // to that view's id.
    missingId: {
      id = R.id.m6;
      BizGiftItemComboView giftItemCombo = ViewBindings.findChildViewById(rootView, id);
      if (giftItemCombo == null) {
        break missingId;
      }

      id = R.id.I7;
      AppCompatImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.Gc;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so this throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new BizGiftContentBinding((ConstraintLayout) rootView, giftItemCombo, ivEmptyImage,
          rvGifts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
