/*
 * Exposes typed references to a bottom-area layout. Its children are an SVGA animation view, a
 * custom balance view, two nested ConstraintLayouts, a Group, a RecyclerView, three Space views,
 * and several image and text views. The two inflate methods inflate the layout and pass its root
 * to bind, and BizGiftBinding also calls bind directly on the included view it finds. bind looks
 * up all eighteen required children in a fixed order and builds the instance only when each one is
 * present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.view.BizGiftBalanceView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The private constructor leaves bind as the only way to get an instance, and every field is
 * assigned exactly once there.
 */
public final class BizGiftBottomActionBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SVGAImageView comes from the svgaplayer library and plays SVGA animations.
   */
  @NonNull
  public final SVGAImageView bizGiftIvGift;

  @NonNull
  public final ConstraintLayout clGiftSelectNum;

  @NonNull
  public final ConstraintLayout clGiftSelectNumB;

  @NonNull
  public final BizGiftBalanceView giftBalance;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies that visibility
   * to every view it references in the layout.
   */
  @NonNull
  public final Group groupGiftNumList;

  @NonNull
  public final AppCompatImageView ivNumSelectArrow;

  @NonNull
  public final RecyclerView rvGiftNumList;

  /**
   * Space views take up room in the layout but draw nothing.
   */
  @NonNull
  public final Space spaceListBottom;

  @NonNull
  public final Space spaceListEndB;

  @NonNull
  public final Space spaceTop40;

  @NonNull
  public final AppCompatImageView tvArrow;

  @NonNull
  public final AppCompatImageView tvArrowB;

  @NonNull
  public final AppCompatTextView tvGiftSendB;

  @NonNull
  public final AppCompatTextView tvSelectGiftNum;

  @NonNull
  public final AppCompatTextView tvSelectGiftNumB;

  @NonNull
  public final View vBottomPlaceholder;

  @NonNull
  public final View vGiftSelectBClick;

  @NonNull
  public final View vGiftSelectNum;

  private BizGiftBottomActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView bizGiftIvGift, @NonNull ConstraintLayout clGiftSelectNum,
      @NonNull ConstraintLayout clGiftSelectNumB, @NonNull BizGiftBalanceView giftBalance,
      @NonNull Group groupGiftNumList, @NonNull AppCompatImageView ivNumSelectArrow,
      @NonNull RecyclerView rvGiftNumList, @NonNull Space spaceListBottom,
      @NonNull Space spaceListEndB, @NonNull Space spaceTop40, @NonNull AppCompatImageView tvArrow,
      @NonNull AppCompatImageView tvArrowB, @NonNull AppCompatTextView tvGiftSendB,
      @NonNull AppCompatTextView tvSelectGiftNum, @NonNull AppCompatTextView tvSelectGiftNumB,
      @NonNull View vBottomPlaceholder, @NonNull View vGiftSelectBClick,
      @NonNull View vGiftSelectNum) {
    this.rootView = rootView;
    this.bizGiftIvGift = bizGiftIvGift;
    this.clGiftSelectNum = clGiftSelectNum;
    this.clGiftSelectNumB = clGiftSelectNumB;
    this.giftBalance = giftBalance;
    this.groupGiftNumList = groupGiftNumList;
    this.ivNumSelectArrow = ivNumSelectArrow;
    this.rvGiftNumList = rvGiftNumList;
    this.spaceListBottom = spaceListBottom;
    this.spaceListEndB = spaceListEndB;
    this.spaceTop40 = spaceTop40;
    this.tvArrow = tvArrow;
    this.tvArrowB = tvArrowB;
    this.tvGiftSendB = tvGiftSendB;
    this.tvSelectGiftNum = tvSelectGiftNum;
    this.tvSelectGiftNumB = tvSelectGiftNumB;
    this.vBottomPlaceholder = vBottomPlaceholder;
    this.vGiftSelectBClick = vGiftSelectBClick;
    this.vGiftSelectNum = vGiftSelectNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so nothing is attached and the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static BizGiftBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizGiftBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftBottomActionBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path below can name it.
    int id;
    // A failed lookup breaks out of this block and skips the return. Lookups run top to bottom, so
    // if two views are absent the message names the one checked first.
    missingId: {
      id = R.id.Q1;
      SVGAImageView bizGiftIvGift = ViewBindings.findChildViewById(rootView, id);
      if (bizGiftIvGift == null) {
        break missingId;
      }

      id = R.id.f3;
      ConstraintLayout clGiftSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (clGiftSelectNum == null) {
        break missingId;
      }

      id = R.id.g3;
      ConstraintLayout clGiftSelectNumB = ViewBindings.findChildViewById(rootView, id);
      if (clGiftSelectNumB == null) {
        break missingId;
      }

      id = R.id.i6;
      BizGiftBalanceView giftBalance = ViewBindings.findChildViewById(rootView, id);
      if (giftBalance == null) {
        break missingId;
      }

      id = R.id.u6;
      // Group is a ConstraintLayout helper that sits in the view hierarchy, so it is found by id
      // like any other child.
      Group groupGiftNumList = ViewBindings.findChildViewById(rootView, id);
      if (groupGiftNumList == null) {
        break missingId;
      }

      id = R.id.W7;
      AppCompatImageView ivNumSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNumSelectArrow == null) {
        break missingId;
      }

      id = R.id.Fc;
      RecyclerView rvGiftNumList = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftNumList == null) {
        break missingId;
      }

      id = R.id.Hd;
      Space spaceListBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceListBottom == null) {
        break missingId;
      }

      id = R.id.Id;
      Space spaceListEndB = ViewBindings.findChildViewById(rootView, id);
      if (spaceListEndB == null) {
        break missingId;
      }

      id = R.id.Jd;
      Space spaceTop40 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop40 == null) {
        break missingId;
      }

      id = R.id.yf;
      AppCompatImageView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.zf;
      AppCompatImageView tvArrowB = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowB == null) {
        break missingId;
      }

      id = R.id.Xf;
      AppCompatTextView tvGiftSendB = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSendB == null) {
        break missingId;
      }

      id = R.id.sg;
      AppCompatTextView tvSelectGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGiftNum == null) {
        break missingId;
      }

      id = R.id.tg;
      AppCompatTextView tvSelectGiftNumB = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGiftNumB == null) {
        break missingId;
      }

      id = R.id.ih;
      View vBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPlaceholder == null) {
        break missingId;
      }

      id = R.id.oh;
      View vGiftSelectBClick = ViewBindings.findChildViewById(rootView, id);
      if (vGiftSelectBClick == null) {
        break missingId;
      }

      id = R.id.ph;
      View vGiftSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (vGiftSelectNum == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, and only after all eighteen children were found.
      return new BizGiftBottomActionBinding((ConstraintLayout) rootView, bizGiftIvGift,
          clGiftSelectNum, clGiftSelectNumB, giftBalance, groupGiftNumList, ivNumSelectArrow,
          rvGiftNumList, spaceListBottom, spaceListEndB, spaceTop40, tvArrow, tvArrowB, tvGiftSendB,
          tvSelectGiftNum, tvSelectGiftNumB, vBottomPlaceholder, vGiftSelectBClick, vGiftSelectNum);
    }
    // Converts the numeric id into its full resource name for the message. An id with no name
    // makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
