/*
 * Binds a photo browser screen whose RelativeLayout root holds a dot indicator, a paging view for
 * photos and a background view. inflate creates the layout and hands it to bind. bind resolves the
 * three children in a fixed order and stops at the first one that is missing, so the constructor
 * only ever receives views that were found.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

import razerdp.github.com.baseuilib.widget.common.HackyViewPager;
import razerdp.github.com.baseuilib.widget.indicator.DotIndicator;

public final class PhotoBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final HackyViewPager photoViewpager;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final View vBackground;

  @NonNull
  public static PhotoBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params keeps the returned view as this layout's root, which
    // bind then casts to RelativeLayout. Attaching happens afterwards, and only when
    // attachToParent is true.
    View view = inflater.inflate(R.layout.S3, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private PhotoBrowseBinding(@NonNull RelativeLayout rootView, @NonNull DotIndicator dotIndicator,
      @NonNull HackyViewPager photoViewpager, @NonNull RelativeLayout rootContainer,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.photoViewpager = photoViewpager;
    this.rootContainer = rootContainer;
    this.vBackground = vBackground;
  }

  @NonNull
  public static PhotoBrowseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the order indicator, pager, background. If both the indicator and the
      // background are absent, the exception reports R.id.o4, because that lookup fails first.
      id = R.id.o4;
      DotIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.ra;
      HackyViewPager photoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewpager == null) {
        break missingId;
      }

      // rootContainer is not a separate child but the root cast again. It is the same object that
      // getRoot() returns.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.if_;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      return new PhotoBrowseBinding((RelativeLayout) rootView, dotIndicator, photoViewpager,
          rootContainer, vBackground);
    }
    // getResourceName turns the failing id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
