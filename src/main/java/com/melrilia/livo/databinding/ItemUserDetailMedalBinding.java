/*
 * Inflates layout R.layout.B9, or wraps an existing view of it, and exposes its ConstraintLayout
 * root twice, as rootView and clRoot, plus two image views found by id. bind throws a
 * NullPointerException naming the first child id it cannot find. Otherwise the private constructor
 * stores all four references.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemUserDetailMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, held under a second name.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivMedalLight;

  @NonNull
  public final AppCompatImageView ivMedalNotLit;

  private ItemUserDetailMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivMedalLight,
      @NonNull AppCompatImageView ivMedalNotLit) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivMedalLight = ivMedalLight;
    this.ivMedalNotLit = ivMedalNotLit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDetailMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDetailMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; a given parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.B9, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDetailMedalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // If ivMedalLight is found but the next lookup returns null, id holds R.id.ks at the break
      // and the message names that resource.
      id = R.id.js;
      AppCompatImageView ivMedalLight = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalLight == null) {
        break missingId;
      }

      id = R.id.ks;
      AppCompatImageView ivMedalNotLit = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalNotLit == null) {
        break missingId;
      }

      return new ItemUserDetailMedalBinding((ConstraintLayout) rootView, clRoot, ivMedalLight,
          ivMedalNotLit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
