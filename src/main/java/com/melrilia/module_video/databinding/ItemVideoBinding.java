/*
 * View binding for one video item: a RelativeLayout root with four required child views, a
 * ControllerView, a play ImageView, a LikeView and a FrameLayout video container. The root itself
 * is also exposed as rlContainer. inflate creates the tree detached, adds it to the parent if
 * asked, and calls bind. bind resolves the children in a fixed order and throws on the first one
 * that is absent.
 */
package com.melrilia.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.module_video.ControllerView;
import com.melrilia.module_video.LikeView;
import com.melrilia.module_video.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ControllerView controller;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Custom view type from this module, matched by class when bind casts the lookup result.
   */
  @NonNull
  public final LikeView likeview;

  /**
   * Same object as getRoot(), so changing one changes the other.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final FrameLayout videoLayout;

  private ItemVideoBinding(@NonNull RelativeLayout rootView, @NonNull ControllerView controller,
      @NonNull ImageView ivPlay, @NonNull LikeView likeview, @NonNull RelativeLayout rlContainer,
      @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.controller = controller;
    this.ivPlay = ivPlay;
    this.likeview = likeview;
    this.rlContainer = rlContainer;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block early carries the id of the failed lookup down to the exception.
    // Four lookups can fail; the rlContainer step cannot, because it does no search.
    missingId: {
      id = R.id.C3;
      ControllerView controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.b7;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.v7;
      LikeView likeview = ViewBindings.findChildViewById(rootView, id);
      if (likeview == null) {
        break missingId;
      }

      // The root view itself is the container
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // Checked last, so a missing video container is reported only after the controller, play
      // icon and like view were all found.
      id = R.id.Lf;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root is cast twice to the same type; if it is not a RelativeLayout, both casts fail
      // with ClassCastException.
      return new ItemVideoBinding((RelativeLayout) rootView, controller, ivPlay, likeview,
          rlContainer, videoLayout);
    }
    // Turns the stored id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
