/*
 * Turns the video-call layout into one object that holds a typed reference to each named child
 * view, so calling code reaches views through fields instead of repeated id lookups. Control
 * always runs inflate, then bind, then the private constructor; bind is also public for a view
 * tree that is already inflated. bind resolves every required child under the root in a fixed
 * order and fills a nested binding for the included user-info section. If any required child is
 * missing, no object is built and a NullPointerException names the first missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.DynamicPbView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

/**
 * Immutable holder of view references: every field is final and set once in the private
 * constructor, so the only way to get an instance is through bind or the inflate methods. Keeping
 * an instance alive keeps the whole inflated view tree alive with it.
 */
public final class ActivityVideoCallBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as clVideoRoot, because
   * bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
   * references and draws nothing itself; the other three Barrier fields below work the same way.
   */
  @NonNull
  public final Barrier barrierAction;

  @NonNull
  public final Barrier barrierCameraEnd;

  @NonNull
  public final Barrier barrierCameraStart;

  @NonNull
  public final Barrier barrierUserInfo;

  @NonNull
  public final RoundRectFrameLayout callingCard;

  @NonNull
  public final SexView callingUserSex;

  @NonNull
  public final ConstraintLayout clChargeDescriptionContent;

  @NonNull
  public final ConstraintLayout clInsufficientBalance;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * Holds the root view itself rather than a child, so it and getRoot always return the same
   * reference.
   */
  @NonNull
  public final ConstraintLayout clVideoRoot;

  @NonNull
  public final RoundRectFrameLayout flLocalFace;

  @NonNull
  public final RoundRectFrameLayout flRemoteFace;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references,
   * and the Group can reapply it on layout, so a member's own visibility may be overridden. The
   * other Group fields below follow the same rule.
   */
  @NonNull
  public final Group groupAudioCalling;

  @NonNull
  public final Group groupCall;

  @NonNull
  public final Group groupCalling;

  @NonNull
  public final Group groupReceiveBt;

  /**
   * A Guideline is an invisible anchor line that other constraints attach to; it takes up no drawn
   * space.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideTop;

  /**
   * Binding for the included user-info layout, built by LayoutVideoCallUserInfoBinding.bind on the
   * included root view, so its children are reached through this object rather than through fields
   * here.
   */
  @NonNull
  public final LayoutVideoCallUserInfoBinding includeUserInfo;

  @NonNull
  public final AppCompatImageView ivAudioCallingClose;

  @NonNull
  public final AppCompatImageView ivAudioCallingGift;

  @NonNull
  public final AppCompatImageView ivAudioCallingLocation;

  @NonNull
  public final AppCompatImageView ivAudioCallingRemoteIcon;

  @NonNull
  public final AppCompatImageView ivAudioCallingReport;

  @NonNull
  public final AppCompatImageView ivAudioCallingSound;

  @NonNull
  public final RoundRectImageView ivAudioCallingUserIcon;

  @NonNull
  public final AppCompatImageView ivAudioCallingVerification;

  @NonNull
  public final AppCompatImageView ivCallCancel;

  @NonNull
  public final AppCompatImageView ivCallingAddFollow;

  @NonNull
  public final AppCompatImageView ivCallingCamera;

  @NonNull
  public final AppCompatImageView ivCallingClose;

  @NonNull
  public final AppCompatImageView ivCallingGift;

  @NonNull
  public final AppCompatImageView ivCallingLocation;

  @NonNull
  public final AppCompatImageView ivCallingReport;

  @NonNull
  public final AppCompatImageView ivCallingSound;

  @NonNull
  public final RoundRectImageView ivCallingUserIcon;

  @NonNull
  public final AppCompatImageView ivCallingVerification;

  @NonNull
  public final AppCompatImageView ivCallingVideo;

  @NonNull
  public final AppCompatImageView ivDescriptionArrow;

  @NonNull
  public final AppCompatImageView ivNoCoin;

  @NonNull
  public final AppCompatImageView ivReceiveAnswer;

  @NonNull
  public final AppCompatImageView ivReceiveHangUp;

  @NonNull
  public final AppCompatImageView ivUserBigIcon;

  @NonNull
  public final RoundRectImageView ivUserIcon;

  @NonNull
  public final AppCompatImageView ivUserSmallIcon;

  @NonNull
  public final AppCompatImageView ivVerification;

  @NonNull
  public final DynamicPbView pbDisableHangUp;

  @NonNull
  public final TextView socketLogTV;

  /**
   * Plain android.widget.Space, which only takes up room in the layout and draws nothing.
   */
  @NonNull
  public final Space spaceCamera10;

  @NonNull
  public final Space spaceEnd16;

  /**
   * Typed as the androidx legacy Space, a different class from android.widget.Space used by the
   * two fields above; the element in the layout must be of this class or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final androidx.legacy.widget.Space spaceEnd8;

  @NonNull
  public final AppCompatTextView tvAudioCallingGiftText;

  @NonNull
  public final AppCompatTextView tvAudioCallingLocation;

  @NonNull
  public final AppCompatTextView tvAudioCallingSoundText;

  @NonNull
  public final AppCompatTextView tvAudioCallingTime;

  @NonNull
  public final AppCompatTextView tvAudioCallingUserName;

  @NonNull
  public final AppCompatTextView tvAudioChargeAfter;

  @NonNull
  public final AppCompatTextView tvCallingCameraText;

  @NonNull
  public final AppCompatTextView tvCallingGiftText;

  @NonNull
  public final AppCompatTextView tvCallingLocation;

  @NonNull
  public final AppCompatTextView tvCallingSoundText;

  @NonNull
  public final AppCompatTextView tvCallingTime;

  @NonNull
  public final AppCompatTextView tvCallingTopUpIng;

  @NonNull
  public final AppCompatTextView tvCallingUserName;

  @NonNull
  public final AppCompatTextView tvCallingVideoText;

  @NonNull
  public final AppCompatTextView tvChargeAfter;

  @NonNull
  public final AppCompatTextView tvChargeDescription;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final AppCompatTextView tvNetPoor;

  @NonNull
  public final AppCompatTextView tvNoCoinCountDown;

  @NonNull
  public final AppCompatTextView tvNoCoinCountDownMsg;

  @NonNull
  public final AppCompatTextView tvNoCoinMsg;

  @NonNull
  public final AppCompatTextView tvNoRecordTips;

  @NonNull
  public final TextView tvTopUp;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvWaitResponse;

  /**
   * Typed as ViewFlipper, which shows one of its children at a time, so the layout element with
   * this id must be a ViewFlipper or a subclass of it.
   */
  @NonNull
  public final ViewFlipper tvWaitResponseFlipper;

  @NonNull
  public final SexView userAudioCallingSex;

  @NonNull
  public final SexView userSex;

  @NonNull
  public final View vAudioBg;

  @NonNull
  public final View vAudioMask;

  @NonNull
  public final View vCallingBottomShadow;

  @NonNull
  public final View vCallingTopShadow;

  @NonNull
  public final View vDisableHangUp;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vMaskCallingHideVideo;

  @NonNull
  public final View vRootClick;

  @NonNull
  public final View vSmallMask;

  @NonNull
  public final View vTitleBarHeight;

  /**
   * Private, so instances come only from bind; it stores each argument as given and does no checks
   * of its own, relying on bind having rejected missing views first.
   */
  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAction, @NonNull Barrier barrierCameraEnd,
      @NonNull Barrier barrierCameraStart, @NonNull Barrier barrierUserInfo,
      @NonNull RoundRectFrameLayout callingCard, @NonNull SexView callingUserSex,
      @NonNull ConstraintLayout clChargeDescriptionContent,
      @NonNull ConstraintLayout clInsufficientBalance, @NonNull ConstraintLayout clUserInfo,
      @NonNull ConstraintLayout clVideoRoot, @NonNull RoundRectFrameLayout flLocalFace,
      @NonNull RoundRectFrameLayout flRemoteFace, @NonNull Group groupAudioCalling,
      @NonNull Group groupCall, @NonNull Group groupCalling, @NonNull Group groupReceiveBt,
      @NonNull Guideline guideBottom, @NonNull Guideline guideTop,
      @NonNull LayoutVideoCallUserInfoBinding includeUserInfo,
      @NonNull AppCompatImageView ivAudioCallingClose,
      @NonNull AppCompatImageView ivAudioCallingGift,
      @NonNull AppCompatImageView ivAudioCallingLocation,
      @NonNull AppCompatImageView ivAudioCallingRemoteIcon,
      @NonNull AppCompatImageView ivAudioCallingReport,
      @NonNull AppCompatImageView ivAudioCallingSound,
      @NonNull RoundRectImageView ivAudioCallingUserIcon,
      @NonNull AppCompatImageView ivAudioCallingVerification,
      @NonNull AppCompatImageView ivCallCancel, @NonNull AppCompatImageView ivCallingAddFollow,
      @NonNull AppCompatImageView ivCallingCamera, @NonNull AppCompatImageView ivCallingClose,
      @NonNull AppCompatImageView ivCallingGift, @NonNull AppCompatImageView ivCallingLocation,
      @NonNull AppCompatImageView ivCallingReport, @NonNull AppCompatImageView ivCallingSound,
      @NonNull RoundRectImageView ivCallingUserIcon,
      @NonNull AppCompatImageView ivCallingVerification,
      @NonNull AppCompatImageView ivCallingVideo, @NonNull AppCompatImageView ivDescriptionArrow,
      @NonNull AppCompatImageView ivNoCoin, @NonNull AppCompatImageView ivReceiveAnswer,
      @NonNull AppCompatImageView ivReceiveHangUp, @NonNull AppCompatImageView ivUserBigIcon,
      @NonNull RoundRectImageView ivUserIcon, @NonNull AppCompatImageView ivUserSmallIcon,
      @NonNull AppCompatImageView ivVerification, @NonNull DynamicPbView pbDisableHangUp,
      @NonNull TextView socketLogTV, @NonNull Space spaceCamera10, @NonNull Space spaceEnd16,
      @NonNull androidx.legacy.widget.Space spaceEnd8,
      @NonNull AppCompatTextView tvAudioCallingGiftText,
      @NonNull AppCompatTextView tvAudioCallingLocation,
      @NonNull AppCompatTextView tvAudioCallingSoundText,
      @NonNull AppCompatTextView tvAudioCallingTime,
      @NonNull AppCompatTextView tvAudioCallingUserName,
      @NonNull AppCompatTextView tvAudioChargeAfter,
      @NonNull AppCompatTextView tvCallingCameraText, @NonNull AppCompatTextView tvCallingGiftText,
      @NonNull AppCompatTextView tvCallingLocation, @NonNull AppCompatTextView tvCallingSoundText,
      @NonNull AppCompatTextView tvCallingTime, @NonNull AppCompatTextView tvCallingTopUpIng,
      @NonNull AppCompatTextView tvCallingUserName, @NonNull AppCompatTextView tvCallingVideoText,
      @NonNull AppCompatTextView tvChargeAfter, @NonNull AppCompatTextView tvChargeDescription,
      @NonNull TextView tvLocation, @NonNull AppCompatTextView tvNetPoor,
      @NonNull AppCompatTextView tvNoCoinCountDown,
      @NonNull AppCompatTextView tvNoCoinCountDownMsg, @NonNull AppCompatTextView tvNoCoinMsg,
      @NonNull AppCompatTextView tvNoRecordTips, @NonNull TextView tvTopUp,
      @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvWaitResponse,
      @NonNull ViewFlipper tvWaitResponseFlipper, @NonNull SexView userAudioCallingSex,
      @NonNull SexView userSex, @NonNull View vAudioBg, @NonNull View vAudioMask,
      @NonNull View vCallingBottomShadow, @NonNull View vCallingTopShadow,
      @NonNull View vDisableHangUp, @NonNull View vMask, @NonNull View vMaskCallingHideVideo,
      @NonNull View vRootClick, @NonNull View vSmallMask, @NonNull View vTitleBarHeight) {
    // Parameter order here must match the argument order in bind exactly; many parameters share a
    // type, so swapping two of them still compiles but binds the wrong views.
    this.rootView = rootView;
    this.barrierAction = barrierAction;
    this.barrierCameraEnd = barrierCameraEnd;
    this.barrierCameraStart = barrierCameraStart;
    this.barrierUserInfo = barrierUserInfo;
    this.callingCard = callingCard;
    this.callingUserSex = callingUserSex;
    this.clChargeDescriptionContent = clChargeDescriptionContent;
    this.clInsufficientBalance = clInsufficientBalance;
    this.clUserInfo = clUserInfo;
    this.clVideoRoot = clVideoRoot;
    this.flLocalFace = flLocalFace;
    this.flRemoteFace = flRemoteFace;
    this.groupAudioCalling = groupAudioCalling;
    this.groupCall = groupCall;
    this.groupCalling = groupCalling;
    this.groupReceiveBt = groupReceiveBt;
    this.guideBottom = guideBottom;
    this.guideTop = guideTop;
    this.includeUserInfo = includeUserInfo;
    this.ivAudioCallingClose = ivAudioCallingClose;
    this.ivAudioCallingGift = ivAudioCallingGift;
    this.ivAudioCallingLocation = ivAudioCallingLocation;
    this.ivAudioCallingRemoteIcon = ivAudioCallingRemoteIcon;
    this.ivAudioCallingReport = ivAudioCallingReport;
    this.ivAudioCallingSound = ivAudioCallingSound;
    this.ivAudioCallingUserIcon = ivAudioCallingUserIcon;
    this.ivAudioCallingVerification = ivAudioCallingVerification;
    this.ivCallCancel = ivCallCancel;
    this.ivCallingAddFollow = ivCallingAddFollow;
    this.ivCallingCamera = ivCallingCamera;
    this.ivCallingClose = ivCallingClose;
    this.ivCallingGift = ivCallingGift;
    this.ivCallingLocation = ivCallingLocation;
    this.ivCallingReport = ivCallingReport;
    this.ivCallingSound = ivCallingSound;
    this.ivCallingUserIcon = ivCallingUserIcon;
    this.ivCallingVerification = ivCallingVerification;
    this.ivCallingVideo = ivCallingVideo;
    this.ivDescriptionArrow = ivDescriptionArrow;
    this.ivNoCoin = ivNoCoin;
    this.ivReceiveAnswer = ivReceiveAnswer;
    this.ivReceiveHangUp = ivReceiveHangUp;
    this.ivUserBigIcon = ivUserBigIcon;
    this.ivUserIcon = ivUserIcon;
    this.ivUserSmallIcon = ivUserSmallIcon;
    this.ivVerification = ivVerification;
    this.pbDisableHangUp = pbDisableHangUp;
    this.socketLogTV = socketLogTV;
    this.spaceCamera10 = spaceCamera10;
    this.spaceEnd16 = spaceEnd16;
    this.spaceEnd8 = spaceEnd8;
    this.tvAudioCallingGiftText = tvAudioCallingGiftText;
    this.tvAudioCallingLocation = tvAudioCallingLocation;
    this.tvAudioCallingSoundText = tvAudioCallingSoundText;
    this.tvAudioCallingTime = tvAudioCallingTime;
    this.tvAudioCallingUserName = tvAudioCallingUserName;
    this.tvAudioChargeAfter = tvAudioChargeAfter;
    this.tvCallingCameraText = tvCallingCameraText;
    this.tvCallingGiftText = tvCallingGiftText;
    this.tvCallingLocation = tvCallingLocation;
    this.tvCallingSoundText = tvCallingSoundText;
    this.tvCallingTime = tvCallingTime;
    this.tvCallingTopUpIng = tvCallingTopUpIng;
    this.tvCallingUserName = tvCallingUserName;
    this.tvCallingVideoText = tvCallingVideoText;
    this.tvChargeAfter = tvChargeAfter;
    this.tvChargeDescription = tvChargeDescription;
    this.tvLocation = tvLocation;
    this.tvNetPoor = tvNetPoor;
    this.tvNoCoinCountDown = tvNoCoinCountDown;
    this.tvNoCoinCountDownMsg = tvNoCoinCountDownMsg;
    this.tvNoCoinMsg = tvNoCoinMsg;
    this.tvNoRecordTips = tvNoRecordTips;
    this.tvTopUp = tvTopUp;
    this.tvUserName = tvUserName;
    this.tvWaitResponse = tvWaitResponse;
    this.tvWaitResponseFlipper = tvWaitResponseFlipper;
    this.userAudioCallingSex = userAudioCallingSex;
    this.userSex = userSex;
    this.vAudioBg = vAudioBg;
    this.vAudioMask = vAudioMask;
    this.vCallingBottomShadow = vCallingBottomShadow;
    this.vCallingTopShadow = vCallingTopShadow;
    this.vDisableHangUp = vDisableHangUp;
    this.vMask = vMask;
    this.vMaskCallingHideVideo = vMaskCallingHideVideo;
    this.vRootClick = vRootClick;
    this.vSmallMask = vSmallMask;
    this.vTitleBarHeight = vTitleBarHeight;
  }

  /**
   * Returns the view that was handed to bind, which is the view the hosting code attaches or sets
   * as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not turned into layout
   * params until something later adds the view to a container.
   */
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the addView call below
   * dereferences it; with a null parent and false, it behaves like the one-argument form.
   */
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested, yet still passes
    // parent so LayoutInflater can build layout params of the parent's type for the new root.
    View root = inflater.inflate(R.layout.N0, parent, false);
    if (attachToParent) {
      // addView places the new root after any existing children, using the layout params made
      // during inflation.
      parent.addView(root);
    }
    // bind runs after the attach, so if bind throws on a missing view, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and returns a populated binding, or throws when
   * one is absent; rootView must be a ConstraintLayout, because it is cast to that type further
   * down.
   */
  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends the lookup
    // and its id is reported in the exception below.
    int id;
    // Each break leaves this labeled block and skips the return at its end, so control reaches the
    // code after the block only when a lookup has failed.
    missingId: {
      // id is set before each lookup and never after it, so at any break it still holds the id of
      // the view that was not found.
      id = R.id.J2;
      // findChildViewById searches the descendants of rootView but not rootView itself. The result
      // type comes from the assignment, so a view that exists with the right id but the wrong
      // class throws ClassCastException here instead of taking the missing-id path.
      Barrier barrierAction = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, so with several views missing only the first is reported; for
      // example, if both barrierAction and vTitleBarHeight are absent, the message names only
      // R.id.J2.
      if (barrierAction == null) {
        break missingId;
      }

      id = R.id.M2;
      Barrier barrierCameraEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierCameraEnd == null) {
        break missingId;
      }

      id = R.id.N2;
      Barrier barrierCameraStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierCameraStart == null) {
        break missingId;
      }

      id = R.id.a3;
      Barrier barrierUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierUserInfo == null) {
        break missingId;
      }

      id = R.id.j5;
      RoundRectFrameLayout callingCard = ViewBindings.findChildViewById(rootView, id);
      if (callingCard == null) {
        break missingId;
      }

      id = R.id.k5;
      SexView callingUserSex = ViewBindings.findChildViewById(rootView, id);
      if (callingUserSex == null) {
        break missingId;
      }

      id = R.id.U6;
      ConstraintLayout clChargeDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (clChargeDescriptionContent == null) {
        break missingId;
      }

      id = R.id.s7;
      ConstraintLayout clInsufficientBalance = ViewBindings.findChildViewById(rootView, id);
      if (clInsufficientBalance == null) {
        break missingId;
      }

      id = R.id.w8;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never returns rootView
      // itself; id is not updated here, as this step cannot take the missing-id path.
      ConstraintLayout clVideoRoot = (ConstraintLayout) rootView;

      id = R.id.Ce;
      RoundRectFrameLayout flLocalFace = ViewBindings.findChildViewById(rootView, id);
      if (flLocalFace == null) {
        break missingId;
      }

      id = R.id.Ee;
      RoundRectFrameLayout flRemoteFace = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteFace == null) {
        break missingId;
      }

      id = R.id.gh;
      Group groupAudioCalling = ViewBindings.findChildViewById(rootView, id);
      if (groupAudioCalling == null) {
        break missingId;
      }

      id = R.id.jh;
      Group groupCall = ViewBindings.findChildViewById(rootView, id);
      if (groupCall == null) {
        break missingId;
      }

      id = R.id.kh;
      Group groupCalling = ViewBindings.findChildViewById(rootView, id);
      if (groupCalling == null) {
        break missingId;
      }

      id = R.id.mi;
      Group groupReceiveBt = ViewBindings.findChildViewById(rootView, id);
      if (groupReceiveBt == null) {
        break missingId;
      }

      id = R.id.Ki;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.Mi;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.rm;
      // The include is fetched as a plain View, because only its root is needed to hand to the
      // nested binding below.
      View includeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeUserInfo == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for a child missing inside the
      // include; that exception leaves this method unchanged, and its message names the inner id,
      // not one from this layout.
      LayoutVideoCallUserInfoBinding binding_includeUserInfo = LayoutVideoCallUserInfoBinding.bind(includeUserInfo);

      // Later lookups search from rootView again, and since the search goes through all
      // descendants, a matching id inside the included layout would also be found; when an id
      // appears more than once, the first match in search order wins.
      id = R.id.mo;
      AppCompatImageView ivAudioCallingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCallingClose == null) {
        break missingId;
      }

      id = R.id.no;
      AppCompatImageView ivAudioCallingGift = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCallingGift == null) {
        break missingId;
      }

      id = R.id.oo;
      AppCompatImageView ivAudioCallingLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCallingLocation == null) {
        break missingId;
      }

      id = R.id.po;
      AppCompatImageView ivAudioCallingRemoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCallingRemoteIcon == null) {
        break missingId;
      }

      id = R.id.qo;
      AppCompatImageView ivAudioCallingReport = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCallingReport == null) {
        break missingId;
      }

      id = R.id.ro;
      AppCompatImageView ivAudioCallingSound = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCallingSound == null) {
        break missingId;
      }

      id = R.id.so;
      RoundRectImageView ivAudioCallingUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCallingUserIcon == null) {
        break missingId;
      }

      id = R.id.to;
      AppCompatImageView ivAudioCallingVerification = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCallingVerification == null) {
        break missingId;
      }

      id = R.id.Yo;
      AppCompatImageView ivCallCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCallCancel == null) {
        break missingId;
      }

      id = R.id.ap;
      AppCompatImageView ivCallingAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingAddFollow == null) {
        break missingId;
      }

      id = R.id.bp;
      AppCompatImageView ivCallingCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingCamera == null) {
        break missingId;
      }

      id = R.id.cp;
      AppCompatImageView ivCallingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingClose == null) {
        break missingId;
      }

      id = R.id.dp;
      AppCompatImageView ivCallingGift = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingGift == null) {
        break missingId;
      }

      id = R.id.ep;
      AppCompatImageView ivCallingLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingLocation == null) {
        break missingId;
      }

      id = R.id.fp;
      AppCompatImageView ivCallingReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingReport == null) {
        break missingId;
      }

      id = R.id.gp;
      AppCompatImageView ivCallingSound = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingSound == null) {
        break missingId;
      }

      id = R.id.hp;
      RoundRectImageView ivCallingUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingUserIcon == null) {
        break missingId;
      }

      id = R.id.ip;
      AppCompatImageView ivCallingVerification = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingVerification == null) {
        break missingId;
      }

      id = R.id.jp;
      AppCompatImageView ivCallingVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCallingVideo == null) {
        break missingId;
      }

      id = R.id.eq;
      AppCompatImageView ivDescriptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionArrow == null) {
        break missingId;
      }

      id = R.id.Is;
      AppCompatImageView ivNoCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCoin == null) {
        break missingId;
      }

      id = R.id.Ot;
      AppCompatImageView ivReceiveAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveAnswer == null) {
        break missingId;
      }

      id = R.id.Pt;
      AppCompatImageView ivReceiveHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveHangUp == null) {
        break missingId;
      }

      id = R.id.Bv;
      AppCompatImageView ivUserBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBigIcon == null) {
        break missingId;
      }

      id = R.id.Cv;
      RoundRectImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.Dv;
      AppCompatImageView ivUserSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSmallIcon == null) {
        break missingId;
      }

      id = R.id.Fv;
      AppCompatImageView ivVerification = ViewBindings.findChildViewById(rootView, id);
      if (ivVerification == null) {
        break missingId;
      }

      id = R.id.EC;
      // Typed as DynamicPbView, so the layout element with this id must be that class or a
      // subclass of it, or the cast fails.
      DynamicPbView pbDisableHangUp = ViewBindings.findChildViewById(rootView, id);
      if (pbDisableHangUp == null) {
        break missingId;
      }

      id = R.id.RJ;
      TextView socketLogTV = ViewBindings.findChildViewById(rootView, id);
      if (socketLogTV == null) {
        break missingId;
      }

      id = R.id.oK;
      Space spaceCamera10 = ViewBindings.findChildViewById(rootView, id);
      if (spaceCamera10 == null) {
        break missingId;
      }

      id = R.id.DK;
      Space spaceEnd16 = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd16 == null) {
        break missingId;
      }

      id = R.id.GK;
      // The explicit package name is needed here because android.widget.Space is already imported
      // under the short name Space.
      androidx.legacy.widget.Space spaceEnd8 = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd8 == null) {
        break missingId;
      }

      id = R.id.vQ;
      AppCompatTextView tvAudioCallingGiftText = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCallingGiftText == null) {
        break missingId;
      }

      id = R.id.wQ;
      AppCompatTextView tvAudioCallingLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCallingLocation == null) {
        break missingId;
      }

      id = R.id.xQ;
      AppCompatTextView tvAudioCallingSoundText = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCallingSoundText == null) {
        break missingId;
      }

      id = R.id.yQ;
      AppCompatTextView tvAudioCallingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCallingTime == null) {
        break missingId;
      }

      id = R.id.zQ;
      AppCompatTextView tvAudioCallingUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCallingUserName == null) {
        break missingId;
      }

      id = R.id.AQ;
      AppCompatTextView tvAudioChargeAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioChargeAfter == null) {
        break missingId;
      }

      id = R.id.WQ;
      AppCompatTextView tvCallingCameraText = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingCameraText == null) {
        break missingId;
      }

      id = R.id.XQ;
      AppCompatTextView tvCallingGiftText = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingGiftText == null) {
        break missingId;
      }

      id = R.id.YQ;
      AppCompatTextView tvCallingLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingLocation == null) {
        break missingId;
      }

      id = R.id.ZQ;
      AppCompatTextView tvCallingSoundText = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingSoundText == null) {
        break missingId;
      }

      id = R.id.aR;
      AppCompatTextView tvCallingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingTime == null) {
        break missingId;
      }

      id = R.id.bR;
      AppCompatTextView tvCallingTopUpIng = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingTopUpIng == null) {
        break missingId;
      }

      id = R.id.cR;
      AppCompatTextView tvCallingUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingUserName == null) {
        break missingId;
      }

      id = R.id.dR;
      AppCompatTextView tvCallingVideoText = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingVideoText == null) {
        break missingId;
      }

      id = R.id.rR;
      AppCompatTextView tvChargeAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeAfter == null) {
        break missingId;
      }

      id = R.id.sR;
      AppCompatTextView tvChargeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeDescription == null) {
        break missingId;
      }

      id = R.id.QU;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.yV;
      AppCompatTextView tvNetPoor = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPoor == null) {
        break missingId;
      }

      id = R.id.HV;
      AppCompatTextView tvNoCoinCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoinCountDown == null) {
        break missingId;
      }

      id = R.id.IV;
      AppCompatTextView tvNoCoinCountDownMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoinCountDownMsg == null) {
        break missingId;
      }

      id = R.id.JV;
      AppCompatTextView tvNoCoinMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoinMsg == null) {
        break missingId;
      }

      id = R.id.KV;
      AppCompatTextView tvNoRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecordTips == null) {
        break missingId;
      }

      id = R.id.yZ;
      TextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      id = R.id.PZ;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.g00;
      AppCompatTextView tvWaitResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitResponse == null) {
        break missingId;
      }

      id = R.id.h00;
      ViewFlipper tvWaitResponseFlipper = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitResponseFlipper == null) {
        break missingId;
      }

      id = R.id.F00;
      SexView userAudioCallingSex = ViewBindings.findChildViewById(rootView, id);
      if (userAudioCallingSex == null) {
        break missingId;
      }

      id = R.id.S00;
      SexView userSex = ViewBindings.findChildViewById(rootView, id);
      if (userSex == null) {
        break missingId;
      }

      id = R.id.g10;
      View vAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (vAudioBg == null) {
        break missingId;
      }

      id = R.id.h10;
      View vAudioMask = ViewBindings.findChildViewById(rootView, id);
      if (vAudioMask == null) {
        break missingId;
      }

      id = R.id.C10;
      View vCallingBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vCallingBottomShadow == null) {
        break missingId;
      }

      id = R.id.D10;
      View vCallingTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vCallingTopShadow == null) {
        break missingId;
      }

      id = R.id.O10;
      View vDisableHangUp = ViewBindings.findChildViewById(rootView, id);
      if (vDisableHangUp == null) {
        break missingId;
      }

      id = R.id.x20;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.y20;
      View vMaskCallingHideVideo = ViewBindings.findChildViewById(rootView, id);
      if (vMaskCallingHideVideo == null) {
        break missingId;
      }

      id = R.id.g30;
      View vRootClick = ViewBindings.findChildViewById(rootView, id);
      if (vRootClick == null) {
        break missingId;
      }

      id = R.id.q30;
      View vSmallMask = ViewBindings.findChildViewById(rootView, id);
      if (vSmallMask == null) {
        break missingId;
      }

      id = R.id.B30;
      // This is the last required lookup; passing it is the only way to reach the constructor call
      // below.
      View vTitleBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarHeight == null) {
        break missingId;
      }

      // rootView is cast again here and passed both as the root and as clVideoRoot, so those two
      // fields always hold the same reference; the arguments must stay in the constructor's
      // parameter order.
      return new ActivityVideoCallBinding((ConstraintLayout) rootView, barrierAction,
          barrierCameraEnd, barrierCameraStart, barrierUserInfo, callingCard, callingUserSex,
          clChargeDescriptionContent, clInsufficientBalance, clUserInfo, clVideoRoot, flLocalFace,
          flRemoteFace, groupAudioCalling, groupCall, groupCalling, groupReceiveBt, guideBottom,
          guideTop, binding_includeUserInfo, ivAudioCallingClose, ivAudioCallingGift,
          ivAudioCallingLocation, ivAudioCallingRemoteIcon, ivAudioCallingReport, ivAudioCallingSound,
          ivAudioCallingUserIcon, ivAudioCallingVerification, ivCallCancel, ivCallingAddFollow,
          ivCallingCamera, ivCallingClose, ivCallingGift, ivCallingLocation, ivCallingReport,
          ivCallingSound, ivCallingUserIcon, ivCallingVerification, ivCallingVideo,
          ivDescriptionArrow, ivNoCoin, ivReceiveAnswer, ivReceiveHangUp, ivUserBigIcon, ivUserIcon,
          ivUserSmallIcon, ivVerification, pbDisableHangUp, socketLogTV, spaceCamera10, spaceEnd16,
          spaceEnd8, tvAudioCallingGiftText, tvAudioCallingLocation, tvAudioCallingSoundText,
          tvAudioCallingTime, tvAudioCallingUserName, tvAudioChargeAfter, tvCallingCameraText,
          tvCallingGiftText, tvCallingLocation, tvCallingSoundText, tvCallingTime, tvCallingTopUpIng,
          tvCallingUserName, tvCallingVideoText, tvChargeAfter, tvChargeDescription, tvLocation,
          tvNetPoor, tvNoCoinCountDown, tvNoCoinCountDownMsg, tvNoCoinMsg, tvNoRecordTips, tvTopUp,
          tvUserName, tvWaitResponse, tvWaitResponseFlipper, userAudioCallingSex, userSex, vAudioBg,
          vAudioMask, vCallingBottomShadow, vCallingTopShadow, vDisableHangUp, vMask,
          vMaskCallingHideVideo, vRootClick, vSmallMask, vTitleBarHeight);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message; it
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it; its message is the
    // fixed prefix followed by the resource name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
