/*
 * Turns the layout R.layout.j0 into a typed holder whose public final fields point at its required
 * child views, with the gift-bag subtree wrapped in its own LayoutSuperGiftBagBinding. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order and reaches the
 * private constructor only when every lookup has succeeded, so no field of a returned instance is
 * null. The first failed lookup ends bind with a NullPointerException naming that id's resource. A
 * root that is not a ConstraintLayout fails the cast only after all lookups pass.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

/**
 * Implements the ViewBinding contract, so generic code can call getRoot on it; instances come only
 * from bind, either directly or through inflate.
 */
public final class ActivityMyCoinsBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to ConstraintLayout; it stays private and is
   * reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A typed wrapper around the included gift-bag layout rather than a raw View, so that subtree's
   * children are reached through that binding, not through this class.
   */
  @NonNull
  public final LayoutSuperGiftBagBinding giftBag;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to every view
   * it references, so hiding groupSvip or groupTab hides a whole set at once.
   */
  @NonNull
  public final Group groupSvip;

  @NonNull
  public final Group groupTab;

  @NonNull
  public final ImageView imgMbeanIcon;

  @NonNull
  public final AppCompatImageView ivSvipBg;

  @NonNull
  public final AppCompatImageView ivSvipCurrency;

  @NonNull
  public final AppCompatImageView ivSvipLevel;

  @NonNull
  public final AppCompatImageView ivTabLeft;

  @NonNull
  public final AppCompatImageView ivTabRight;

  @NonNull
  public final ConstraintLayout mbeanContainer;

  @NonNull
  public final Space spaceTab;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final GradientTextView tvMbeanValue;

  @NonNull
  public final AppCompatTextView tvSvipNextLevel;

  @NonNull
  public final AppCompatTextView tvSvipNextLevelCount;

  @NonNull
  public final AppCompatTextView tvSvipRecharge;

  @NonNull
  public final AppCompatImageView tvSvipRightArrow;

  @NonNull
  public final AppCompatTextView tvTabLeft;

  @NonNull
  public final AppCompatTextView tvTabRight;

  @NonNull
  public final View vClickLeft;

  @NonNull
  public final View vClickRight;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private, so only bind can build an instance, and bind calls it only after every lookup has
   * returned a non-null view; each field is assigned once here and never changes.
   */
  private ActivityMyCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSuperGiftBagBinding giftBag, @NonNull Group groupSvip,
      @NonNull Group groupTab, @NonNull ImageView imgMbeanIcon,
      @NonNull AppCompatImageView ivSvipBg, @NonNull AppCompatImageView ivSvipCurrency,
      @NonNull AppCompatImageView ivSvipLevel, @NonNull AppCompatImageView ivTabLeft,
      @NonNull AppCompatImageView ivTabRight, @NonNull ConstraintLayout mbeanContainer,
      @NonNull Space spaceTab, @NonNull TextView titleTV, @NonNull TopBarView topBar,
      @NonNull GradientTextView tvMbeanValue, @NonNull AppCompatTextView tvSvipNextLevel,
      @NonNull AppCompatTextView tvSvipNextLevelCount, @NonNull AppCompatTextView tvSvipRecharge,
      @NonNull AppCompatImageView tvSvipRightArrow, @NonNull AppCompatTextView tvTabLeft,
      @NonNull AppCompatTextView tvTabRight, @NonNull View vClickLeft, @NonNull View vClickRight,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.giftBag = giftBag;
    this.groupSvip = groupSvip;
    this.groupTab = groupTab;
    this.imgMbeanIcon = imgMbeanIcon;
    this.ivSvipBg = ivSvipBg;
    this.ivSvipCurrency = ivSvipCurrency;
    this.ivSvipLevel = ivSvipLevel;
    this.ivTabLeft = ivTabLeft;
    this.ivTabRight = ivTabRight;
    this.mbeanContainer = mbeanContainer;
    this.spaceTab = spaceTab;
    this.titleTV = titleTV;
    this.topBar = topBar;
    this.tvMbeanValue = tvMbeanValue;
    this.tvSvipNextLevel = tvSvipNextLevel;
    this.tvSvipNextLevelCount = tvSvipNextLevelCount;
    this.tvSvipRecharge = tvSvipRecharge;
    this.tvSvipRightArrow = tvSvipRightArrow;
    this.tvTabLeft = tvTabLeft;
    this.tvTabRight = tvTabRight;
    this.vClickLeft = vClickLeft;
    this.vClickRight = vClickRight;
    this.vpContent = vpContent;
  }

  /**
   * Returns the ConstraintLayout that bind received, which callers can set as content or add to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent and the caller must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityMyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, and the parent only supplies
    // layout params; inflating with true would return the parent instead of the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.j0, parent, false);
    // When attachToParent is true, the parent must not be null, or addView throws a
    // NullPointerException; with false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in the order listed, so when several are missing only the first is reported; for
   * example, if groupSvip and vpContent are both absent, the message names the resource of
   * R.id.si.
   */
  @NonNull
  public static ActivityMyCoinsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves in this variable exactly the id
      // that failed, ready for the error message below.
      id = R.id.Jf;
      View giftBag = ViewBindings.findChildViewById(rootView, id);
      if (giftBag == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its root is found, so an exception from that nested
      // bind surfaces before any later view here is checked.
      LayoutSuperGiftBagBinding binding_giftBag = LayoutSuperGiftBagBinding.bind(giftBag);

      id = R.id.si;
      Group groupSvip = ViewBindings.findChildViewById(rootView, id);
      if (groupSvip == null) {
        break missingId;
      }

      id = R.id.ti;
      Group groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.Uk;
      ImageView imgMbeanIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMbeanIcon == null) {
        break missingId;
      }

      id = R.id.bv;
      AppCompatImageView ivSvipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipBg == null) {
        break missingId;
      }

      id = R.id.cv;
      AppCompatImageView ivSvipCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipCurrency == null) {
        break missingId;
      }

      id = R.id.dv;
      AppCompatImageView ivSvipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipLevel == null) {
        break missingId;
      }

      id = R.id.hv;
      AppCompatImageView ivTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLeft == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView ivTabRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTabRight == null) {
        break missingId;
      }

      id = R.id.Vy;
      ConstraintLayout mbeanContainer = ViewBindings.findChildViewById(rootView, id);
      if (mbeanContainer == null) {
        break missingId;
      }

      id = R.id.fL;
      Space spaceTab = ViewBindings.findChildViewById(rootView, id);
      if (spaceTab == null) {
        break missingId;
      }

      // titleTV, topBar, imgMbeanIcon and mbeanContainer use the same id constants as
      // ActivityMyDiamondBinding; each lookup searches only within this rootView, so the two
      // layouts do not collide.
      id = R.id.BO;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.TU;
      GradientTextView tvMbeanValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMbeanValue == null) {
        break missingId;
      }

      id = R.id.KY;
      AppCompatTextView tvSvipNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipNextLevel == null) {
        break missingId;
      }

      id = R.id.LY;
      AppCompatTextView tvSvipNextLevelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipNextLevelCount == null) {
        break missingId;
      }

      id = R.id.MY;
      AppCompatTextView tvSvipRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipRecharge == null) {
        break missingId;
      }

      id = R.id.NY;
      AppCompatImageView tvSvipRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipRightArrow == null) {
        break missingId;
      }

      id = R.id.YY;
      AppCompatTextView tvTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLeft == null) {
        break missingId;
      }

      id = R.id.bZ;
      AppCompatTextView tvTabRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRight == null) {
        break missingId;
      }

      id = R.id.J10;
      View vClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (vClickLeft == null) {
        break missingId;
      }

      id = R.id.K10;
      View vClickRight = ViewBindings.findChildViewById(rootView, id);
      if (vClickRight == null) {
        break missingId;
      }

      id = R.id.K40;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityMyCoinsBinding((ConstraintLayout) rootView, binding_giftBag, groupSvip,
          groupTab, imgMbeanIcon, ivSvipBg, ivSvipCurrency, ivSvipLevel, ivTabLeft, ivTabRight,
          mbeanContainer, spaceTab, titleTV, topBar, tvMbeanValue, tvSvipNextLevel,
          tvSvipNextLevelCount, tvSvipRecharge, tvSvipRightArrow, tvTabLeft, tvTabRight, vClickLeft,
          vClickRight, vpContent);
    }
    // getResourceName turns the int id into a readable package:type/entry name; this local named
    // missingId does not clash with the block label, because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
