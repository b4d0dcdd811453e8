/*
 * Binds the views of layout R.layout.C0 to final fields. inflate builds the tree and passes it to
 * bind, which finds the four children by ID and uses the root itself as mainLayout. A missing
 * child stops binding with a NullPointerException naming the first absent ID, so a partly bound
 * instance is never returned.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImHolderIntimateSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView giftBgIV;

  @NonNull
  public final ImageView giftIV;

  /**
   * Same object as the root. bind takes it from a cast rather than an ID lookup, since child
   * lookups never match the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView titleTV;

  private BizImHolderIntimateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTV, @NonNull ImageView giftBgIV, @NonNull ImageView giftIV,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.giftBgIV = giftBgIV;
    this.giftIV = giftIV;
    this.mainLayout = mainLayout;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImHolderIntimateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from its XML attributes until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImHolderIntimateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape layout params. Attaching happens in the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.C0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImHolderIntimateSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.r5;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.h8;
      ImageView giftBgIV = ViewBindings.findChildViewById(rootView, id);
      if (giftBgIV == null) {
        break missingId;
      }

      id = R.id.k8;
      ImageView giftIV = ViewBindings.findChildViewById(rootView, id);
      if (giftIV == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. That happens before
      // titleTV is checked, so a missing title would go unreported in that case.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // The lookup searches only under this root, so an ID that other layouts also declare cannot
      // pick up their views.
      id = R.id.Wl;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new BizImHolderIntimateSuccessBinding((ConstraintLayout) rootView, contentTV, giftBgIV,
          giftIV, mainLayout, titleTV);
    }
    // getResourceName gives the package:type/entry name of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
