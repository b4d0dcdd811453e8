/*
 * Holds typed references into a layout with a RoundRectImageView, an AppCompatImageView and an
 * AppCompatTextView under a ConstraintLayout root. Both inflate overloads end in bind, which looks
 * up ivBg, ivIcon and ivName in that order. The first lookup that returns null stops the search
 * and leads to a NullPointerException carrying that ID's resource name.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class ItemRightsAndInterestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView ivBg;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView ivName;

  @NonNull
  public static ItemRightsAndInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightsAndInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Z8, parent, false);
    if (attachToParent) {
      // addView runs after inflation with attachToRoot false, so the returned root is the inflated
      // view. parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemRightsAndInterestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView ivBg, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView ivName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivName = ivName;
  }

  @NonNull
  public static ItemRightsAndInterestsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.Fo;
      RoundRectImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Uses the same R.id.kr as the icon in ItemPlanetIconBinding, but here the view must be an
      // AppCompatImageView for the assignment's cast to succeed.
      id = R.id.kr;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.Cs;
      AppCompatTextView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      // All three children were found, so the constructor receives no nulls. The root cast fails
      // with ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemRightsAndInterestsBinding((ConstraintLayout) rootView, ivBg, ivIcon, ivName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
