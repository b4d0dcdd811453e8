/*
 * Turns a single inflated layout into an immutable object with typed references to its views, so
 * screen code can reach them without repeated findViewById calls. Callers either inflate
 * R.layout.J0 through one of the two inflate overloads or pass an already inflated tree to bind,
 * and both paths end in bind. bind looks up 55 descendants by ID, takes the root itself as a
 * ConstraintLayout, and only then calls the private constructor. A missing view produces an
 * exception, so a half-filled binding is never returned. Instances hold only final fields and
 * share no state.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip;
import com.melrilia.livo.main.my.views.ImgPagerView;
import com.melrilia.livo.widget.NiceNumberView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Every public field is final and non-null once construction finishes. The only way to get an
 * instance is through bind, directly or via inflate.
 */
public final class ActivityUserDetailBinding implements ViewBinding {
  /**
   * This is the same object that userDetailContainer holds. Both come from the rootView passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind finds this under R.id.R1, the first ID it checks, so when several views are missing this
   * one is reported first.
   */
  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RoundRectImageView avatarIV;

  @NonNull
  public final LinearLayout bottomActionsContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ConstraintLayout btnFollow;

  @NonNull
  public final ConstraintLayout btnPublishDynamic;

  @NonNull
  public final RoundRectFrameLayout callBtn;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ConstraintLayout clSexLevelLine;

  @NonNull
  public final ConstraintLayout clUserId;

  @NonNull
  public final ImageView goImView;

  @NonNull
  public final AppCompatImageView idIV;

  @NonNull
  public final ImageView imgPublishIcon;

  @NonNull
  public final ImageView imgTopbarBack;

  @NonNull
  public final ImageView imgTopbarBack2;

  @NonNull
  public final AppCompatImageView ivLevelBroker;

  @NonNull
  public final AppCompatImageView ivLevelCharm;

  @NonNull
  public final AppCompatImageView ivLevelSvip;

  @NonNull
  public final AppCompatImageView ivLevelWealth;

  /**
   * This is a LivePowerRoundedView, a different widget from animLiving, which bind finds under
   * R.id.R1 as a LottieAnimationView.
   */
  @NonNull
  public final LivePowerRoundedView ivLiving;

  @NonNull
  public final AppCompatImageView ivMedalRightArrow;

  @NonNull
  public final AppCompatImageView ivOneBtn;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final TextView locationTV;

  /**
   * This and perBgSVGAImage are both SVGAImageView instances, found under separate IDs (R.id.Xx
   * and R.id.MC), so each can be driven on its own.
   */
  @NonNull
  public final SVGAImageView mSVGAImage;

  @NonNull
  public final MainPagerSlidingTabStrip mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final NiceNumberView niceNumber;

  @NonNull
  public final ImageView onlineIV;

  @NonNull
  public final SVGAImageView perBgSVGAImage;

  /**
   * A ConstraintLayout Group holds no children of its own. Its visibility and elevation are
   * applied to the views it references, so hiding it hides all of them together.
   */
  @NonNull
  public final Group photoUploadGroup;

  @NonNull
  public final TextView remarkTV;

  @NonNull
  public final ConstraintLayout rlUploadTip;

  @NonNull
  public final RecyclerView rvMedal;

  @NonNull
  public final ImageView sayHiIV;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * This is declared as a plain View, so only the base View API is available here without a cast.
   */
  @NonNull
  public final View topBarBg;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvMyNickname;

  @NonNull
  public final TextView tvPhotoUpload;

  @NonNull
  public final TextView tvPhotoUploadTip;

  @NonNull
  public final TextView tvPublishTip;

  /**
   * This is found under R.id.zZ and typed as ImageView, as is tvTopbarRighttext2 under R.id.AZ.
   * TextView methods do not apply to either.
   */
  @NonNull
  public final ImageView tvTopbarRighttext;

