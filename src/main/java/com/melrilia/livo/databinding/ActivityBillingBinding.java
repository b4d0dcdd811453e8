/*
 * Binds the billing screen layout. inflate builds the tree from R.layout.C and passes it to bind,
 * which finds the tab strip, the pager and the top bar by id. The root is the ConstraintLayout
 * exposed as clRoot, so getRoot and clRoot return the same view. If any child is absent, bind
 * throws rather than returning a partial binding.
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

public final class ActivityBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MainPagerSlidingTabStrip mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TopBarView topBar;

  private ActivityBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull MainPagerSlidingTabStrip mTabLayout,
      @NonNull ViewPager mViewPager, @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.clRoot = clRoot;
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
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, nothing is attached and the inflater has no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false still lets the inflater build layout
    // params from it. Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself is the ConstraintLayout, so no lookup is needed for it. A root of any
      // other type fails this cast.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // id is set before each lookup, so a break leaves it naming the first view that was not
      // found.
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

      return new ActivityBillingBinding((ConstraintLayout) rootView, clRoot, mTabLayout, mViewPager,
          topBar);
    }
    // Example: if R.id.ky is absent, id still holds R.id.ky here, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
