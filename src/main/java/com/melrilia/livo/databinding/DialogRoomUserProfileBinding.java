/*
 * Holds typed references to the views of one dialog layout, so callers never search for a view by
 * id themselves. Control enters through either inflate overload, which inflates the layout
 * resource R.layout.c6 and hands the result to bind. bind looks up each child view by id in a
 * fixed order, stopping at the first one that is absent, then passes every found view to the
 * private constructor. Each field is final and set once in that constructor, so an instance never
 * changes after bind returns it. Callers show getRoot() and read or wire up the public fields.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;
import com.melrilia.livo.widget.NiceNumberView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogRoomUserProfileBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. It is not found by id like the other fields; it is
   * the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set from the lookup with the matching local name in bind, and bind
   * returns only when every one of them was found, so none is null.
   */
  @NonNull
  public final ConstraintLayout basicInfoLayout;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ConstraintLayout clAdminControl;

  @NonNull
  public final ConstraintLayout clInviteToSpeak;

  @NonNull
  public final ConstraintLayout clLevelLine;

  @NonNull
  public final ConstraintLayout clMedal;

  @NonNull
  public final ConstraintLayout clProfileHangUp;

  @NonNull
  public final ConstraintLayout clProfileOneBtSendGift;

  @NonNull
  public final ConstraintLayout clProfilePrivateChat;

  @NonNull
  public final LinearLayout clProfileRight;

  @NonNull
  public final ConstraintLayout clProfileSayTo;

  @NonNull
  public final ConstraintLayout clProfileSendGift;

  @NonNull
  public final ConstraintLayout clSayHi;

  @NonNull
  public final ConstraintLayout clUserId;

  /**
   * One of three Switch fields, with micSwitch and seatSwitch. Each has its own id, and the view
   * at that id must be an android.widget.Switch or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final Switch closeSeatSwitch;

  /**
   * One of three RecyclerView fields, with medalList and rvMedal, each bound from a different id.
   * The binding only holds the views; any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView giftWallDescTV;

  @NonNull
  public final ConstraintLayout giftWallLayout;

  /**
   * Typed as plain View, like medalWallView and vContentLine, so bind does no cast for it and any
   * view class at this id is accepted.
   */
  @NonNull
  public final View giftWallView;

  @NonNull
  public final RoundRectImageView imgProfileAvatar;

  @NonNull
  public final ImageView imgProfileMore;

  @NonNull
  public final AppCompatImageView ivCloseSeat;

  @NonNull
  public final AppCompatImageView ivHangUp;

  @NonNull
  public final AppCompatImageView ivHiLove;

  @NonNull
  public final AppCompatImageView ivIconHi;

  @NonNull
  public final AppCompatImageView ivIconId;

  @NonNull
  public final AppCompatImageView ivInvite;

  @NonNull
  public final AppCompatImageView ivLevelBroker;

  @NonNull
  public final AppCompatImageView ivLevelCharm;

  @NonNull
  public final AppCompatImageView ivLevelWealth;

  @NonNull
  public final AppCompatImageView ivMicSet;

  @NonNull
  public final AppCompatImageView ivProfileFollow;

  @NonNull
  public final AppCompatImageView ivSayTo;

  @NonNull
  public final AppCompatImageView ivSeatSet;

  @NonNull
  public final AppCompatImageView ivSvip;

  @NonNull
  public final TextView locationTV;

  /**
   * Typed as SVGAImageView from the svgaplayer library, as is perBgSVGAImage; bind only finds and
   * casts the view and does not load or start any animation.
   */
  @NonNull
  public final SVGAImageView mSVGAImage;

  @NonNull
  public final RecyclerView medalList;

  @NonNull
  public final TextView medalWallDescTV;

  @NonNull
  public final ConstraintLayout medalWallLayout;

  @NonNull
  public final View medalWallView;

  @NonNull
  public final Switch micSwitch;

  @NonNull
  public final NiceNumberView niceNumber;

  @NonNull
  public final SVGAImageView perBgSVGAImage;

  @NonNull
  public final ConstraintLayout profileActionsContainer;

  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final ConstraintLayout profileMarksContainer;

  @NonNull
  public final ConstraintLayout profileNameView;

  @NonNull
  public final TextView remarkTV;

  @NonNull
  public final RecyclerView rvMedal;

  @NonNull
  public final Switch seatSwitch;

  /**
   * sexView and vProfileSex are both SexView but come from different ids (R.id.kJ and R.id.V20),
   * so they are two separate views in the layout.
   */
  @NonNull
  public final SexView sexView;

  /**
   * The Space fields are still required lookups: bind throws if any of them is absent, even though
   * a Space draws nothing.
   */
  @NonNull
  public final Space spaceControl1;

  @NonNull
  public final Space spaceControl2;

  @NonNull
  public final Space spaceControl3;

  @NonNull
  public final Space spaceEnd16;

  @NonNull
  public final AppCompatTextView tvHangUpText;

  @NonNull
  public final AppCompatTextView tvInvite;

  @NonNull
  public final AppCompatTextView tvMicText;

  @NonNull
  public final AppCompatTextView tvNewTag;

  @NonNull
  public final TextView tvProfileAstro;

  @NonNull
  public final TextView tvProfileNickname;

  @NonNull
  public final TextView tvProfileSign;

  @NonNull
  public final TextView tvProfileUid;

  @NonNull
  public final TextView tvProfileVoice;

  @NonNull
  public final AppCompatTextView tvRemoveMic;

  @NonNull
  public final Space vBottomPlaceholder;

  @NonNull
  public final View vContentLine;

  @NonNull
  public final SexView vProfileSex;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. Many
   * parameters share a type, such as ConstraintLayout or AppCompatImageView; the call in bind must
   * keep this exact order, because swapping two same-typed arguments still compiles but puts views
   * in the wrong fields.
   */
  private DialogRoomUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basicInfoLayout, @NonNull LinearLayout cardLayout,
      @NonNull ConstraintLayout clAdminControl, @NonNull ConstraintLayout clInviteToSpeak,
      @NonNull ConstraintLayout clLevelLine, @NonNull ConstraintLayout clMedal,
      @NonNull ConstraintLayout clProfileHangUp, @NonNull ConstraintLayout clProfileOneBtSendGift,
      @NonNull ConstraintLayout clProfilePrivateChat, @NonNull LinearLayout clProfileRight,
      @NonNull ConstraintLayout clProfileSayTo, @NonNull ConstraintLayout clProfileSendGift,
      @NonNull ConstraintLayout clSayHi, @NonNull ConstraintLayout clUserId,
      @NonNull Switch closeSeatSwitch, @NonNull RecyclerView giftList,
      @NonNull TextView giftWallDescTV, @NonNull ConstraintLayout giftWallLayout,
      @NonNull View giftWallView, @NonNull RoundRectImageView imgProfileAvatar,
      @NonNull ImageView imgProfileMore, @NonNull AppCompatImageView ivCloseSeat,
      @NonNull AppCompatImageView ivHangUp, @NonNull AppCompatImageView ivHiLove,
      @NonNull AppCompatImageView ivIconHi, @NonNull AppCompatImageView ivIconId,
      @NonNull AppCompatImageView ivInvite, @NonNull AppCompatImageView ivLevelBroker,
      @NonNull AppCompatImageView ivLevelCharm, @NonNull AppCompatImageView ivLevelWealth,
      @NonNull AppCompatImageView ivMicSet, @NonNull AppCompatImageView ivProfileFollow,
      @NonNull AppCompatImageView ivSayTo, @NonNull AppCompatImageView ivSeatSet,
      @NonNull AppCompatImageView ivSvip, @NonNull TextView locationTV,
      @NonNull SVGAImageView mSVGAImage, @NonNull RecyclerView medalList,
      @NonNull TextView medalWallDescTV, @NonNull ConstraintLayout medalWallLayout,
      @NonNull View medalWallView, @NonNull Switch micSwitch, @NonNull NiceNumberView niceNumber,
      @NonNull SVGAImageView perBgSVGAImage, @NonNull ConstraintLayout profileActionsContainer,
      @NonNull ConstraintLayout profileContainer, @NonNull ConstraintLayout profileMarksContainer,
      @NonNull ConstraintLayout profileNameView, @NonNull TextView remarkTV,
      @NonNull RecyclerView rvMedal, @NonNull Switch seatSwitch, @NonNull SexView sexView,
      @NonNull Space spaceControl1, @NonNull Space spaceControl2, @NonNull Space spaceControl3,
      @NonNull Space spaceEnd16, @NonNull AppCompatTextView tvHangUpText,
      @NonNull AppCompatTextView tvInvite, @NonNull AppCompatTextView tvMicText,
      @NonNull AppCompatTextView tvNewTag, @NonNull TextView tvProfileAstro,
      @NonNull TextView tvProfileNickname, @NonNull TextView tvProfileSign,
      @NonNull TextView tvProfileUid, @NonNull TextView tvProfileVoice,
      @NonNull AppCompatTextView tvRemoveMic, @NonNull Space vBottomPlaceholder,
      @NonNull View vContentLine, @NonNull SexView vProfileSex) {
    // Plain field assignment in parameter order; nothing here validates or copies the views, which
    // bind checked before calling.
    this.rootView = rootView;
    this.basicInfoLayout = basicInfoLayout;
    this.cardLayout = cardLayout;
    this.clAdminControl = clAdminControl;
    this.clInviteToSpeak = clInviteToSpeak;
    this.clLevelLine = clLevelLine;
    this.clMedal = clMedal;
    this.clProfileHangUp = clProfileHangUp;
    this.clProfileOneBtSendGift = clProfileOneBtSendGift;
    this.clProfilePrivateChat = clProfilePrivateChat;
    this.clProfileRight = clProfileRight;
    this.clProfileSayTo = clProfileSayTo;
    this.clProfileSendGift = clProfileSendGift;
    this.clSayHi = clSayHi;
    this.clUserId = clUserId;
    this.closeSeatSwitch = closeSeatSwitch;
    this.giftList = giftList;
    this.giftWallDescTV = giftWallDescTV;
    this.giftWallLayout = giftWallLayout;
    this.giftWallView = giftWallView;
    this.imgProfileAvatar = imgProfileAvatar;
    this.imgProfileMore = imgProfileMore;
    this.ivCloseSeat = ivCloseSeat;
    this.ivHangUp = ivHangUp;
    this.ivHiLove = ivHiLove;
    this.ivIconHi = ivIconHi;
    this.ivIconId = ivIconId;
    this.ivInvite = ivInvite;
    this.ivLevelBroker = ivLevelBroker;
    this.ivLevelCharm = ivLevelCharm;
    this.ivLevelWealth = ivLevelWealth;
    this.ivMicSet = ivMicSet;
    this.ivProfileFollow = ivProfileFollow;
    this.ivSayTo = ivSayTo;
    this.ivSeatSet = ivSeatSet;
    this.ivSvip = ivSvip;
    this.locationTV = locationTV;
    this.mSVGAImage = mSVGAImage;
    this.medalList = medalList;
    this.medalWallDescTV = medalWallDescTV;
    this.medalWallLayout = medalWallLayout;
    this.medalWallView = medalWallView;
    this.micSwitch = micSwitch;
    this.niceNumber = niceNumber;
    this.perBgSVGAImage = perBgSVGAImage;
    this.profileActionsContainer = profileActionsContainer;
    this.profileContainer = profileContainer;
    this.profileMarksContainer = profileMarksContainer;
    this.profileNameView = profileNameView;
    this.remarkTV = remarkTV;
    this.rvMedal = rvMedal;
    this.seatSwitch = seatSwitch;
    this.sexView = sexView;
    this.spaceControl1 = spaceControl1;
    this.spaceControl2 = spaceControl2;
    this.spaceControl3 = spaceControl3;
    this.spaceEnd16 = spaceEnd16;
    this.tvHangUpText = tvHangUpText;
    this.tvInvite = tvInvite;
    this.tvMicText = tvMicText;
    this.tvNewTag = tvNewTag;
    this.tvProfileAstro = tvProfileAstro;
    this.tvProfileNickname = tvProfileNickname;
    this.tvProfileSign = tvProfileSign;
    this.tvProfileUid = tvProfileUid;
    this.tvProfileVoice = tvProfileVoice;
    this.tvRemoveMic = tvRemoveMic;
    this.vBottomPlaceholder = vBottomPlaceholder;
    this.vContentLine = vContentLine;
    this.vProfileSex = vProfileSex;
  }

  /**
   * Returns the same root view that was given to bind. A dialog that uses this binding should set
   * this view as its content, since every other field is a descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. With a null parent, LayoutInflater does not turn the
   * root element's layout_ attributes into layout params, so the caller sets sizing when adding
   * the root somewhere.
   */
  @NonNull
  public static DialogRoomUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand below. Passing parent
    // here still lets LayoutInflater build layout params for the root from the parent type. If
    // attachToParent is true, parent must not be null, because parent.addView is then called on
    // it.
    View root = inflater.inflate(R.layout.c6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as a view built elsewhere, so both
    // inflate overloads fail in the same way if the layout lacks a required id.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every required id among its descendants. The cast
   * of rootView happens only at the constructor call, after all lookups succeed, so a root of
   * another class fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static DialogRoomUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labelled block has one normal exit, the return at its end; every failed lookup uses
    // break to jump past that return straight to the error code after the block, with id still
    // holding the failed lookup's value.
    missingId: {
      id = R.id.c3;
      // ViewBindings.findChildViewById looks below rootView for the given id and returns null when
      // none matches. The cast runs before the null check, so a view that exists under this id but
      // is of an unrelated class throws ClassCastException here instead of the named error.
      ConstraintLayout basicInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (basicInfoLayout == null) {
        break missingId;
      }

      id = R.id.r5;
      // Same pattern as every lookup: assign id, find, cast, check. For example, if this lookup
      // returns null, id stays R.id.r5, the break skips every later lookup, and the error names
      // this id even if later ones are missing too.
      LinearLayout cardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.M6;
      ConstraintLayout clAdminControl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAdminControl == null) {
        break missingId;
      }

      id = R.id.t7;
      ConstraintLayout clInviteToSpeak = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInviteToSpeak == null) {
        break missingId;
      }

      id = R.id.y7;
      ConstraintLayout clLevelLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLevelLine == null) {
        break missingId;
      }

      id = R.id.D7;
      ConstraintLayout clMedal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMedal == null) {
        break missingId;
      }

      id = R.id.Q7;
      ConstraintLayout clProfileHangUp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfileHangUp == null) {
        break missingId;
      }

      id = R.id.R7;
      ConstraintLayout clProfileOneBtSendGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfileOneBtSendGift == null) {
        break missingId;
      }

      id = R.id.S7;
      ConstraintLayout clProfilePrivateChat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfilePrivateChat == null) {
        break missingId;
      }

      id = R.id.T7;
      LinearLayout clProfileRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfileRight == null) {
        break missingId;
      }

      id = R.id.U7;
      ConstraintLayout clProfileSayTo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfileSayTo == null) {
        break missingId;
      }

      id = R.id.V7;
      ConstraintLayout clProfileSendGift = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfileSendGift == null) {
        break missingId;
      }

      id = R.id.h8;
      ConstraintLayout clSayHi = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSayHi == null) {
        break missingId;
      }

      id = R.id.v8;
      ConstraintLayout clUserId = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUserId == null) {
        break missingId;
      }

      // Switch lookups (here, at R.id.lz and at R.id.fI) require android.widget.Switch; a
      // SwitchCompat or other non-subclass at these ids would fail the cast.
      id = R.id.M8;
      Switch closeSeatSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (closeSeatSwitch == null) {
        break missingId;
      }

      id = R.id.kg;
      RecyclerView giftList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.sg;
      TextView giftWallDescTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftWallDescTV == null) {
        break missingId;
      }

      id = R.id.tg;
      ConstraintLayout giftWallLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftWallLayout == null) {
        break missingId;
      }

      id = R.id.ug;
      // No cast is applied to this result, so only presence is checked; any View subclass
      // satisfies the lookup.
      View giftWallView = ViewBindings.findChildViewById(rootView, id);
      if (giftWallView == null) {
        break missingId;
      }

      id = R.id.kl;
      // RoundRectImageView is a custom class from the app's baseui package; the layout must
      // declare that class or a subclass at this id for the cast to pass.
      RoundRectImageView imgProfileAvatar = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfileAvatar == null) {
        break missingId;
      }

      id = R.id.ll;
      ImageView imgProfileMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfileMore == null) {
        break missingId;
      }

      id = R.id.Np;
      AppCompatImageView ivCloseSeat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSeat == null) {
        break missingId;
      }

      id = R.id.er;
      AppCompatImageView ivHangUp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHangUp == null) {
        break missingId;
      }

      id = R.id.hr;
      AppCompatImageView ivHiLove = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHiLove == null) {
        break missingId;
      }

      id = R.id.lr;
      AppCompatImageView ivIconHi = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconHi == null) {
        break missingId;
      }

      id = R.id.mr;
      AppCompatImageView ivIconId = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconId == null) {
        break missingId;
      }

      id = R.id.tr;
      AppCompatImageView ivInvite = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.Kr;
      AppCompatImageView ivLevelBroker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBroker == null) {
        break missingId;
      }

      id = R.id.Lr;
      AppCompatImageView ivLevelCharm = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCharm == null) {
        break missingId;
      }

      id = R.id.Wr;
      AppCompatImageView ivLevelWealth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevelWealth == null) {
        break missingId;
      }

      id = R.id.rs;
      AppCompatImageView ivMicSet = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMicSet == null) {
        break missingId;
      }

      id = R.id.Ht;
      AppCompatImageView ivProfileFollow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFollow == null) {
        break missingId;
      }

      id = R.id.pu;
      AppCompatImageView ivSayTo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSayTo == null) {
        break missingId;
      }

      id = R.id.Au;
      AppCompatImageView ivSeatSet = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSeatSet == null) {
        break missingId;
      }

      id = R.id.av;
      AppCompatImageView ivSvip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      id = R.id.Cx;
      TextView locationTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.Xx;
      // Found and cast only; nothing in bind configures the SVGA player, so this view is returned
      // in whatever state the layout inflation left it.
      SVGAImageView mSVGAImage = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      id = R.id.Yy;
      RecyclerView medalList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (medalList == null) {
        break missingId;
      }

      id = R.id.bz;
      TextView medalWallDescTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (medalWallDescTV == null) {
        break missingId;
      }

      id = R.id.cz;
      ConstraintLayout medalWallLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (medalWallLayout == null) {
        break missingId;
      }

      id = R.id.dz;
      View medalWallView = ViewBindings.findChildViewById(rootView, id);
      if (medalWallView == null) {
        break missingId;
      }

      id = R.id.lz;
      Switch micSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (micSwitch == null) {
        break missingId;
      }

      id = R.id.OA;
      // NiceNumberView is the app's own widget class; as with the other custom types, only
      // presence and class are checked here.
      NiceNumberView niceNumber = (NiceNumberView) ViewBindings.findChildViewById(rootView, id);
      if (niceNumber == null) {
        break missingId;
      }

      id = R.id.MC;
      SVGAImageView perBgSVGAImage = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (perBgSVGAImage == null) {
        break missingId;
      }

      id = R.id.GD;
      ConstraintLayout profileActionsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileActionsContainer == null) {
        break missingId;
      }

      id = R.id.HD;
      ConstraintLayout profileContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.KD;
      ConstraintLayout profileMarksContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileMarksContainer == null) {
        break missingId;
      }

      id = R.id.FD;
      ConstraintLayout profileNameView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileNameView == null) {
        break missingId;
      }

      id = R.id.UE;
      TextView remarkTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remarkTV == null) {
        break missingId;
      }

      id = R.id.WG;
      RecyclerView rvMedal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMedal == null) {
        break missingId;
      }

      id = R.id.fI;
      Switch seatSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (seatSwitch == null) {
        break missingId;
      }

      id = R.id.kJ;
      // First of two SexView lookups; the second, at R.id.V20, is checked separately, and both
      // must be present.
      SexView sexView = (SexView) ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.yK;
      // The three spaceControl lookups and spaceEnd16 follow one after another; if one is missing,
      // the error names the first missing one in this order.
      Space spaceControl1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceControl1 == null) {
        break missingId;
      }

      id = R.id.zK;
      Space spaceControl2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceControl2 == null) {
        break missingId;
      }

      id = R.id.AK;
      Space spaceControl3 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceControl3 == null) {
        break missingId;
      }

      id = R.id.DK;
      Space spaceEnd16 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd16 == null) {
        break missingId;
      }

      id = R.id.HT;
      AppCompatTextView tvHangUpText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHangUpText == null) {
        break missingId;
      }

      id = R.id.fU;
      AppCompatTextView tvInvite = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.bV;
      AppCompatTextView tvMicText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMicText == null) {
        break missingId;
      }

      id = R.id.AV;
      AppCompatTextView tvNewTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.yW;
      TextView tvProfileAstro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAstro == null) {
        break missingId;
      }

      id = R.id.zW;
      TextView tvProfileNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNickname == null) {
        break missingId;
      }

      id = R.id.AW;
      TextView tvProfileSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSign == null) {
        break missingId;
      }

      id = R.id.BW;
      TextView tvProfileUid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileUid == null) {
        break missingId;
      }

      id = R.id.CW;
      TextView tvProfileVoice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileVoice == null) {
        break missingId;
      }

      id = R.id.UW;
      AppCompatTextView tvRemoveMic = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveMic == null) {
        break missingId;
      }

      id = R.id.A10;
      Space vBottomPlaceholder = (Space) ViewBindings.findChildViewById(rootView, id);
      if (vBottomPlaceholder == null) {
        break missingId;
      }

      id = R.id.L10;
      // Untyped like giftWallView and medalWallView: presence is the only requirement for this id.
      View vContentLine = ViewBindings.findChildViewById(rootView, id);
      if (vContentLine == null) {
        break missingId;
      }

      id = R.id.V20;
      // Last lookup. Reaching the return below means all lookups in the block found a view, so the
      // constructor receives no null argument.
      SexView vProfileSex = (SexView) ViewBindings.findChildViewById(rootView, id);
      if (vProfileSex == null) {
        break missingId;
      }

      // The only place rootView is cast to ConstraintLayout; the argument list must match the
      // constructor's parameter order one for one.
      return new DialogRoomUserProfileBinding((ConstraintLayout) rootView, basicInfoLayout,
          cardLayout, clAdminControl, clInviteToSpeak, clLevelLine, clMedal, clProfileHangUp,
          clProfileOneBtSendGift, clProfilePrivateChat, clProfileRight, clProfileSayTo,
          clProfileSendGift, clSayHi, clUserId, closeSeatSwitch, giftList, giftWallDescTV,
          giftWallLayout, giftWallView, imgProfileAvatar, imgProfileMore, ivCloseSeat, ivHangUp,
          ivHiLove, ivIconHi, ivIconId, ivInvite, ivLevelBroker, ivLevelCharm, ivLevelWealth,
          ivMicSet, ivProfileFollow, ivSayTo, ivSeatSet, ivSvip, locationTV, mSVGAImage, medalList,
          medalWallDescTV, medalWallLayout, medalWallView, micSwitch, niceNumber, perBgSVGAImage,
          profileActionsContainer, profileContainer, profileMarksContainer, profileNameView,
          remarkTV, rvMedal, seatSwitch, sexView, spaceControl1, spaceControl2, spaceControl3,
          spaceEnd16, tvHangUpText, tvInvite, tvMicText, tvNewTag, tvProfileAstro, tvProfileNickname,
          tvProfileSign, tvProfileUid, tvProfileVoice, tvRemoveMic, vBottomPlaceholder,
          vContentLine, vProfileSex);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns that int into the resource's full name, giving a readable message
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with NullPointerException rather than returning a partly filled binding, so no
    // caller ever sees a null field. The message is the fixed prefix joined with the resource name
    // from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
