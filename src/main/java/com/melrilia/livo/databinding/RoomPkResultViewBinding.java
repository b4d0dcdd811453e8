/*
 * Wraps a layout whose only required child is an included sub-layout. That sub-layout is wrapped
 * in its own RoomLinkViewSeatPkBinding instead of exposing its views here. Callers reach the
 * nested views through includeResult, while getRoot returns this layout's ConstraintLayout root.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomPkResultViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomLinkViewSeatPkBinding includeResult;

  private RoomPkResultViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomLinkViewSeatPkBinding includeResult) {
    this.rootView = rootView;
    this.includeResult = includeResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPkResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkResultViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dm;
      // The include is looked up as a plain View by its own id. A missing include breaks out and
      // reports dm's resource name.
      View includeResult = ViewBindings.findChildViewById(rootView, id);
      if (includeResult == null) {
        break missingId;
      }
      // The found view is the root passed to RoomLinkViewSeatPkBinding.bind, so the nested binding
      // is built from this subtree rather than the whole layout. Its result is stored as a single
      // field.
      RoomLinkViewSeatPkBinding binding_includeResult = RoomLinkViewSeatPkBinding.bind(includeResult);

      return new RoomPkResultViewBinding((ConstraintLayout) rootView, binding_includeResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
