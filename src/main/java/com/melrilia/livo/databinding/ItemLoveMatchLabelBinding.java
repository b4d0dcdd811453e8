/*
 * Binds an item view tree with a ConstraintLayout root and a single required TextView. inflate
 * builds the tree from a layout resource and hands it to bind, which creates the object only if
 * that TextView is found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemLoveMatchLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public static ItemLoveMatchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoveMatchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.N8, parent, false);
    if (attachToParent) {
      // Attaching after inflation lets bind run on the same inflated root either way. A null
      // parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemLoveMatchLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ItemLoveMatchLabelBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by name.
    int id;
    missingId: {
      id = R.id.oU;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // rootView is cast here, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemLoveMatchLabelBinding((ConstraintLayout) rootView, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
