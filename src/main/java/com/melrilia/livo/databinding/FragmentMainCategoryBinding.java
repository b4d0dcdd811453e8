/*
 * Binds layout R.layout.k7, a ConstraintLayout root holding a PartyCategoryPagerSlidingTabStrip
 * and a ViewPager. The inflate overloads inflate the layout and hand the root to bind, which
 * requires both children by id and throws, naming the first one absent. The root also serves as
 * categoryFragmentsContainer, so that field and getRoot() return the same object.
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
import com.melrilia.livo.biz.baseui.widget.tabstrip.PartyCategoryPagerSlidingTabStrip;

public final class FragmentMainCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout categoryFragmentsContainer;

  @NonNull
  public final PartyCategoryPagerSlidingTabStrip pagerTabstripFragment;

  @NonNull
  public final ViewPager vpFragments;

  private FragmentMainCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryFragmentsContainer,
      @NonNull PartyCategoryPagerSlidingTabStrip pagerTabstripFragment,
      @NonNull ViewPager vpFragments) {
    this.rootView = rootView;
    this.categoryFragmentsContainer = categoryFragmentsContainer;
    this.pagerTabstripFragment = pagerTabstripFragment;
    this.vpFragments = vpFragments;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.k7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentMainCategoryBinding.bind(root);
  }

  @NonNull
  public static FragmentMainCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup; the cast throws ClassCastException if the root is
      // not a ConstraintLayout, before either child is searched.
      ConstraintLayout categoryFragmentsContainer = (ConstraintLayout) rootView;

      // Searched before the pager, so when both children are missing the exception names R.id.nC,
      // and L40 is reported only when the tab strip is present.
      id = R.id.nC;
      PartyCategoryPagerSlidingTabStrip pagerTabstripFragment = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabstripFragment == null) {
        break missingId;
      }

      id = R.id.L40;
      ViewPager vpFragments = ViewBindings.findChildViewById(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      return new FragmentMainCategoryBinding((ConstraintLayout) rootView,
          categoryFragmentsContainer, pagerTabstripFragment, vpFragments);
    }
    // id holds R.id.nC or R.id.L40 here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