  @NonNull
  public final ImageView tvTopbarRighttext2;

  @NonNull
  public final AppCompatTextView tvUid;

  /**
   * This is a RelativeLayout found under R.id.G00. It is a descendant of the root and a different
   * object from userDetailContainer.
   */
  @NonNull
  public final RelativeLayout userDetail;

  /**
   * bind never looks this up by ID. It is rootView itself, cast to ConstraintLayout, so it is
   * always the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout userDetailContainer;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  @NonNull
  public final ConstraintLayout userNameView;

  @NonNull
  public final ImageView userVehicleArrowIV;

  @NonNull
  public final AppCompatImageView userVehicleIV;

  @NonNull
  public final FrameLayout vehicleFL;

  @NonNull
  public final ImgPagerView vpPhoto;

  /**
   * This is private so that only bind can build a binding, after every lookup has succeeded. The
   * parameter order must match the argument order in bind exactly, because several parameters
   * share a type and a swap would still compile.
   */
  private ActivityUserDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull AppBarLayout appBarLayout,
      @NonNull RoundRectImageView avatarIV, @NonNull LinearLayout bottomActionsContainer,
      @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout btnFollow,
      @NonNull ConstraintLayout btnPublishDynamic, @NonNull RoundRectFrameLayout callBtn,
      @NonNull ConstraintLayout clName, @NonNull ConstraintLayout clSexLevelLine,
      @NonNull ConstraintLayout clUserId, @NonNull ImageView goImView,
      @NonNull AppCompatImageView idIV, @NonNull ImageView imgPublishIcon,
      @NonNull ImageView imgTopbarBack, @NonNull ImageView imgTopbarBack2,
      @NonNull AppCompatImageView ivLevelBroker, @NonNull AppCompatImageView ivLevelCharm,
      @NonNull AppCompatImageView ivLevelSvip, @NonNull AppCompatImageView ivLevelWealth,
      @NonNull LivePowerRoundedView ivLiving, @NonNull AppCompatImageView ivMedalRightArrow,
      @NonNull AppCompatImageView ivOneBtn, @NonNull AppCompatImageView ivVerified,
      @NonNull ConstraintLayout labelLayout, @NonNull TextView locationTV,
      @NonNull SVGAImageView mSVGAImage, @NonNull MainPagerSlidingTabStrip mTabLayout,
      @NonNull ViewPager mViewPager, @NonNull NiceNumberView niceNumber, @NonNull ImageView onlineIV,
      @NonNull SVGAImageView perBgSVGAImage, @NonNull Group photoUploadGroup,
      @NonNull TextView remarkTV, @NonNull ConstraintLayout rlUploadTip,
      @NonNull RecyclerView rvMedal, @NonNull ImageView sayHiIV, @NonNull SexView sexView,
      @NonNull ConstraintLayout topBar, @NonNull View topBarBg, @NonNull TextView tvFollowStatus,
      @NonNull TextView tvMyNickname, @NonNull TextView tvPhotoUpload,
      @NonNull TextView tvPhotoUploadTip, @NonNull TextView tvPublishTip,
      @NonNull ImageView tvTopbarRighttext, @NonNull ImageView tvTopbarRighttext2,
      @NonNull AppCompatTextView tvUid, @NonNull RelativeLayout userDetail,
      @NonNull ConstraintLayout userDetailContainer, @NonNull ConstraintLayout userInfoContainer,
      @NonNull ConstraintLayout userNameView, @NonNull ImageView userVehicleArrowIV,
      @NonNull AppCompatImageView userVehicleIV, @NonNull FrameLayout vehicleFL,
      @NonNull ImgPagerView vpPhoto) {
    // Storing the root separately lets getRoot satisfy the ViewBinding contract with a
    // ConstraintLayout return type.
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.appBarLayout = appBarLayout;
    this.avatarIV = avatarIV;
    this.bottomActionsContainer = bottomActionsContainer;
    this.bottomContainer = bottomContainer;
    this.btnFollow = btnFollow;
    this.btnPublishDynamic = btnPublishDynamic;
    this.callBtn = callBtn;
    this.clName = clName;
    this.clSexLevelLine = clSexLevelLine;
    this.clUserId = clUserId;
    this.goImView = goImView;
    this.idIV = idIV;
    this.imgPublishIcon = imgPublishIcon;
    this.imgTopbarBack = imgTopbarBack;
    this.imgTopbarBack2 = imgTopbarBack2;
    this.ivLevelBroker = ivLevelBroker;
    this.ivLevelCharm = ivLevelCharm;
    this.ivLevelSvip = ivLevelSvip;
    this.ivLevelWealth = ivLevelWealth;
    this.ivLiving = ivLiving;
    this.ivMedalRightArrow = ivMedalRightArrow;
    this.ivOneBtn = ivOneBtn;
    this.ivVerified = ivVerified;
    this.labelLayout = labelLayout;
    this.locationTV = locationTV;
    this.mSVGAImage = mSVGAImage;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.niceNumber = niceNumber;
    this.onlineIV = onlineIV;
    this.perBgSVGAImage = perBgSVGAImage;
    this.photoUploadGroup = photoUploadGroup;
    this.remarkTV = remarkTV;
    this.rlUploadTip = rlUploadTip;
    this.rvMedal = rvMedal;
    this.sayHiIV = sayHiIV;
    this.sexView = sexView;
    this.topBar = topBar;
    this.topBarBg = topBarBg;
    this.tvFollowStatus = tvFollowStatus;
    this.tvMyNickname = tvMyNickname;
    this.tvPhotoUpload = tvPhotoUpload;
    this.tvPhotoUploadTip = tvPhotoUploadTip;
    this.tvPublishTip = tvPublishTip;
    this.tvTopbarRighttext = tvTopbarRighttext;
    this.tvTopbarRighttext2 = tvTopbarRighttext2;
    this.tvUid = tvUid;
    this.userDetail = userDetail;
    // This receives the same reference as rootView above. Two names, one object.
    this.userDetailContainer = userDetailContainer;
    this.userInfoContainer = userInfoContainer;
    this.userNameView = userNameView;
    this.userVehicleArrowIV = userVehicleArrowIV;
    this.userVehicleIV = userVehicleIV;
    this.vehicleFL = vehicleFL;
    this.vpPhoto = vpPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No work is done here. The view tree was fully inflated and checked before the constructor
    // ran.
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent, so the inflated root is not attached anywhere. Layout parameters
    // that depend on a parent are not generated for it, and the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false. The parent, when given, is used only to build
    // fitting layout params for the root. The inflated root is therefore returned directly rather
    // than the parent, which is why bind can take it as the layout's own root.
    View root = inflater.inflate(R.layout.J0, parent, false);
    // If attachToParent is true, parent must not be null, because the next line dereferences it.
    if (attachToParent) {
      // addView appends the root as the parent's last child. This happens before bind runs, so the
      // view is attached even if bind then throws.
      parent.addView(root);
    }
    // bind does all the checking. inflate adds nothing beyond creating and optionally attaching
    // the tree.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout. Lookups search its
   * descendants by ID, and the root itself is then used as userDetailContainer.
   */
  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its ID is reported in the exception below.
    int id;
    // This labeled block is left early only by a break, which skips both the constructor call and
    // the return. Control then falls through to the error path with id still holding the ID of the
    // lookup that failed. The label and the String local below share the name missingId legally,
    // because Java keeps labels in a separate namespace from variables.
    missingId: {
      // id is assigned before each lookup, never after, so a break always reports the ID that was
      // just tried and not the previous one.
      id = R.id.R1;
      // findChildViewById is generic and infers its return type from this assignment. If a view
      // exists under the ID but has a different class, a ClassCastException is thrown here instead
      // of the missing-view exception.
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.a2;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Example: if the R.id.R1 and R.id.a2 lookups succeed but nothing carries R.id.y2, avatarIV
      // is null and the break leaves the block. The exception then names the resource for R.id.y2,
      // and lookups from R.id.c4 onward never run.
      id = R.id.y2;
      RoundRectImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.c4;
      LinearLayout bottomActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsContainer == null) {
        break missingId;
      }

      id = R.id.d4;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.F4;
      ConstraintLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.N4;
      ConstraintLayout btnPublishDynamic = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishDynamic == null) {
        break missingId;
      }

      id = R.id.e5;
      RoundRectFrameLayout callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.H7;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.l8;
      ConstraintLayout clSexLevelLine = ViewBindings.findChildViewById(rootView, id);
      if (clSexLevelLine == null) {
        break missingId;
      }

      id = R.id.v8;
      ConstraintLayout clUserId = ViewBindings.findChildViewById(rootView, id);
      if (clUserId == null) {
        break missingId;
      }

      // The order of the checks decides only which missing ID is reported. It has no effect on the
      // resulting binding, because every lookup must succeed before construction.
      id = R.id.Lg;
      ImageView goImView = ViewBindings.findChildViewById(rootView, id);
      if (goImView == null) {
        break missingId;
      }

      id = R.id.vj;
      AppCompatImageView idIV = ViewBindings.findChildViewById(rootView, id);
      if (idIV == null) {
        break missingId;
      }

      id = R.id.nl;
      ImageView imgPublishIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPublishIcon == null) {
        break missingId;
      }

      id = R.id.Gl;
      ImageView imgTopbarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTopbarBack == null) {
        break missingId;
      }

      id = R.id.Hl;
      ImageView imgTopbarBack2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTopbarBack2 == null) {
        break missingId;
      }

      id = R.id.Kr;
      AppCompatImageView ivLevelBroker = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBroker == null) {
        break missingId;
      }

      id = R.id.Lr;
      AppCompatImageView ivLevelCharm = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCharm == null) {
        break missingId;
      }

      id = R.id.Sr;
      AppCompatImageView ivLevelSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelSvip == null) {
        break missingId;
      }

      id = R.id.Wr;
      AppCompatImageView ivLevelWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelWealth == null) {
        break missingId;
      }

      id = R.id.ds;
      LivePowerRoundedView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.ls;
      AppCompatImageView ivMedalRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalRightArrow == null) {
        break missingId;
      }

      id = R.id.Ms;
      AppCompatImageView ivOneBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivOneBtn == null) {
        break missingId;
      }

      id = R.id.Gv;
      AppCompatImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.Yv;
      ConstraintLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.Cx;
      TextView locationTV = ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.Xx;
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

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

      id = R.id.OA;
      NiceNumberView niceNumber = ViewBindings.findChildViewById(rootView, id);
      if (niceNumber == null) {
        break missingId;
      }

      id = R.id.HB;
      ImageView onlineIV = ViewBindings.findChildViewById(rootView, id);
      if (onlineIV == null) {
        break missingId;
      }

      id = R.id.MC;
      SVGAImageView perBgSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (perBgSVGAImage == null) {
        break missingId;
      }

      // A Group is looked up like any other view. It must be present in the tree under R.id.UC, or
      // bind fails.
      id = R.id.UC;
      Group photoUploadGroup = ViewBindings.findChildViewById(rootView, id);
      if (photoUploadGroup == null) {
        break missingId;
      }

      id = R.id.UE;
      TextView remarkTV = ViewBindings.findChildViewById(rootView, id);
      if (remarkTV == null) {
        break missingId;
      }

      id = R.id.KF;
      ConstraintLayout rlUploadTip = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadTip == null) {
        break missingId;
      }

      id = R.id.WG;
      RecyclerView rvMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvMedal == null) {
        break missingId;
      }

      id = R.id.DH;
      ImageView sayHiIV = ViewBindings.findChildViewById(rootView, id);
      if (sayHiIV == null) {
        break missingId;
      }

      id = R.id.iJ;
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.VO;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.WO;
      View topBarBg = ViewBindings.findChildViewById(rootView, id);
      if (topBarBg == null) {
        break missingId;
      }

      id = R.id.OS;
      TextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.sV;
      TextView tvMyNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMyNickname == null) {
        break missingId;
      }

      id = R.id.eW;
      TextView tvPhotoUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoUpload == null) {
        break missingId;
      }

      id = R.id.fW;
      TextView tvPhotoUploadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoUploadTip == null) {
        break missingId;
      }

      id = R.id.HW;
      TextView tvPublishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTip == null) {
        break missingId;
      }

      id = R.id.zZ;
      ImageView tvTopbarRighttext = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarRighttext == null) {
        break missingId;
      }

      id = R.id.AZ;
      ImageView tvTopbarRighttext2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarRighttext2 == null) {
        break missingId;
      }

      id = R.id.FZ;
      AppCompatTextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // This is the last ID-based lookup before the root cast. The root is not searched under
      // R.id.G00, so this match is always a descendant.
      id = R.id.G00;
      RelativeLayout userDetail = ViewBindings.findChildViewById(rootView, id);
      if (userDetail == null) {
        break missingId;
      }

      // This cast does not change id. If rootView is not a ConstraintLayout, a ClassCastException
      // is thrown here rather than the missing-view exception, but only after all earlier lookups
      // have succeeded.
      ConstraintLayout userDetailContainer = (ConstraintLayout) rootView;

      // The lookups resume after the cast. From here, a failure reports R.id.P00 and the IDs that
      // follow it.
      id = R.id.P00;
      ConstraintLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.C00;
      ConstraintLayout userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.D00;
      ImageView userVehicleArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (userVehicleArrowIV == null) {
        break missingId;
      }

      id = R.id.E00;
      AppCompatImageView userVehicleIV = ViewBindings.findChildViewById(rootView, id);
      if (userVehicleIV == null) {
        break missingId;
      }

      id = R.id.T30;
      FrameLayout vehicleFL = ViewBindings.findChildViewById(rootView, id);
      if (vehicleFL == null) {
        break missingId;
      }

      // This is the final check. Passing it means all 55 descendants were found with compatible
      // types.
      id = R.id.P40;
      ImgPagerView vpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoto == null) {
        break missingId;
      }

      // The root is cast again here. This cast cannot fail, because the same cast already
      // succeeded when userDetailContainer was assigned.
      return new ActivityUserDetailBinding((ConstraintLayout) rootView, animLiving, appBarLayout,
          avatarIV, bottomActionsContainer, bottomContainer, btnFollow, btnPublishDynamic, callBtn,
          clName, clSexLevelLine, clUserId, goImView, idIV, imgPublishIcon, imgTopbarBack,
          imgTopbarBack2, ivLevelBroker, ivLevelCharm, ivLevelSvip, ivLevelWealth, ivLiving,
          ivMedalRightArrow, ivOneBtn, ivVerified, labelLayout, locationTV, mSVGAImage, mTabLayout,
          mViewPager, niceNumber, onlineIV, perBgSVGAImage, photoUploadGroup, remarkTV, rlUploadTip,
          rvMedal, sayHiIV, sexView, topBar, topBarBg, tvFollowStatus, tvMyNickname, tvPhotoUpload,
          tvPhotoUploadTip, tvPublishTip, tvTopbarRighttext, tvTopbarRighttext2, tvUid, userDetail,
          userDetailContainer, userInfoContainer, userNameView, userVehicleArrowIV, userVehicleIV,
          vehicleFL, vpPhoto);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its package,
    // type and entry name, so the message names the missing view rather than showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never need a null check. On this path, no binding object exists at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
