/*
 * Binds the layout R.layout.S4 to a tab strip and a ViewPager inside a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind, which looks up the two children by id and
 * builds the binding. The container field is the root view itself rather than a looked-up child,
 * so container and getRoot return the same object. If either child is absent, bind throws naming
 * the missing id.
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
import com.melrilia.livo.biz.baseui.widget.tabstrip.CommPagerSlidingTabStrip;

public final class DialogIntimateTreeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root instead of finding it by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CommPagerSlidingTabStrip mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  private DialogIntimateTreeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CommPagerSlidingTabStrip mTabLayout,
      @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.container = container;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimateTreeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimateTreeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent given only for layout params; it stays unattached here so that bind works on the
    // layout root.
    View root = inflater.inflate(R.layout.S4, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimateTreeRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is reused as container, so no lookup or null check is needed for it; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ay;
      // A null result here exits the block with id set to R.id.ay, and the ViewPager lookup is
      // skipped.
      CommPagerSlidingTabStrip mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.ky;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // Passes rootView twice in effect, once as the root and once as container, both cast to
      // ConstraintLayout.
      return new DialogIntimateTreeRecordBinding((ConstraintLayout) rootView, container, mTabLayout,
          mViewPager);
    }
    // Turns the failing id, R.id.ay or R.id.ky, into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
