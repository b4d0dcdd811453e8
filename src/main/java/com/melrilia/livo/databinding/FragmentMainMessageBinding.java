/*
 * Binds the message screen layout R.layout.n7 to typed fields. inflate creates the view tree and
 * bind resolves seven child IDs in order, then passes them with the root to the private
 * constructor. Any missing child aborts binding with an exception naming that child, so a returned
 * instance always has every field set.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.MarqueeTextView;
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip;

public final class FragmentMainMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIV;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final MainPagerSlidingTabStrip mTabLayout;

  /**
   * Despite its name, no lookup fills this: bind casts the root into it, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout messageTabsContainer;

  @NonNull
  public final LinearLayout riskTipContentContainer;

  @NonNull
  public final ImageView topView;

  @NonNull
  public final MarqueeTextView tvRiskTip;

  @NonNull
  public final ViewPager vpMessageTabs;

  /**
   * Reached only from bind once all seven lookups succeed; it only stores the references.
   */
  private FragmentMainMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearIV, @NonNull ImageView ivGroup,
      @NonNull MainPagerSlidingTabStrip mTabLayout, @NonNull ConstraintLayout messageTabsContainer,
      @NonNull LinearLayout riskTipContentContainer, @NonNull ImageView topView,
      @NonNull MarqueeTextView tvRiskTip, @NonNull ViewPager vpMessageTabs) {
    this.rootView = rootView;
    this.clearIV = clearIV;
    this.ivGroup = ivGroup;
    this.mTabLayout = mTabLayout;
    this.messageTabsContainer = messageTabsContainer;
    this.riskTipContentContainer = riskTipContentContainer;
    this.topView = topView;
    this.tvRiskTip = tvRiskTip;
    this.vpMessageTabs = vpMessageTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes from the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so bind always
    // receives the new root.
    View root = inflater.inflate(R.layout.n7, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break jumps past the constructor to the error code, with id naming the failed lookup. For
    // example, if D8, cr and ay resolve but EF is missing, the message names EF and topView,
    // tvRiskTip and vpMessageTabs are never looked up.
    missingId: {
      id = R.id.D8;
      ImageView clearIV = ViewBindings.findChildViewById(rootView, id);
      if (clearIV == null) {
        break missingId;
      }

      id = R.id.cr;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ay;
      MainPagerSlidingTabStrip mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      // A cast, not a lookup: throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      ConstraintLayout messageTabsContainer = (ConstraintLayout) rootView;

      id = R.id.EF;
      LinearLayout riskTipContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (riskTipContentContainer == null) {
        break missingId;
      }

      id = R.id.UO;
      ImageView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.lX;
      MarqueeTextView tvRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskTip == null) {
        break missingId;
      }

      id = R.id.O40;
      ViewPager vpMessageTabs = ViewBindings.findChildViewById(rootView, id);
      if (vpMessageTabs == null) {
        break missingId;
      }

      return new FragmentMainMessageBinding((ConstraintLayout) rootView, clearIV, ivGroup,
          mTabLayout, messageTabsContainer, riskTipContentContainer, topView, tvRiskTip,
          vpMessageTabs);
    }
    // Reached only through a break, so id always holds the missing view's ID when it is turned
    // into a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
