/*
 * Binds the item_banner layout: a CardView root holding one ImageView found by id. inflate builds
 * the tree and delegates to bind, which throws NullPointerException naming the id when the image
 * view cannot be found.
 */
package com.zenlefen.kb_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlefen.kb_home.R;

/**
 * A view binding class for the layout/item_banner.xml layout file.
 */
public final class ItemBannerBinding implements ViewBinding {
  /**
   * This {@link #rootView} field contains a {@link View} instance corresponding to the top boundary container view of the mapped layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null container and no attach, so the caller must add the returned
    // root to a parent itself.
    return inflate(inflater, null, false);
}

@NonNull
public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_banner, container, false);
  if (attachToParent) {
    // Reached only when attachToParent is true, so the container must then be non-null.
    container.addView(root);
  }
  return bind(root);
}

private ItemBannerBinding(@NonNull CardView rootView, @NonNull ImageView imageBanner) {
  this.rootView = rootView;
  this.imageBanner = imageBanner;
}

@NonNull
public static ItemBannerBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.image_banner;
    // findChildViewById returns null when no view under rootView has this id, which triggers the
    // break.
    ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
    if (imageBanner == null) {
      break missingId;
    }

    // rootView must be a CardView, or this cast throws ClassCastException.
    return new ItemBannerBinding((CardView) rootView, imageBanner);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
@Override
public CardView getRoot() {
  return rootView;
}
}
