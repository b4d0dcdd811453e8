/*
 * Binds the three views of R.layout.X5, whose root is a FrameLayout: a close image, a tab strip
 * and a ViewPager. Inflation goes through bind, which checks each child id in turn. It returns a
 * binding only when all of them resolve; otherwise it throws with the missing id's name.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.tabstrip.CommPagerSlidingTabStrip;

public final class DialogRoomRedPacketRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIV;

  /**
   * Alias of rootView. bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CommPagerSlidingTabStrip mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  private DialogRoomRedPacketRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIV, @NonNull FrameLayout container,
      @NonNull CommPagerSlidingTabStrip mTabLayout, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.container = container;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent when one is given. The root is added to parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.X5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomRedPacketRecordBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so on a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.I8;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      // Cast before the tab strip and pager lookups, so a root of the wrong type throws
      // ClassCastException before those ids are checked.
      FrameLayout container = (FrameLayout) rootView;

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

      return new DialogRoomRedPacketRecordBinding((FrameLayout) rootView, closeIV, container,
          mTabLayout, mViewPager);
    }
    // Example: if closeIV is found but R.id.ay is not, the ViewPager lookup is skipped and the
    // message names R.id.ay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
