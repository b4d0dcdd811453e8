/*
 * Holds typed references to the views of the gift panel layout, so callers can reach them without
 * repeated id lookups. A caller either inflates the layout with one of the two inflate methods or
 * passes an already inflated root to bind. Both paths end in bind, which finds every required
 * child and binds the three included sub-layouts through their own binding classes. Only after
 * that does it build the immutable instance. If any required view is absent, bind throws a
 * NullPointerException naming the first missing id, so a binding never comes back with a null
 * field.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.authorlist.BizGiftAnchorsView;

/**
 * The constructor is private, so bind is the only way to get an instance, and each public field is
 * final and set exactly once there.
 */
public final class BizGiftBinding implements ViewBinding {
  /**
   * This is the inflated root that getRoot returns, and it is the same object as
   * clGiftRootContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BizGiftAnchorsView anchorList;

  @NonNull
  public final View bizGiftVBg;

  @NonNull
  public final AppCompatImageView bizIvGiftBackpack;

  @NonNull
  public final AppCompatImageView bizIvGiftLoading;

  @NonNull
  public final ConstraintLayout clGiftRootContent;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * These three fields are bindings of included layouts rather than raw views, so nested children
   * are reached through them, for example giftBottomAction.tvGiftSendB.
   */
  @NonNull
  public final BizGiftBottomActionBinding giftBottomAction;

  @NonNull
  public final BizGiftTopBannerBinding includeTopBanner;

  @NonNull
  public final BizGiftTopLevelBinding includeTopLevel;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final View vAnchorListLine;

  @NonNull
  public final View vBackpackLine;

  @NonNull
  public final View vBottomShadow;

  @NonNull
  public final ViewPager2 vpContent;

  private BizGiftBinding(@NonNull ConstraintLayout rootView, @NonNull BizGiftAnchorsView anchorList,
      @NonNull View bizGiftVBg, @NonNull AppCompatImageView bizIvGiftBackpack,
      @NonNull AppCompatImageView bizIvGiftLoading, @NonNull ConstraintLayout clGiftRootContent,
      @NonNull ConstraintLayout clTop, @NonNull BizGiftBottomActionBinding giftBottomAction,
      @NonNull BizGiftTopBannerBinding includeTopBanner, @NonNull BizGiftTopLevelBinding includeTopLevel,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvTab, @NonNull View vAnchorListLine,
      @NonNull View vBackpackLine, @NonNull View vBottomShadow, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.anchorList = anchorList;
    this.bizGiftVBg = bizGiftVBg;
    this.bizIvGiftBackpack = bizIvGiftBackpack;
    this.bizIvGiftLoading = bizIvGiftLoading;
    this.clGiftRootContent = clGiftRootContent;
    this.clTop = clTop;
    this.giftBottomAction = giftBottomAction;
    this.includeTopBanner = includeTopBanner;
    this.includeTopLevel = includeTopLevel;
    this.pbLoading = pbLoading;
    this.rvTab = rvTab;
    this.vAnchorListLine = vAnchorListLine;
    this.vBackpackLine = vBackpackLine;
    this.vBottomShadow = vBottomShadow;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params derived
   * from a parent.
   */
  @NonNull
  public static BizGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent, and bind
    // needs that root; attaching, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this block and skips the return. Lookups run top to bottom,
    // so if two views are absent the message names the one checked first.
    missingId: {
      id = R.id.g1;
      BizGiftAnchorsView anchorList = ViewBindings.findChildViewById(rootView, id);
      if (anchorList == null) {
        break missingId;
      }

      id = R.id.R1;
      View bizGiftVBg = ViewBindings.findChildViewById(rootView, id);
      if (bizGiftVBg == null) {
        break missingId;
      }

      id = R.id.S1;
      AppCompatImageView bizIvGiftBackpack = ViewBindings.findChildViewById(rootView, id);
      if (bizIvGiftBackpack == null) {
        break missingId;
      }

      id = R.id.V1;
      AppCompatImageView bizIvGiftLoading = ViewBindings.findChildViewById(rootView, id);
      if (bizIvGiftLoading == null) {
        break missingId;
      }

      // The root itself is taken by cast instead of by lookup. This throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      ConstraintLayout clGiftRootContent = (ConstraintLayout) rootView;

      id = R.id.j3;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.k6;
      View giftBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (giftBottomAction == null) {
        break missingId;
      }
      // The included layout's own bind checks its children and may throw with one of their ids
      // instead of an id from this layout.
      BizGiftBottomActionBinding binding_giftBottomAction = BizGiftBottomActionBinding.bind(giftBottomAction);

      id = R.id.i7;
      View includeTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeTopBanner == null) {
        break missingId;
      }
      BizGiftTopBannerBinding binding_includeTopBanner = BizGiftTopBannerBinding.bind(includeTopBanner);

      id = R.id.j7;
      View includeTopLevel = ViewBindings.findChildViewById(rootView, id);
      if (includeTopLevel == null) {
        break missingId;
      }
      BizGiftTopLevelBinding binding_includeTopLevel = BizGiftTopLevelBinding.bind(includeTopLevel);

      id = R.id.yb;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.Ic;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.Xg;
      View vAnchorListLine = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorListLine == null) {
        break missingId;
      }

      id = R.id.ah;
      View vBackpackLine = ViewBindings.findChildViewById(rootView, id);
      if (vBackpackLine == null) {
        break missingId;
      }

      id = R.id.jh;
      View vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.Lh;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // rootView is cast again here, so getRoot and clGiftRootContent refer to the same view.
      return new BizGiftBinding((ConstraintLayout) rootView, anchorList, bizGiftVBg,
          bizIvGiftBackpack, bizIvGiftLoading, clGiftRootContent, clTop, binding_giftBottomAction,
          binding_includeTopBanner, binding_includeTopLevel, pbLoading, rvTab, vAnchorListLine,
          vBackpackLine, vBottomShadow, vpContent);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If the id
    // has no name it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
