/*
 * Binds the layout R.layout.P to three required child views, a MainPagerSlidingTabStrip, a
 * ViewPager and a TopBarView, kept in public final fields next to the private ConstraintLayout
 * root. Both inflate overloads end in bind. bind looks up the views by ID under the root and
 * builds the binding only when all three are found; the first one missing ends it with a
 * NullPointerException naming that resource.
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
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip;

public final class ActivityDynamicInteractionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainPagerSlidingTabStrip mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TopBarView topBar;

  private ActivityDynamicInteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainPagerSlidingTabStrip mTabLayout, @NonNull ViewPager mViewPager,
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
  public static ActivityDynamicInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout's own root is returned; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicInteractionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Same ID as the CommPagerSlidingTabStrip in ActivityDecorationBinding, but here the view
      // under it must be a MainPagerSlidingTabStrip, or the assignment throws ClassCastException.
      id = R.id.ay;
      MainPagerSlidingTabStrip mTabLayout = ViewBindings.findChildViewById(rootView, id);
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

      // This works only when the layout's root is a ConstraintLayout; any other root makes the
      // cast throw ClassCastException after all three lookups have passed.
      return new ActivityDynamicInteractionBinding((ConstraintLayout) rootView, mTabLayout,
          mViewPager, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
