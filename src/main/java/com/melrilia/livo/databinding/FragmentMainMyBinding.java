/*
 * Turns one inflated layout tree into a set of typed, final references to its views, so callers
 * reach each view through a field instead of repeated id lookups. An instance is created either
 * through inflate, which inflates R.layout.q7 and passes the resulting root to bind, or through
 * bind directly for a view tree that already exists. bind looks up each required child id in turn,
 * casts the root to ConstraintLayout, and passes every result to the private constructor, which
 * only stores them. The first id whose view is absent stops the lookups and becomes a
 * NullPointerException naming that resource, so a binding that is returned never holds a null
 * view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;
import com.melrilia.livo.widget.NiceNumberView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds one reference per required view plus the root, all final and fixed at construction. The
 * binding therefore reflects the view tree as it was when bind ran, and views added or replaced
 * later are not picked up. Outside code cannot call new on it and must go through inflate or bind.
 */
public final class FragmentMainMyBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; it is private and reachable only
   * through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRightIV;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final ImageView btnProfileEdit;

  @NonNull
  public final ConstraintLayout clUserId;

  @NonNull
  public final TextView coinTipsTV;

  @NonNull
  public final TextView coinTitleTV;

  /**
   * Refers to the same object as rootView, because bind fills it from the cast root rather than
   * from a child lookup, so any change made through container is a change to the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerFeatures;

  @NonNull
  public final TextView diamondTV;

  @NonNull
  public final TextView diamondTitleTV;

  /**
   * Stored exactly as found; nothing in the binding sets an adapter on it, so filling the list is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView funList;

  @NonNull
  public final AppCompatImageView idIV;

  @NonNull
  public final ImageView imgBrokerIcon;

  @NonNull
  public final ImageView imgCheckInIcon;

  @NonNull
  public final ImageView imgCoinIcon;

  @NonNull
  public final ImageView imgDiamondIcon;

  @NonNull
  public final ImageView imgGuildCenterIcon;

  @NonNull
  public final ImageView imgLevelTreasure;

  @NonNull
  public final ImageView imgLevelUser;

  @NonNull
  public final RoundRectImageView imgMyAvatar;

  @NonNull
  public final ImageView imgMyAvatarFrame;

  @NonNull
  public final ImageView imgMyUidCopy;

  @NonNull
  public final ImageView imgShareIcon;

  @NonNull
  public final ImageView imgTaskCenterIconOld;

  @NonNull
  public final ConstraintLayout itemBroker;

  @NonNull
  public final ConstraintLayout itemCheckIn;

  @NonNull
  public final ConstraintLayout itemGuildCenter;

  @NonNull
  public final ConstraintLayout itemShare;

  @NonNull
  public final ImageView itemTaskCenterAddIV;

  @NonNull
  public final ConstraintLayout itemTaskCenterOld;

  @NonNull
  public final ImageView itemTaskCenterRewardIV;

  @NonNull
  public final TextView itemTaskCenterRewardTV;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view, but it is still a required id,
   * and a missing one fails bind in the same way as any other view.
   */
  @NonNull
  public final Group itemTaskRewardLayout;

  @NonNull
  public final RoundRectImageView ivAvatarMin;

  @NonNull
  public final ImageView ivBigImage;

  @NonNull
  public final ImageView ivMyTreasureLevel;

  @NonNull
  public final ImageView ivMyUserLevel;

  @NonNull
  public final ImageView ivMyVip;

  @NonNull
  public final AppCompatImageView ivSmallImage;

  /**
   * Typed as the SVGA player library's SVGAImageView; bind only locates it and starts nothing on
   * it.
   */
  @NonNull
  public final SVGAImageView mSVGAImage;

  @NonNull
  public final ConstraintLayout myCoinContainer;

  @NonNull
  public final ConstraintLayout myDiamondContainer;

  @NonNull
  public final ConstraintLayout myLevelTreasureContainer;

  @NonNull
  public final ConstraintLayout myLevelUserContainer;

  @NonNull
  public final NiceNumberView niceNumber;

  @NonNull
  public final ConstraintLayout profileMarksContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Both this field and settingContainerNew are required, so the layout must keep both ids even if
   * only one of them is used.
   */
  @NonNull
  public final ConstraintLayout settingContainer;

  @NonNull
  public final ConstraintLayout settingContainerNew;

  @NonNull
  public final TextView settingDescTV;

  @NonNull
  public final SexView sexView;

  /**
   * Space views draw nothing but are still required ids, so removing one from the layout without
   * also removing its field makes bind throw.
   */
  @NonNull
  public final Space spaceHVisitorTop5;

  @NonNull
  public final Space spaceTopTitle;

  @NonNull
  public final Space spaceWVisitor4;

  @NonNull
  public final TextView stubEdit;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvFollowersNum;

  @NonNull
  public final TextView tvFollowersTip;

  @NonNull
  public final TextView tvFollowingsNum;

  @NonNull
  public final TextView tvFollowingsTip;

  @NonNull
  public final TextView tvGroupsNum;

  @NonNull
  public final TextView tvGroupsTip;

  @NonNull
  public final TextView tvGuildCenterName;

  @NonNull
  public final TextView tvMyNickname;

  /**
   * Typed as AppCompatTextView, as is tvUserTitle, so the view under this id must be that class or
   * a subclass, not merely a TextView.
   */
  @NonNull
  public final AppCompatTextView tvMyUid;

  @NonNull
  public final TextView tvMyUserLevel;

  @NonNull
  public final TextView tvNameMin;

  @NonNull
  public final TextView tvShareName;

  @NonNull
  public final AppCompatTextView tvUserTitle;

  @NonNull
  public final TextView tvVisitorNum;

  @NonNull
  public final TextView tvVisitorNumPlaceholder;

  @NonNull
  public final TextView tvVisitorTip;

  @NonNull
  public final TextView tvVisitorUnreadCount;

  @NonNull
  public final ConstraintLayout userFollowNum;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup, and only its
   * absence can make bind fail for it.
   */
  @NonNull
  public final View userFollowersLine;

  @NonNull
  public final ConstraintLayout userFollowersNum;

  @NonNull
  public final View userFollowingsLine;

  @NonNull
  public final ConstraintLayout userFollowingsNum;

  @NonNull
  public final ConstraintLayout userGroupsNum;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  @NonNull
  public final View userVisitorLine;

  @NonNull
  public final ConstraintLayout userVisitorNum;

  @NonNull
  public final ConstraintLayout viewTitleMask;

  @NonNull
  public final ConstraintLayout walletContainer;

  private FragmentMainMyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowRightIV,
      @NonNull ConstraintLayout bottomContainer, @NonNull ImageView btnProfileEdit,
      @NonNull ConstraintLayout clUserId, @NonNull TextView coinTipsTV,
      @NonNull TextView coinTitleTV, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout containerFeatures, @NonNull TextView diamondTV,
      @NonNull TextView diamondTitleTV, @NonNull RecyclerView funList, @NonNull AppCompatImageView idIV,
      @NonNull ImageView imgBrokerIcon, @NonNull ImageView imgCheckInIcon,
      @NonNull ImageView imgCoinIcon, @NonNull ImageView imgDiamondIcon,
      @NonNull ImageView imgGuildCenterIcon, @NonNull ImageView imgLevelTreasure,
      @NonNull ImageView imgLevelUser, @NonNull RoundRectImageView imgMyAvatar,
      @NonNull ImageView imgMyAvatarFrame, @NonNull ImageView imgMyUidCopy,
      @NonNull ImageView imgShareIcon, @NonNull ImageView imgTaskCenterIconOld,
      @NonNull ConstraintLayout itemBroker, @NonNull ConstraintLayout itemCheckIn,
      @NonNull ConstraintLayout itemGuildCenter, @NonNull ConstraintLayout itemShare,
      @NonNull ImageView itemTaskCenterAddIV, @NonNull ConstraintLayout itemTaskCenterOld,
      @NonNull ImageView itemTaskCenterRewardIV, @NonNull TextView itemTaskCenterRewardTV,
      @NonNull Group itemTaskRewardLayout, @NonNull RoundRectImageView ivAvatarMin,
      @NonNull ImageView ivBigImage, @NonNull ImageView ivMyTreasureLevel,
      @NonNull ImageView ivMyUserLevel, @NonNull ImageView ivMyVip,
      @NonNull AppCompatImageView ivSmallImage, @NonNull SVGAImageView mSVGAImage,
      @NonNull ConstraintLayout myCoinContainer, @NonNull ConstraintLayout myDiamondContainer,
      @NonNull ConstraintLayout myLevelTreasureContainer,
      @NonNull ConstraintLayout myLevelUserContainer, @NonNull NiceNumberView niceNumber,
      @NonNull ConstraintLayout profileMarksContainer, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout settingContainer, @NonNull ConstraintLayout settingContainerNew,
      @NonNull TextView settingDescTV, @NonNull SexView sexView, @NonNull Space spaceHVisitorTop5,
      @NonNull Space spaceTopTitle, @NonNull Space spaceWVisitor4, @NonNull TextView stubEdit,
      @NonNull ConstraintLayout topContainer, @NonNull TextView tvFollowersNum,
      @NonNull TextView tvFollowersTip, @NonNull TextView tvFollowingsNum,
      @NonNull TextView tvFollowingsTip, @NonNull TextView tvGroupsNum,
      @NonNull TextView tvGroupsTip, @NonNull TextView tvGuildCenterName,
      @NonNull TextView tvMyNickname, @NonNull AppCompatTextView tvMyUid,
      @NonNull TextView tvMyUserLevel, @NonNull TextView tvNameMin, @NonNull TextView tvShareName,
      @NonNull AppCompatTextView tvUserTitle, @NonNull TextView tvVisitorNum,
      @NonNull TextView tvVisitorNumPlaceholder, @NonNull TextView tvVisitorTip,
      @NonNull TextView tvVisitorUnreadCount, @NonNull ConstraintLayout userFollowNum,
      @NonNull View userFollowersLine, @NonNull ConstraintLayout userFollowersNum,
      @NonNull View userFollowingsLine, @NonNull ConstraintLayout userFollowingsNum,
      @NonNull ConstraintLayout userGroupsNum, @NonNull ConstraintLayout userInfoContainer,
      @NonNull View userVisitorLine, @NonNull ConstraintLayout userVisitorNum,
      @NonNull ConstraintLayout viewTitleMask, @NonNull ConstraintLayout walletContainer) {
    // These are plain stores with no checks, so the binding keeps the very view objects that live
    // in the tree.
    this.rootView = rootView;
    this.arrowRightIV = arrowRightIV;
    this.bottomContainer = bottomContainer;
    this.btnProfileEdit = btnProfileEdit;
    this.clUserId = clUserId;
    this.coinTipsTV = coinTipsTV;
    this.coinTitleTV = coinTitleTV;
    this.container = container;
    this.containerFeatures = containerFeatures;
    this.diamondTV = diamondTV;
    this.diamondTitleTV = diamondTitleTV;
    this.funList = funList;
    this.idIV = idIV;
    this.imgBrokerIcon = imgBrokerIcon;
    this.imgCheckInIcon = imgCheckInIcon;
    this.imgCoinIcon = imgCoinIcon;
    this.imgDiamondIcon = imgDiamondIcon;
    this.imgGuildCenterIcon = imgGuildCenterIcon;
    this.imgLevelTreasure = imgLevelTreasure;
    this.imgLevelUser = imgLevelUser;
    this.imgMyAvatar = imgMyAvatar;
    this.imgMyAvatarFrame = imgMyAvatarFrame;
    this.imgMyUidCopy = imgMyUidCopy;
    this.imgShareIcon = imgShareIcon;
    this.imgTaskCenterIconOld = imgTaskCenterIconOld;
    this.itemBroker = itemBroker;
    this.itemCheckIn = itemCheckIn;
    this.itemGuildCenter = itemGuildCenter;
    this.itemShare = itemShare;
    this.itemTaskCenterAddIV = itemTaskCenterAddIV;
    this.itemTaskCenterOld = itemTaskCenterOld;
    this.itemTaskCenterRewardIV = itemTaskCenterRewardIV;
    this.itemTaskCenterRewardTV = itemTaskCenterRewardTV;
    this.itemTaskRewardLayout = itemTaskRewardLayout;
    this.ivAvatarMin = ivAvatarMin;
    this.ivBigImage = ivBigImage;
    this.ivMyTreasureLevel = ivMyTreasureLevel;
    this.ivMyUserLevel = ivMyUserLevel;
    this.ivMyVip = ivMyVip;
    this.ivSmallImage = ivSmallImage;
    this.mSVGAImage = mSVGAImage;
    this.myCoinContainer = myCoinContainer;
    this.myDiamondContainer = myDiamondContainer;
    this.myLevelTreasureContainer = myLevelTreasureContainer;
    this.myLevelUserContainer = myLevelUserContainer;
    this.niceNumber = niceNumber;
    this.profileMarksContainer = profileMarksContainer;
    this.scrollView = scrollView;
    this.settingContainer = settingContainer;
    this.settingContainerNew = settingContainerNew;
    this.settingDescTV = settingDescTV;
    this.sexView = sexView;
    this.spaceHVisitorTop5 = spaceHVisitorTop5;
    this.spaceTopTitle = spaceTopTitle;
    this.spaceWVisitor4 = spaceWVisitor4;
    this.stubEdit = stubEdit;
    this.topContainer = topContainer;
    this.tvFollowersNum = tvFollowersNum;
    this.tvFollowersTip = tvFollowersTip;
    this.tvFollowingsNum = tvFollowingsNum;
    this.tvFollowingsTip = tvFollowingsTip;
    this.tvGroupsNum = tvGroupsNum;
    this.tvGroupsTip = tvGroupsTip;
    this.tvGuildCenterName = tvGuildCenterName;
    this.tvMyNickname = tvMyNickname;
    this.tvMyUid = tvMyUid;
    this.tvMyUserLevel = tvMyUserLevel;
    this.tvNameMin = tvNameMin;
    this.tvShareName = tvShareName;
    this.tvUserTitle = tvUserTitle;
    this.tvVisitorNum = tvVisitorNum;
    this.tvVisitorNumPlaceholder = tvVisitorNumPlaceholder;
    this.tvVisitorTip = tvVisitorTip;
    this.tvVisitorUnreadCount = tvVisitorUnreadCount;
    this.userFollowNum = userFollowNum;
    this.userFollowersLine = userFollowersLine;
    this.userFollowersNum = userFollowersNum;
    this.userFollowingsLine = userFollowingsLine;
    this.userFollowingsNum = userFollowingsNum;
    this.userGroupsNum = userGroupsNum;
    this.userInfoContainer = userInfoContainer;
    this.userVisitorLine = userVisitorLine;
    this.userVisitorNum = userVisitorNum;
    this.viewTitleMask = viewTitleMask;
    this.walletContainer = walletContainer;
  }

  /**
   * Satisfies ViewBinding by returning the root under its concrete ConstraintLayout type, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters of the layout's root element are not
   * resolved against any container; use the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the attach branch in the other overload is
    // never taken on this path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it directly;
   * when it is false, parent only supplies layout parameters to the inflater.
   */
  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so LayoutInflater returns
    // the layout's own root rather than the parent, and that root is what bind needs. The parent
    // still lends its layout parameters here.
    View root = inflater.inflate(R.layout.q7, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind, so if bind then throws, the new root is
      // left inside the parent.
      parent.addView(root);
    }
    // Any required id that is absent from the inflated tree surfaces here as the
    // NullPointerException built at the end of bind.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every required id, not only one produced by inflate, so it
   * can wrap a view inflated elsewhere. The root must be a ConstraintLayout because it is cast
   * below; any other type fails with ClassCastException rather than the missing-view message. Each
   * lookup is generic, so a child that has the right id but an incompatible class also fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentMainMyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // The id variable is set before each lookup, so at any break it still names the view just
    // searched for. Returning from inside the block is the only way out without an exception.
    missingId: {
      id = R.id.h2;
      // findChildViewById searches below rootView and skips rootView itself, so an id carried only
      // by the root would not be found by any of these lookups.
      ImageView arrowRightIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIV == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. For example, if arrowRightIV
      // is found but no child carries R.id.d4, id holds R.id.d4 at the break, the remaining
      // lookups never run, and only that one name is reported even if later ids are absent too.
      id = R.id.d4;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.L4;
      ImageView btnProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileEdit == null) {
        break missingId;
      }

      id = R.id.v8;
      ConstraintLayout clUserId = ViewBindings.findChildViewById(rootView, id);
      if (clUserId == null) {
        break missingId;
      }

      id = R.id.R8;
      TextView coinTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (coinTipsTV == null) {
        break missingId;
      }

      id = R.id.S8;
      TextView coinTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (coinTitleTV == null) {
        break missingId;
      }

      // No lookup here, because the child search would skip the root; the root is cast directly
      // instead. If the root is not a ConstraintLayout, this cast throws before the remaining
      // lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.U9;
      ConstraintLayout containerFeatures = ViewBindings.findChildViewById(rootView, id);
      if (containerFeatures == null) {
        break missingId;
      }

      id = R.id.Gb;
      TextView diamondTV = ViewBindings.findChildViewById(rootView, id);
      if (diamondTV == null) {
        break missingId;
      }

      id = R.id.Hb;
      TextView diamondTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (diamondTitleTV == null) {
        break missingId;
      }

      id = R.id.vf;
      RecyclerView funList = ViewBindings.findChildViewById(rootView, id);
      if (funList == null) {
        break missingId;
      }

      // Declared as AppCompatImageView, which is narrower than the ImageView used for most
      // entries, so the view under this id must be that class or a subclass.
      id = R.id.vj;
      AppCompatImageView idIV = ViewBindings.findChildViewById(rootView, id);
      if (idIV == null) {
        break missingId;
      }

      id = R.id.ck;
      ImageView imgBrokerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBrokerIcon == null) {
        break missingId;
      }

      id = R.id.hk;
      ImageView imgCheckInIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckInIcon == null) {
        break missingId;
      }

      id = R.id.nk;
      ImageView imgCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinIcon == null) {
        break missingId;
      }

      id = R.id.uk;
      ImageView imgDiamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDiamondIcon == null) {
        break missingId;
      }

      id = R.id.Kk;
      ImageView imgGuildCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGuildCenterIcon == null) {
        break missingId;
      }

      id = R.id.Qk;
      ImageView imgLevelTreasure = ViewBindings.findChildViewById(rootView, id);
      if (imgLevelTreasure == null) {
        break missingId;
      }

      id = R.id.Rk;
      ImageView imgLevelUser = ViewBindings.findChildViewById(rootView, id);
      if (imgLevelUser == null) {
        break missingId;
      }

      // RoundRectImageView is the app's own widget type, and the view under this id must be that
      // class or a subclass of it.
      id = R.id.Zk;
      RoundRectImageView imgMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgMyAvatar == null) {
        break missingId;
      }

      id = R.id.al;
      ImageView imgMyAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgMyAvatarFrame == null) {
        break missingId;
      }

      id = R.id.bl;
      ImageView imgMyUidCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgMyUidCopy == null) {
        break missingId;
      }

      id = R.id.yl;
      ImageView imgShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgShareIcon == null) {
        break missingId;
      }

      id = R.id.Fl;
      ImageView imgTaskCenterIconOld = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskCenterIconOld == null) {
        break missingId;
      }

      id = R.id.on;
      ConstraintLayout itemBroker = ViewBindings.findChildViewById(rootView, id);
      if (itemBroker == null) {
        break missingId;
      }

      id = R.id.qn;
      ConstraintLayout itemCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckIn == null) {
        break missingId;
      }

      id = R.id.un;
      ConstraintLayout itemGuildCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemGuildCenter == null) {
        break missingId;
      }

      id = R.id.An;
      ConstraintLayout itemShare = ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.fn;
      ImageView itemTaskCenterAddIV = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskCenterAddIV == null) {
        break missingId;
      }

      id = R.id.Dn;
      ConstraintLayout itemTaskCenterOld = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskCenterOld == null) {
        break missingId;
      }

      id = R.id.gn;
      ImageView itemTaskCenterRewardIV = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskCenterRewardIV == null) {
        break missingId;
      }

      id = R.id.hn;
      TextView itemTaskCenterRewardTV = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskCenterRewardTV == null) {
        break missingId;
      }

      // Group extends View through ConstraintHelper, which is why the generic lookup accepts it
      // like any other entry.
      id = R.id.in;
      Group itemTaskRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskRewardLayout == null) {
        break missingId;
      }

      id = R.id.Ao;
      RoundRectImageView ivAvatarMin = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMin == null) {
        break missingId;
      }

      id = R.id.No;
      ImageView ivBigImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImage == null) {
        break missingId;
      }

      id = R.id.zs;
      ImageView ivMyTreasureLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivMyTreasureLevel == null) {
        break missingId;
      }

      id = R.id.As;
      ImageView ivMyUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivMyUserLevel == null) {
        break missingId;
      }

      id = R.id.Bs;
      ImageView ivMyVip = ViewBindings.findChildViewById(rootView, id);
      if (ivMyVip == null) {
        break missingId;
      }

      id = R.id.Su;
      AppCompatImageView ivSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallImage == null) {
        break missingId;
      }

      id = R.id.Xx;
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      id = R.id.lA;
      ConstraintLayout myCoinContainer = ViewBindings.findChildViewById(rootView, id);
      if (myCoinContainer == null) {
        break missingId;
      }

      id = R.id.mA;
      ConstraintLayout myDiamondContainer = ViewBindings.findChildViewById(rootView, id);
      if (myDiamondContainer == null) {
        break missingId;
      }

      id = R.id.nA;
      ConstraintLayout myLevelTreasureContainer = ViewBindings.findChildViewById(rootView, id);
      if (myLevelTreasureContainer == null) {
        break missingId;
      }

      id = R.id.oA;
      ConstraintLayout myLevelUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (myLevelUserContainer == null) {
        break missingId;
      }

      // As with every entry, this lookup only finds the view; nothing in the binding sets its
      // content.
      id = R.id.OA;
      NiceNumberView niceNumber = ViewBindings.findChildViewById(rootView, id);
      if (niceNumber == null) {
        break missingId;
      }

      id = R.id.KD;
      ConstraintLayout profileMarksContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileMarksContainer == null) {
        break missingId;
      }

      id = R.id.NH;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.dJ;
      ConstraintLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.eJ;
      ConstraintLayout settingContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (settingContainerNew == null) {
        break missingId;
      }

      id = R.id.cJ;
      TextView settingDescTV = ViewBindings.findChildViewById(rootView, id);
      if (settingDescTV == null) {
        break missingId;
      }

      id = R.id.iJ;
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.NK;
      Space spaceHVisitorTop5 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHVisitorTop5 == null) {
        break missingId;
      }

      id = R.id.rL;
      Space spaceTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopTitle == null) {
        break missingId;
      }

      id = R.id.tL;
      Space spaceWVisitor4 = ViewBindings.findChildViewById(rootView, id);
      if (spaceWVisitor4 == null) {
        break missingId;
      }

      id = R.id.nM;
      TextView stubEdit = ViewBindings.findChildViewById(rootView, id);
      if (stubEdit == null) {
        break missingId;
      }

      id = R.id.XO;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.PS;
      TextView tvFollowersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersNum == null) {
        break missingId;
      }

      id = R.id.QS;
      TextView tvFollowersTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersTip == null) {
        break missingId;
      }

      id = R.id.RS;
      TextView tvFollowingsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingsNum == null) {
        break missingId;
      }

      id = R.id.SS;
      TextView tvFollowingsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingsTip == null) {
        break missingId;
      }

      id = R.id.ET;
      TextView tvGroupsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupsNum == null) {
        break missingId;
      }

      id = R.id.FT;
      TextView tvGroupsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupsTip == null) {
        break missingId;
      }

      id = R.id.GT;
      TextView tvGuildCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuildCenterName == null) {
        break missingId;
      }

      id = R.id.sV;
      TextView tvMyNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMyNickname == null) {
        break missingId;
      }

      id = R.id.tV;
      AppCompatTextView tvMyUid = ViewBindings.findChildViewById(rootView, id);
      if (tvMyUid == null) {
        break missingId;
      }

      id = R.id.uV;
      TextView tvMyUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyUserLevel == null) {
        break missingId;
      }

      id = R.id.xV;
      TextView tvNameMin = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMin == null) {
        break missingId;
      }

      id = R.id.eY;
      TextView tvShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareName == null) {
        break missingId;
      }

      id = R.id.QZ;
      AppCompatTextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      id = R.id.ZZ;
      TextView tvVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNum == null) {
        break missingId;
      }

      id = R.id.a00;
      TextView tvVisitorNumPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorNumPlaceholder == null) {
        break missingId;
      }

      id = R.id.b00;
      TextView tvVisitorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorTip == null) {
        break missingId;
      }

      id = R.id.c00;
      TextView tvVisitorUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorUnreadCount == null) {
        break missingId;
      }

      id = R.id.J00;
      ConstraintLayout userFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (userFollowNum == null) {
        break missingId;
      }

      // The three separator lines for followers, followings and visitors are the only entries
      // looked up as plain View.
      id = R.id.K00;
      View userFollowersLine = ViewBindings.findChildViewById(rootView, id);
      if (userFollowersLine == null) {
        break missingId;
      }

      id = R.id.L00;
      ConstraintLayout userFollowersNum = ViewBindings.findChildViewById(rootView, id);
      if (userFollowersNum == null) {
        break missingId;
      }

      id = R.id.M00;
      View userFollowingsLine = ViewBindings.findChildViewById(rootView, id);
      if (userFollowingsLine == null) {
        break missingId;
      }

      id = R.id.N00;
      ConstraintLayout userFollowingsNum = ViewBindings.findChildViewById(rootView, id);
      if (userFollowingsNum == null) {
        break missingId;
      }

      id = R.id.O00;
      ConstraintLayout userGroupsNum = ViewBindings.findChildViewById(rootView, id);
      if (userGroupsNum == null) {
        break missingId;
      }

      id = R.id.P00;
      ConstraintLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.U00;
      View userVisitorLine = ViewBindings.findChildViewById(rootView, id);
      if (userVisitorLine == null) {
        break missingId;
      }

      id = R.id.V00;
      ConstraintLayout userVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (userVisitorNum == null) {
        break missingId;
      }

      id = R.id.w40;
      ConstraintLayout viewTitleMask = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleMask == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means every required view was found and the
      // return below receives no null argument.
      id = R.id.R40;
      ConstraintLayout walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through the earlier cast, as container, so both
      // fields hold one object. Argument order must match the constructor's parameter order
      // exactly; because many neighbouring parameters share a type, a swap would still compile and
      // silently bind the wrong view.
      return new FragmentMainMyBinding((ConstraintLayout) rootView, arrowRightIV, bottomContainer,
          btnProfileEdit, clUserId, coinTipsTV, coinTitleTV, container, containerFeatures,
          diamondTV, diamondTitleTV, funList, idIV, imgBrokerIcon, imgCheckInIcon, imgCoinIcon,
          imgDiamondIcon, imgGuildCenterIcon, imgLevelTreasure, imgLevelUser, imgMyAvatar,
          imgMyAvatarFrame, imgMyUidCopy, imgShareIcon, imgTaskCenterIconOld, itemBroker,
          itemCheckIn, itemGuildCenter, itemShare, itemTaskCenterAddIV, itemTaskCenterOld,
          itemTaskCenterRewardIV, itemTaskCenterRewardTV, itemTaskRewardLayout, ivAvatarMin,
          ivBigImage, ivMyTreasureLevel, ivMyUserLevel, ivMyVip, ivSmallImage, mSVGAImage,
          myCoinContainer, myDiamondContainer, myLevelTreasureContainer, myLevelUserContainer,
          niceNumber, profileMarksContainer, scrollView, settingContainer, settingContainerNew,
          settingDescTV, sexView, spaceHVisitorTop5, spaceTopTitle, spaceWVisitor4, stubEdit,
          topContainer, tvFollowersNum, tvFollowersTip, tvFollowingsNum, tvFollowingsTip,
          tvGroupsNum, tvGroupsTip, tvGuildCenterName, tvMyNickname, tvMyUid, tvMyUserLevel,
          tvNameMin, tvShareName, tvUserTitle, tvVisitorNum, tvVisitorNumPlaceholder, tvVisitorTip,
          tvVisitorUnreadCount, userFollowNum, userFollowersLine, userFollowersNum,
          userFollowingsLine, userFollowingsNum, userGroupsNum, userInfoContainer, userVisitorLine,
          userVisitorNum, viewTitleMask, walletContainer);
    }
    // This point is reached only through a break, with id naming the first absent view.
    // getResourceName turns that id into the package:type/entry form, so the message shows a
    // resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind never hand a caller a partial
    // binding; a caller that can tolerate a missing view has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
