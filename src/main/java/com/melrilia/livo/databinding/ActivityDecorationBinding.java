/*
 * Binds the layout R.layout.N to three required child views, a CommPagerSlidingTabStrip, a
 * ViewPager and a TopBarView, held in public final fields beside the private ConstraintLayout
 * root. Both inflate overloads end in bind. bind looks up the views by ID under the root and calls
 * the private constructor only when all three exist; otherwise it throws a NullPointerException
 * naming the missing resource.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.widget.tabstrip.CommPagerSlidingTabStrip;

public final class ActivityDecorationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommPagerSlidingTabStrip mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TopBarView topBar;

  private ActivityDecorationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommPagerSlidingTabStrip mTabLayout, @NonNull ViewPager mViewPager,
      @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout's own root is returned; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecorationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The IDs ay, ky and IO are the same ones that ActivityDynamicInteractionBinding.bind looks
      // up, so both layouts use these view IDs; id is reset before each lookup so a break leaves
      // it naming the missing view.
      id = R.id.ay;
      CommPagerSlidingTabStrip mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.ky;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.IO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This succeeds only if the layout's root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException even though every child was found.
      return new ActivityDecorationBinding((ConstraintLayout) rootView, mTabLayout, mViewPager,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
