/*
 * Binds a layout whose FrameLayout root is also exposed as container, alongside a BannerViewPager,
 * a logo ImageView and an IndicatorView. Inflation through either overload ends in bind, which
 * resolves the three children by id in order and throws a NullPointerException naming the first
 * absent one. The binding keeps only the view references set at construction.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class RoomGameViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  /**
   * Same object as the root; bind takes it from rootView rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView gameLogoIV;

  @NonNull
  public final IndicatorView mIndicatorView;

  private RoomGameViewBinding(@NonNull FrameLayout rootView, @NonNull BannerViewPager banner,
      @NonNull FrameLayout container, @NonNull ImageView gameLogoIV,
      @NonNull IndicatorView mIndicatorView) {
    this.rootView = rootView;
    this.banner = banner;
    this.container = container;
    this.gameLogoIV = gameLogoIV;
    this.mIndicatorView = mIndicatorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the root is attached below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.od, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that view's id, so the throw below
    // names it and later lookups are skipped.
    missingId: {
      id = R.id.H2;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, so a root that is not a FrameLayout throws
      // ClassCastException here, after the banner was already found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.Af;
      ImageView gameLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (gameLogoIV == null) {
        break missingId;
      }

      id = R.id.Sx;
      IndicatorView mIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (mIndicatorView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot() and container return the
      // same FrameLayout.
      return new RoomGameViewBinding((FrameLayout) rootView, banner, container, gameLogoIV,
          mIndicatorView);
    }
    // Reached only by a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
