/*
 * Binds the hang-up screen's layout. inflate builds R.layout.activity_video_call_hanging_up and
 * passes the tree to bind. bind casts the root to ConstraintLayout, looks up flContent below it,
 * and throws a NullPointerException naming that id if it is absent. The binding exposes the root
 * twice, through getRoot and through clPreloadRoot.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ActivityVideoCallHangingUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same reference that getRoot returns, so clPreloadRoot == getRoot() on every instance
   * and changes made through either affect the same view.
   */
  @NonNull
  public final ConstraintLayout clPreloadRoot;

  @NonNull
  public final FrameLayout flContent;

  private ActivityVideoCallHangingUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPreloadRoot, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.clPreloadRoot = clPreloadRoot;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallHangingUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallHangingUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_call_hanging_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallHangingUpBinding bind(@NonNull View rootView) {
    // The root view itself is the preload root
    ConstraintLayout clPreloadRoot = (ConstraintLayout) rootView;

    // The root is already cast above, so a root that is not a ConstraintLayout throws
    // ClassCastException before flContent is looked up.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new ActivityVideoCallHangingUpBinding((ConstraintLayout) rootView, clPreloadRoot,
          flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
