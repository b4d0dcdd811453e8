/*
 * Binds an item view with a ConstraintLayout root to a logo ImageView and a name TextView, and
 * exposes the root a second time as container. inflate builds the tree from a layout resource and
 * passes it to bind.
 */
package com.melrilia.livo.databinding;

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

import com.melrilia.livo.R;

public final class ItemMyFunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public static ItemMyFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.R8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemMyFunBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView logoIV, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.container = container;
    this.logoIV = logoIV;
    this.nameTV = nameTV;
  }

  @NonNull
  public static ItemMyFunBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // container is the root itself, not a looked-up child, since the lookups never match
      // rootView. The cast runs before any lookup, so a root of another class throws
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Fx;
      // If rootView has no children, this lookup returns null and R.id.Fx is the id reported.
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.sA;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // rootView and container are passed as the same object, so getRoot() and container refer to
      // one view.
      return new ItemMyFunBinding((ConstraintLayout) rootView, container, logoIV, nameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
