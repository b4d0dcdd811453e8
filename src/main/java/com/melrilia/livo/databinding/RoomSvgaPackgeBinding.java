/*
 * Wraps a layout with a ConstraintLayout root that holds a static image view and an SVGA animation
 * view, and exposes both as typed fields. Callers either inflate R.layout.ne through an inflate
 * overload, both of which end in bind, or pass an already inflated view straight to bind. bind
 * finds each child by id and fails at once if one is missing, so every constructed binding holds
 * non-null views.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomSvgaPackgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStaticImage;

  @NonNull
  public final SVGAImageView mSVGAImage;

  private RoomSvgaPackgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStaticImage, @NonNull SVGAImageView mSVGAImage) {
    this.rootView = rootView;
    this.ivStaticImage = ivStaticImage;
    this.mSVGAImage = mSVGAImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSvgaPackgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container, and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSvgaPackgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params while false keeps it
    // detached; attachment is done separately, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSvgaPackgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.Vu;
      AppCompatImageView ivStaticImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticImage == null) {
        break missingId;
      }

      id = R.id.Xx;
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      return new RoomSvgaPackgeBinding((ConstraintLayout) rootView, ivStaticImage, mSVGAImage);
    }
    // Only the first missing view in lookup order is reported: if the view for R.id.Vu is absent,
    // the block exits before R.id.Xx is searched, so id still holds R.id.Vu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
