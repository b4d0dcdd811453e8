/*
 * Binds layout R.layout.I to a small-gift container and a shadow view. inflate builds the view
 * tree, and bind looks up both children by id, container first, before the private constructor
 * stores them. If either child is missing, bind throws an exception that names that child's
 * resource.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.smallgift.view.ProomSmallGiftContainerView;

public final class BizGifUserGifHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProomSmallGiftContainerView smallgiftContainer;

  @NonNull
  public final View vShadow;

  @NonNull
  public static BizGifUserGifHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the new root is left detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGifUserGifHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind always receives the inflated root; the parent only gets it afterwards, when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGifUserGifHelperBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the child not found: a present
    // container with no shadow reports R.id.th.
    missingId: {
      id = R.id.sd;
      ProomSmallGiftContainerView smallgiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallgiftContainer == null) {
        break missingId;
      }

      id = R.id.th;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other type throws ClassCastException
      // here.
      return new BizGifUserGifHelperBinding((ConstraintLayout) rootView, smallgiftContainer,
          vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizGifUserGifHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProomSmallGiftContainerView smallgiftContainer, @NonNull View vShadow) {
    this.rootView = rootView;
    this.smallgiftContainer = smallgiftContainer;
    this.vShadow = vShadow;
  }
}
