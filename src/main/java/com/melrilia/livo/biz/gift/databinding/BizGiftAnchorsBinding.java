/*
 * Binds a layout whose views are added straight into a caller's parent, so the binding's root is
 * that parent and not a new view. inflate attaches the layout and then binds the parent. bind
 * finds five children in order and stores them through the private constructor. Any missing child
 * ends in an exception that names its resource.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;

public final class BizGiftAnchorsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivSelectAll;

  @NonNull
  public final RecyclerView rvAnchors;

  @NonNull
  public final AppCompatTextView tvGiftFor;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  @NonNull
  public final View vSelectAll;

  private BizGiftAnchorsBinding(@NonNull View rootView, @NonNull AppCompatImageView ivSelectAll,
      @NonNull RecyclerView rvAnchors, @NonNull AppCompatTextView tvGiftFor,
      @NonNull AppCompatTextView tvSelectAll, @NonNull View vSelectAll) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.rvAnchors = rvAnchors;
    this.tvGiftFor = tvGiftFor;
    this.tvSelectAll = tvSelectAll;
    this.vSelectAll = vSelectAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftAnchorsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check throws an NPE tagged "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When the root argument is non-null, this overload adds the inflated views to parent, so
    // there is no detach or attach choice here.
    inflater.inflate(R.layout.L, parent);
    // Binds the parent itself, so getRoot returns the caller's view group.
    return bind(parent);
  }

  @NonNull
  public static BizGiftAnchorsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break, id names the first missing child. Lookups
    // walk the root's child views, so a child already in the parent with a matching id can also be
    // bound.
    missingId: {
      id = R.id.c8;
      AppCompatImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.Ec;
      RecyclerView rvAnchors = ViewBindings.findChildViewById(rootView, id);
      if (rvAnchors == null) {
        break missingId;
      }

      id = R.id.Sf;
      AppCompatTextView tvGiftFor = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftFor == null) {
        break missingId;
      }

      id = R.id.rg;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.rh;
      View vSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (vSelectAll == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new BizGiftAnchorsBinding(rootView, ivSelectAll, rvAnchors, tvGiftFor, tvSelectAll,
          vSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
