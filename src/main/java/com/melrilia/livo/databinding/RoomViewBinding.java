/*
 * Holds typed references to the child views of one inflated layout whose root is a
 * ConstraintLayout, so callers reach those views through fields instead of repeated lookups. Both
 * inflate overloads end in the three-argument one, which inflates the layout without attaching it,
 * adds it to the parent only on request, and hands the root to bind. bind looks up each required
 * child by id in a fixed order and either builds the binding from all of them or throws, naming
 * the first id it could not find. Every field is final and set once in the private constructor, so
 * an instance never changes which views it refers to.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.gift.smallgift.view.ProomSmallGiftContainerView;
import com.melrilia.livo.widget.WidgetActivityView;

public final class RoomViewBinding implements ViewBinding {
  /**
   * The view handed to bind, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout only after every child lookup succeeds, so a root of another type that still
   * holds all the ids fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a view that bind has already
   * checked for null, so callers can use them without null checks for the life of this binding.
   */
  @NonNull
  public final Barrier barrierSeat;

  @NonNull
  public final ConstraintLayout clNewMessage;

  @NonNull
  public final FrameLayout flRoomEffect;

  @NonNull
  public final FrameLayout flRoomMusic;

  @NonNull
  public final FrameLayout flRoomPkResult;

  @NonNull
  public final FrameLayout flRoomPkStart;

  @NonNull
  public final FrameLayout flRoomRaffleGift;

  @NonNull
  public final ConstraintLayout guideLink;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivLinkGuideArrow;

  @NonNull
  public final ConstraintLayout playBottomLayout;

  @NonNull
  public final RecyclerView playCommentListview;

  @NonNull
  public final View playCommentMask;

  @NonNull
  public final WidgetActivityView roomActivityA;

  @NonNull
  public final ConstraintLayout roomBottomContainer;

  @NonNull
  public final FrameLayout roomGameContainer;

  @NonNull
  public final ConstraintLayout roomHeaderContainer;

  @NonNull
  public final RelativeLayout roomLowStreamerContainer;

  @NonNull
  public final ConstraintLayout roomPortraitGameContainer;

  @NonNull
  public final FrameLayout roomRedPacketContainer;

  /**
   * Found by id among the root's children, so it is a separate view from rootView even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout roomRootView;

  @NonNull
  public final RelativeLayout roomStreamerContainer;

  @NonNull
  public final FrameLayout seatContainer;

  @NonNull
  public final ProomSmallGiftContainerView smallgiftContainer;

  @NonNull
  public final TextView socketLogTV;

  @NonNull
  public final Space spaceBottom42;

  @NonNull
  public final AppCompatTextView tvLinkGuide;

  @NonNull
  public final AppCompatTextView tvNewMessage;

  /**
   * Private so instances come only from bind, which supplies every argument non-null; the
   * constructor itself only stores them and checks nothing.
   */
  private RoomViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierSeat,
      @NonNull ConstraintLayout clNewMessage, @NonNull FrameLayout flRoomEffect,
      @NonNull FrameLayout flRoomMusic, @NonNull FrameLayout flRoomPkResult,
      @NonNull FrameLayout flRoomPkStart, @NonNull FrameLayout flRoomRaffleGift,
      @NonNull ConstraintLayout guideLink, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivLinkGuideArrow, @NonNull ConstraintLayout playBottomLayout,
      @NonNull RecyclerView playCommentListview, @NonNull View playCommentMask,
      @NonNull WidgetActivityView roomActivityA, @NonNull ConstraintLayout roomBottomContainer,
      @NonNull FrameLayout roomGameContainer, @NonNull ConstraintLayout roomHeaderContainer,
      @NonNull RelativeLayout roomLowStreamerContainer,
      @NonNull ConstraintLayout roomPortraitGameContainer,
      @NonNull FrameLayout roomRedPacketContainer, @NonNull ConstraintLayout roomRootView,
      @NonNull RelativeLayout roomStreamerContainer, @NonNull FrameLayout seatContainer,
      @NonNull ProomSmallGiftContainerView smallgiftContainer, @NonNull TextView socketLogTV,
      @NonNull Space spaceBottom42, @NonNull AppCompatTextView tvLinkGuide,
      @NonNull AppCompatTextView tvNewMessage) {
    this.rootView = rootView;
    this.barrierSeat = barrierSeat;
    this.clNewMessage = clNewMessage;
    this.flRoomEffect = flRoomEffect;
    this.flRoomMusic = flRoomMusic;
    this.flRoomPkResult = flRoomPkResult;
    this.flRoomPkStart = flRoomPkStart;
    this.flRoomRaffleGift = flRoomRaffleGift;
    this.guideLink = guideLink;
    this.ivBackground = ivBackground;
    this.ivLinkGuideArrow = ivLinkGuideArrow;
    this.playBottomLayout = playBottomLayout;
    this.playCommentListview = playCommentListview;
    this.playCommentMask = playCommentMask;
    this.roomActivityA = roomActivityA;
    this.roomBottomContainer = roomBottomContainer;
    this.roomGameContainer = roomGameContainer;
    this.roomHeaderContainer = roomHeaderContainer;
    this.roomLowStreamerContainer = roomLowStreamerContainer;
    this.roomPortraitGameContainer = roomPortraitGameContainer;
    this.roomRedPacketContainer = roomRedPacketContainer;
    this.roomRootView = roomRootView;
    this.roomStreamerContainer = roomStreamerContainer;
    this.seatContainer = seatContainer;
    this.smallgiftContainer = smallgiftContainer;
    this.socketLogTV = socketLogTV;
    this.spaceBottom42 = spaceBottom42;
    this.tvLinkGuide = tvLinkGuide;
    this.tvNewMessage = tvNewMessage;
  }

  /**
   * Returns the same root passed to bind, typed as ConstraintLayout so callers can add it to a
   * parent or set it as content without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout_ attributes on the layout's root have
   * no parent to build LayoutParams from until the caller adds the view somewhere.
   */
  @NonNull
  public static RoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root instead of
    // parent; parent still lets it build matching LayoutParams, and attaching is done separately
    // below so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.te, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id in a fixed order and stops at the first one
   * that is absent; for example, if every view up to roomStreamerContainer is found but
   * seatContainer is not, id still holds R.id.vI when the block is left and the exception names
   * that id.
   */
  @NonNull
  public static RoomViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // The labeled block gives a single exit for every failed lookup: a break skips the constructor
    // call and falls through to the error path, while success returns from inside the block.
    missingId: {
      id = R.id.U2;
      // findChildViewById returns null when no child has the id; the result takes its type from
      // the variable, so a view of the wrong type under this id fails with a ClassCastException
      // rather than a null.
      Barrier barrierSeat = ViewBindings.findChildViewById(rootView, R.id.U2);
      if (barrierSeat == null) {
        break missingId;
      }

      id = R.id.I7;
      ConstraintLayout clNewMessage = ViewBindings.findChildViewById(rootView, R.id.I7);
      if (clNewMessage == null) {
        break missingId;
      }

      id = R.id.Ge;
      FrameLayout flRoomEffect = ViewBindings.findChildViewById(rootView, R.id.Ge);
      if (flRoomEffect == null) {
        break missingId;
      }

      id = R.id.He;
      FrameLayout flRoomMusic = ViewBindings.findChildViewById(rootView, R.id.He);
      if (flRoomMusic == null) {
        break missingId;
      }

      id = R.id.Ie;
      FrameLayout flRoomPkResult = ViewBindings.findChildViewById(rootView, R.id.Ie);
      if (flRoomPkResult == null) {
        break missingId;
      }

      id = R.id.Je;
      FrameLayout flRoomPkStart = ViewBindings.findChildViewById(rootView, R.id.Je);
      if (flRoomPkStart == null) {
        break missingId;
      }

      id = R.id.Ke;
      FrameLayout flRoomRaffleGift = ViewBindings.findChildViewById(rootView, R.id.Ke);
      if (flRoomRaffleGift == null) {
        break missingId;
      }

      id = R.id.Li;
      ConstraintLayout guideLink = ViewBindings.findChildViewById(rootView, R.id.Li);
      if (guideLink == null) {
        break missingId;
      }

      id = R.id.Co;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, R.id.Co);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.Zr;
      AppCompatImageView ivLinkGuideArrow = ViewBindings.findChildViewById(rootView, R.id.Zr);
      if (ivLinkGuideArrow == null) {
        break missingId;
      }

      id = R.id.fD;
      ConstraintLayout playBottomLayout = ViewBindings.findChildViewById(rootView, R.id.fD);
      if (playBottomLayout == null) {
        break missingId;
      }

      id = R.id.gD;
      RecyclerView playCommentListview = ViewBindings.findChildViewById(rootView, R.id.gD);
      if (playCommentListview == null) {
        break missingId;
      }

      id = R.id.hD;
      View playCommentMask = ViewBindings.findChildViewById(rootView, R.id.hD);
      if (playCommentMask == null) {
        break missingId;
      }

      id = R.id.NF;
      WidgetActivityView roomActivityA = ViewBindings.findChildViewById(rootView, R.id.NF);
      if (roomActivityA == null) {
        break missingId;
      }

      id = R.id.QF;
      ConstraintLayout roomBottomContainer = ViewBindings.findChildViewById(rootView, R.id.QF);
      if (roomBottomContainer == null) {
        break missingId;
      }

      id = R.id.SF;
      FrameLayout roomGameContainer = ViewBindings.findChildViewById(rootView, R.id.SF);
      if (roomGameContainer == null) {
        break missingId;
      }

      id = R.id.UF;
      ConstraintLayout roomHeaderContainer = ViewBindings.findChildViewById(rootView, R.id.UF);
      if (roomHeaderContainer == null) {
        break missingId;
      }

      id = R.id.iG;
      RelativeLayout roomLowStreamerContainer = ViewBindings.findChildViewById(rootView, R.id.iG);
      if (roomLowStreamerContainer == null) {
        break missingId;
      }

      id = R.id.jG;
      ConstraintLayout roomPortraitGameContainer = ViewBindings.findChildViewById(rootView, R.id.jG);
      if (roomPortraitGameContainer == null) {
        break missingId;
      }

      id = R.id.lG;
      FrameLayout roomRedPacketContainer = ViewBindings.findChildViewById(rootView, R.id.lG);
      if (roomRedPacketContainer == null) {
        break missingId;
      }

      id = R.id.MF;
      ConstraintLayout roomRootView = ViewBindings.findChildViewById(rootView, R.id.MF);
      if (roomRootView == null) {
        break missingId;
      }

      id = R.id.mG;
      RelativeLayout roomStreamerContainer = ViewBindings.findChildViewById(rootView, R.id.mG);
      if (roomStreamerContainer == null) {
        break missingId;
      }

      id = R.id.vI;
      FrameLayout seatContainer = ViewBindings.findChildViewById(rootView, R.id.vI);
      if (seatContainer == null) {
        break missingId;
      }

      id = R.id.LJ;
      ProomSmallGiftContainerView smallgiftContainer = ViewBindings.findChildViewById(rootView, R.id.LJ);
      if (smallgiftContainer == null) {
        break missingId;
      }

      id = R.id.RJ;
      TextView socketLogTV = ViewBindings.findChildViewById(rootView, R.id.RJ);
      if (socketLogTV == null) {
        break missingId;
      }

      id = R.id.jK;
      Space spaceBottom42 = ViewBindings.findChildViewById(rootView, R.id.jK);
      if (spaceBottom42 == null) {
        break missingId;
      }

      id = R.id.LU;
      AppCompatTextView tvLinkGuide = ViewBindings.findChildViewById(rootView, R.id.LU);
      if (tvLinkGuide == null) {
        break missingId;
      }

      id = R.id.zV;
      AppCompatTextView tvNewMessage = ViewBindings.findChildViewById(rootView, R.id.zV);
      if (tvNewMessage == null) {
        break missingId;
      }

      // Reached only when all 28 lookups are non-null; the root is cast here because bind accepts
      // any View.
      return new RoomViewBinding((ConstraintLayout) rootView, barrierSeat, clNewMessage, flRoomEffect,
          flRoomMusic, flRoomPkResult, flRoomPkStart, flRoomRaffleGift, guideLink, ivBackground,
          ivLinkGuideArrow, playBottomLayout, playCommentListview, playCommentMask, roomActivityA,
          roomBottomContainer, roomGameContainer, roomHeaderContainer, roomLowStreamerContainer,
          roomPortraitGameContainer, roomRedPacketContainer, roomRootView, roomStreamerContainer,
          seatContainer, smallgiftContainer, socketLogTV, spaceBottom42, tvLinkGuide, tvNewMessage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means no caller ever receives a binding with a
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
