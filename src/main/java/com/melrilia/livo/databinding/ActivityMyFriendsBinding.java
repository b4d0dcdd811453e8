/*
 * Turns the layout R.layout.l0 into a holder for three required views, a MainPagerSlidingTabStrip,
 * a TopBarView and a ViewPager, plus the ConstraintLayout root. bind checks them in that order and
 * throws a NullPointerException naming the first missing id; otherwise every field is non-null.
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

public final class ActivityMyFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainPagerSlidingTabStrip mTabLayout;

  @NonNull
  public final TopBarView topBar;

  /**
   * A classic androidx ViewPager, not ViewPager2; its adapter is set by the caller, and nothing
   * here links it to mTabLayout.
   */
  @NonNull
  public final ViewPager vpFragments;

  private ActivityMyFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainPagerSlidingTabStrip mTabLayout, @NonNull TopBarView topBar,
      @NonNull ViewPager vpFragments) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.topBar = topBar;
    this.vpFragments = vpFragments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFriendsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // mTabLayout is checked first, so if both it and vpFragments are missing, the error names
      // the resource of R.id.ay.
      id = R.id.ay;
      MainPagerSlidingTabStrip mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.L40;
      ViewPager vpFragments = ViewBindings.findChildViewById(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a root of another type throws
      // ClassCastException.
      return new ActivityMyFriendsBinding((ConstraintLayout) rootView, mTabLayout, topBar,
          vpFragments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
