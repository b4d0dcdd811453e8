/*
 * Binds a FrameLayout-rooted layout holding a single AutoScrollViewPager. inflate creates the tree
 * unattached, optionally adds it to the parent and passes it to bind. bind either returns a
 * binding with a non-null pager or throws a NullPointerException naming the pager's id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.AutoScrollViewPager;

public final class ViewActivityWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoScrollViewPager viewWidgetViewpager;

  private ViewActivityWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull AutoScrollViewPager viewWidgetViewpager) {
    this.rootView = rootView;
    this.viewWidgetViewpager = viewWidgetViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and its layout_ attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.if_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityWidgetBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it stays in scope for the error message below.
    int id;
    missingId: {
      id = R.id.D40;
      // Only views below rootView are searched, so the root itself cannot match this id.
      AutoScrollViewPager viewWidgetViewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewWidgetViewpager == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ViewActivityWidgetBinding((FrameLayout) rootView, viewWidgetViewpager);
    }
    // With a single lookup, this path always names the pager's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
