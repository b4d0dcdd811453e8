/*
 * Binds the pager layout R.layout.f2, whose RelativeLayout root holds a ViewPager
 * (widgetViewpager) and a LinearLayout (widgetIndicatorDot). Instances come only from bind,
 * reached directly or through either inflate overload. bind resolves the indicator first and then
 * the pager. It either returns a binding with both views set or throws, naming the first id it
 * could not find.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.biz.baseui.R;

public final class LayoutScrollViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout widgetIndicatorDot;

  @NonNull
  public final ViewPager widgetViewpager;

  /**
   * Reachable only from bind, so neither view field can hold null.
   */
  private LayoutScrollViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout widgetIndicatorDot, @NonNull ViewPager widgetViewpager) {
    this.rootView = rootView;
    this.widgetIndicatorDot = widgetIndicatorDot;
    this.widgetViewpager = widgetViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrollViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScrollViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be derived from it; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.f2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrollViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      id = R.id.Of;
      // The lookup's result is typed by the variable it is assigned to, so a view with id Of that
      // is not a LinearLayout fails with a ClassCastException rather than a null.
      LinearLayout widgetIndicatorDot = ViewBindings.findChildViewById(rootView, id);
      if (widgetIndicatorDot == null) {
        break missingId;
      }

      id = R.id.Pf;
      ViewPager widgetViewpager = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewpager == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type throws a ClassCastException
      // after both children have been found.
      return new LayoutScrollViewPagerBinding((RelativeLayout) rootView, widgetIndicatorDot,
          widgetViewpager);
    }
    // If Of is missing, Pf is never searched, so only the first absent id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
