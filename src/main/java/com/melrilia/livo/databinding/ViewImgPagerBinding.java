/*
 * Binds a layout whose root is an ImgViewPager, with no child lookups. The same view is exposed
 * both as the root and as viewPager. inflate creates the tree, optionally attaches it to the
 * parent and passes the root to bind.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.simplepager.ImgViewPager;

public final class ViewImgPagerBinding implements ViewBinding {
  @NonNull
  private final ImgViewPager rootView;

  /**
   * Same object as rootView; both fields are set from the one inflated root.
   */
  @NonNull
  public final ImgViewPager viewPager;

  private ViewImgPagerBinding(@NonNull ImgViewPager rootView, @NonNull ImgViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ImgViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImgPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImgPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.lf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImgPagerBinding bind(@NonNull View rootView) {
    // A null cast would not fail, so this check stops a binding from being built around a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the pager itself, so nothing is searched; a root of another type throws
    // ClassCastException.
    ImgViewPager viewPager = (ImgViewPager) rootView;
    return new ViewImgPagerBinding((ImgViewPager) rootView, viewPager);
  }
}
