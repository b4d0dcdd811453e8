/*
 * Binds the two text views of the layout R.layout.P4, one labeled by id for images and one for
 * videos, to typed fields. inflate creates the tree from that layout and bind looks both views up
 * by id, then constructs the binding with the root. If either view is absent, bind throws a
 * NullPointerException naming its resource id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogImageVideoSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSelectImage;

  @NonNull
  public final AppCompatTextView tvSelectVideo;

  private DialogImageVideoSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSelectImage, @NonNull AppCompatTextView tvSelectVideo) {
    this.rootView = rootView;
    this.tvSelectImage = tvSelectImage;
    this.tvSelectVideo = tvSelectVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root proper layout params while leaving it
    // detached, so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.P4, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageVideoSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // If R.id.TX is absent, the block exits at once with id set to R.id.TX, and R.id.VX is never
    // looked up.
    missingId: {
      id = R.id.TX;
      AppCompatTextView tvSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectImage == null) {
        break missingId;
      }

      id = R.id.VX;
      AppCompatTextView tvSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVideo == null) {
        break missingId;
      }

      // Cast of the root to ConstraintLayout; it throws ClassCastException if bind is handed
      // another kind of view.
      return new DialogImageVideoSelectBinding((ConstraintLayout) rootView, tvSelectImage,
          tvSelectVideo);
    }
    // Converts the failing id to its resource name so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
