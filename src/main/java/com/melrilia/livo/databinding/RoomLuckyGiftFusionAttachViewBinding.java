/*
 * Inflates layout R.layout.Od and keeps typed references to its ConstraintLayout root and the
 * RoomLuckyGiftView child with id R.id.Rx. Both inflate overloads end in bind, which looks the
 * child up once and fails right away if it is absent. A returned binding therefore always holds a
 * non-null luckyView, so callers reach the view tree through getRoot and the field without
 * repeated lookups.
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
import com.melrilia.livo.room.view.gradual.views.RoomLuckyGiftView;

public final class RoomLuckyGiftFusionAttachViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoomLuckyGiftView luckyView;

  private RoomLuckyGiftFusionAttachViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomLuckyGiftView luckyView) {
    this.rootView = rootView;
    this.luckyView = luckyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLuckyGiftFusionAttachViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLuckyGiftFusionAttachViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it; attaching is
    // left to the next step and happens only when asked.
    View root = inflater.inflate(R.layout.Od, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLuckyGiftFusionAttachViewBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      RoomLuckyGiftView luckyView = ViewBindings.findChildViewById(rootView, R.id.Rx);
      if (luckyView == null) {
        id = R.id.Rx;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RoomLuckyGiftFusionAttachViewBinding((ConstraintLayout) rootView, luckyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
