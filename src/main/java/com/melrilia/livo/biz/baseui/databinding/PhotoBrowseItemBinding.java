/*
 * Binds one photo page layout: a loading image and a zoomable photo view under a RelativeLayout
 * root. bind finds both children and only then constructs the instance, so callers can use both
 * fields without null checks.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

import razerdp.github.com.baseuilib.widget.imageview.GalleryPhotoView;

public final class PhotoBrowseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final GalleryPhotoView photoView;

  @NonNull
  public static PhotoBrowseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBrowseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent for layout params but not attached, so the inflated root
    // reaches bind. If attachToParent is true, parent must be non-null.
    View view = inflater.inflate(R.layout.T3, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private PhotoBrowseItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLoading,
      @NonNull GalleryPhotoView photoView) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.photoView = photoView;
  }

  @NonNull
  public static PhotoBrowseItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The loading image is looked up first. If it is missing, the photo view is never searched,
      // and the error names R.id.g6.
      id = R.id.g6;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.qa;
      GalleryPhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast requires the page root to be a RelativeLayout; otherwise a ClassCastException is
      // thrown here.
      return new PhotoBrowseItemBinding((RelativeLayout) rootView, imgLoading, photoView);
    }
    // id was last set before the lookup that failed, so only the first missing view is reported,
    // even if more than one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
