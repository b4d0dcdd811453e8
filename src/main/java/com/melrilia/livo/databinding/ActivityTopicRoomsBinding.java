/*
 * Gives an activity typed access to a four-view layout: a container, a back image, a top bar and
 * its title text. inflate builds the view tree and passes it to bind. bind looks up each child by
 * id and constructs the binding only when all four are found; otherwise it throws with the missing
 * view's resource name.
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

public final class ActivityTopicRoomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgTopbarBack;

  /**
   * Looked up by id and cast to ConstraintLayout, so the view with this id in the layout must be
   * of that class.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvTopbarTitle;

  private ActivityTopicRoomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgTopbarBack,
      @NonNull ConstraintLayout topBar, @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgTopbarBack = imgTopbarBack;
    this.topBar = topBar;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because the addView below does the attaching. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.I0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicRoomsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null lookup breaks out of this block with id set to that lookup's id, which skips the
    // return.
    missingId: {
      id = R.id.Q9;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Gl;
      ImageView imgTopbarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTopbarBack == null) {
        break missingId;
      }

      id = R.id.VO;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.BZ;
      TextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null. The cast requires the layout's top
      // view to be a ConstraintLayout.
      return new ActivityTopicRoomsBinding((ConstraintLayout) rootView, container, imgTopbarBack,
          topBar, tvTopbarTitle);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
