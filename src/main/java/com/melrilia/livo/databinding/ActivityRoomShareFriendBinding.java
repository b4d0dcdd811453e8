/*
 * Binds a ConstraintLayout-rooted layout with a tab strip, a ViewPager, a top bar and a share area
 * into final fields. inflate creates the tree, bind casts the root and resolves each child by id,
 * and the private constructor stores them. The root is held twice, as the private rootView and as
 * the public clRoot. A missing child makes bind throw a NullPointerException naming its id, so no
 * partly bound instance is ever returned.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip;

public final class ActivityRoomShareFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clShareBt;

  @NonNull
  public final MainPagerSlidingTabStrip mTabLayout;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final ViewPager vpFragments;

  private ActivityRoomShareFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clShareBt,
      @NonNull MainPagerSlidingTabStrip mTabLayout, @NonNull TopBarView topBar,
      @NonNull AppCompatTextView tvShare, @NonNull ViewPager vpFragments) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clShareBt = clShareBt;
    this.mTabLayout = mTabLayout;
    this.topBar = topBar;
    this.tvShare = tvShare;
    this.vpFragments = vpFragments;
  }

  @NonNull
  public static ActivityRoomShareFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomShareFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout parameters from parent when one is given but never attaches, so
    // the returned view is the layout root.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomShareFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The block opens with the root cast, which cannot break out. Only the five id lookups after
    // it can jump to the error with id set.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup
      // runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.n8;
      ConstraintLayout clShareBt = ViewBindings.findChildViewById(rootView, id);
      if (clShareBt == null) {
        break missingId;
      }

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

      id = R.id.dY;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.L40;
      ViewPager vpFragments = ViewBindings.findChildViewById(rootView, id);
      if (vpFragments == null) {
        break missingId;
      }

      // clRoot is passed for both rootView and clRoot, so getRoot() and the clRoot field return
      // the same object.
      return new ActivityRoomShareFriendBinding(clRoot, clRoot, clShareBt, mTabLayout, topBar,
          tvShare, vpFragments);
    }
    // Reached only after a break. getResourceName turns the failing id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
