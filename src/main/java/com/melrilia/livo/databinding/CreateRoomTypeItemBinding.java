/*
 * Binds a small item layout that has a group-name text view and a tag view of the app's
 * UnsetTagView type under a ConstraintLayout root. inflate builds the tree and calls bind, which
 * finds both children by id in order. bind then returns the binding or throws, naming the missing
 * id.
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
import com.melrilia.livo.biz.baseui.widget.tagging.views.UnsetTagView;

public final class CreateRoomTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as UnsetTagView, so the view at this id must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final UnsetTagView tagRoomTypes;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private CreateRoomTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnsetTagView tagRoomTypes, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.tagRoomTypes = tagRoomTypes;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateRoomTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateRoomTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.B3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateRoomTypeItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // tagRoomTypes is checked before tvGroupName. If both are missing, only tagRoomTypes' id
    // appears in the error.
    missingId: {
      id = R.id.kN;
      UnsetTagView tagRoomTypes = ViewBindings.findChildViewById(rootView, id);
      if (tagRoomTypes == null) {
        break missingId;
      }

      id = R.id.CT;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new CreateRoomTypeItemBinding((ConstraintLayout) rootView, tagRoomTypes, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
