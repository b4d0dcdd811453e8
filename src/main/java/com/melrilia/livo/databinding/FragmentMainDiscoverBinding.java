/*
 * Binds the discover screen layout R.layout.l7 to typed fields, one per required view. inflate
 * builds the view tree and hands its root to bind, which finds each child by ID in a fixed order
 * and only then calls the private constructor with all of them at once. Because that constructor
 * is reached only after every lookup succeeds, every public field of a returned instance is
 * non-null. The root ConstraintLayout is held twice, as the private rootView behind getRoot and as
 * the public root field.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.DynamicPbView;
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentMainDiscoverBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires; it is the
   * exact view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerViewPager banner;

  /**
   * Required like every other view here, even though a Barrier only positions siblings and draws
   * nothing.
   */
  @NonNull
  public final Barrier barrierRightIcon;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final ConstraintLayout clVideoDynamic;

  @NonNull
  public final DynamicPbView dynamicPb;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivBigImage;

  @NonNull
  public final RoundRectImageView ivCover;

  @NonNull
  public final AppCompatImageView ivDynamicPost;

  @NonNull
  public final AppCompatImageView ivSendFail;

  @NonNull
  public final AppCompatImageView ivSmallImage;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it is the same object as
   * rootView and as getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView searchIV;

  @NonNull
  public final MainPagerSlidingTabStrip tabLayout;

  @NonNull
  public final AppCompatImageView tvCloseUpload;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvUploadFail;

  @NonNull
  public final AppCompatTextView tvUploadText;

  @NonNull
  public final View vTopPlaceholder;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no argument can be
   * null; it stores references and looks nothing up.
   */
  private FragmentMainDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerViewPager banner,
      @NonNull Barrier barrierRightIcon, @NonNull CardView cardBanner,
      @NonNull ConstraintLayout clVideoDynamic, @NonNull DynamicPbView dynamicPb,
      @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivBigImage,
      @NonNull RoundRectImageView ivCover, @NonNull AppCompatImageView ivDynamicPost,
      @NonNull AppCompatImageView ivSendFail, @NonNull AppCompatImageView ivSmallImage,
      @NonNull ConstraintLayout root, @NonNull ImageView searchIV,
      @NonNull MainPagerSlidingTabStrip tabLayout, @NonNull AppCompatImageView tvCloseUpload,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvUploadFail,
      @NonNull AppCompatTextView tvUploadText, @NonNull View vTopPlaceholder,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.barrierRightIcon = barrierRightIcon;
    this.cardBanner = cardBanner;
    this.clVideoDynamic = clVideoDynamic;
    this.dynamicPb = dynamicPb;
    this.flContent = flContent;
    this.ivBigImage = ivBigImage;
    this.ivCover = ivCover;
    this.ivDynamicPost = ivDynamicPost;
    this.ivSendFail = ivSendFail;
    this.ivSmallImage = ivSmallImage;
    this.root = root;
    this.searchIV = searchIV;
    this.tabLayout = tabLayout;
    this.tvCloseUpload = tvCloseUpload;
    this.tvProgress = tvProgress;
    this.tvUploadFail = tvUploadFail;
    this.tvUploadText = tvUploadText;
    this.vTopPlaceholder = vTopPlaceholder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params are built; attaching is always done
    // separately below, so inflate returns the new root and never the parent.
    View root = inflater.inflate(R.layout.l7, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view whose class does not match its variable fails with ClassCastException at the
   * assignment, since findChildViewById returns whatever type the variable asks for.
   */
  @NonNull
  public static FragmentMainDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is the only success path: a break skips the constructor and drops to the
    // error code below with id still holding the failed ID. For example, if a2 and H2 resolve but
    // T2 does not, id stays R.id.T2, the message names that resource, and no later view is
    // checked.
    missingId: {
      id = R.id.a2;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.H2;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.T2;
      Barrier barrierRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (barrierRightIcon == null) {
        break missingId;
      }

      id = R.id.v5;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.y8;
      ConstraintLayout clVideoDynamic = ViewBindings.findChildViewById(rootView, id);
      if (clVideoDynamic == null) {
        break missingId;
      }

      id = R.id.nc;
      DynamicPbView dynamicPb = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPb == null) {
        break missingId;
      }

      id = R.id.xe;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.No;
      AppCompatImageView ivBigImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImage == null) {
        break missingId;
      }

      id = R.id.Xp;
      RoundRectImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pq;
      AppCompatImageView ivDynamicPost = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicPost == null) {
        break missingId;
      }

      id = R.id.Fu;
      AppCompatImageView ivSendFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendFail == null) {
        break missingId;
      }

      id = R.id.Su;
      AppCompatImageView ivSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallImage == null) {
        break missingId;
      }

      // No lookup and no break here: the root is cast directly, which throws ClassCastException if
      // bind was handed a view that is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.PH;
      ImageView searchIV = ViewBindings.findChildViewById(rootView, id);
      if (searchIV == null) {
        break missingId;
      }

      id = R.id.VM;
      MainPagerSlidingTabStrip tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.JR;
      AppCompatImageView tvCloseUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseUpload == null) {
        break missingId;
      }

      id = R.id.DW;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.LZ;
      AppCompatTextView tvUploadFail = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFail == null) {
        break missingId;
      }

      id = R.id.MZ;
      AppCompatTextView tvUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadText == null) {
        break missingId;
      }

      id = R.id.H30;
      View vTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vTopPlaceholder == null) {
        break missingId;
      }

      id = R.id.s40;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast the same way, so the rootView and root arguments are one object.
      return new FragmentMainDiscoverBinding((ConstraintLayout) rootView, appBarLayout, banner,
          barrierRightIcon, cardBanner, clVideoDynamic, dynamicPb, flContent, ivBigImage, ivCover,
          ivDynamicPost, ivSendFail, ivSmallImage, root, searchIV, tabLayout, tvCloseUpload,
          tvProgress, tvUploadFail, tvUploadText, vTopPlaceholder, viewPager);
    }
    // Reached only through a break, so id is always set; getResourceName turns the number into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the exception names only the first missing view in
    // lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
