/*
 * Keeps the RelativeLayout root of a layout together with a LinearLayout and a ViewPager found by
 * id, so callers can configure both without repeated lookups. inflate builds the tree from the
 * layout resource and passes the root to bind, which can also wrap an existing tree. bind returns
 * a binding only when both children exist, otherwise it throws naming the first missing id.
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

public final class LayoutImgViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout widgetIndicatorDot;

  @NonNull
  public final ViewPager widgetViewpager;

  @NonNull
  public static LayoutImgViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets parent for layout params but never attaches, so it returns the inflated
   * root. addView attaches it when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static LayoutImgViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutImgViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout widgetIndicatorDot, @NonNull ViewPager widgetViewpager) {
    this.rootView = rootView;
    this.widgetIndicatorDot = widgetIndicatorDot;
    this.widgetViewpager = widgetViewpager;
  }

  /**
   * R.id.Of is checked before R.id.Pf. If the LinearLayout is found but the ViewPager is not, the
   * exception names R.id.Pf.
   */
  @NonNull
  public static LayoutImgViewpagerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.Of;
      LinearLayout widgetIndicatorDot = ViewBindings.findChildViewById(rootView, id);
      if (widgetIndicatorDot == null) {
        break missingId;
      }

      id = R.id.Pf;
      ViewPager widgetViewpager = ViewBindings.findChildViewById(rootView, id);
      if (widgetViewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails here with ClassCastException.
      return new LayoutImgViewpagerBinding((RelativeLayout) rootView, widgetIndicatorDot,
          widgetViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
