/*
 * Binds a panel layout, R.layout.se, made of a ConstraintLayout root, also exposed as
 * roomBackgroundContainer, plus a RecyclerView, a title text view and a plain View. inflate builds
 * the view tree and delegates to bind, which looks up the three children by id in order and throws
 * on the first one missing, so a returned binding never holds null fields. The title and line
 * views use the same ids, R.id.rZ and R.id.t20, as in RoomTagsManageViewBinding.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomTopicsManageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout roomBackgroundContainer;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private RoomTopicsManageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roomBackgroundContainer, @NonNull RecyclerView rvTopics,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.roomBackgroundContainer = roomBackgroundContainer;
    this.rvTopics = rvTopics;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTopicsManageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomTopicsManageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the root stays detached; attaching is a separate
    // addView, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.se, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTopicsManageViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when all children are present.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.xH;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = R.id.rZ;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.t20;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new RoomTopicsManageViewBinding((ConstraintLayout) rootView, rootView2, rvTopics,
          tvTitle, vLine);
    }
    // With rvTopics present but tvTitle missing, the block breaks with id set to R.id.rZ, and
    // getResourceName turns that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
