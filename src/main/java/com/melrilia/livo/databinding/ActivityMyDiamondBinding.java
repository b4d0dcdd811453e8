/*
 * Turns the layout R.layout.k0 into a typed holder whose public final fields point at its required
 * child views, including the RecyclerView mList and the containers mbeanContainer and
 * ucoinContainer. The inflate overloads end in bind, which checks each child id in a fixed order
 * and builds an instance only when none is missing, so no field is ever null. A missing view ends
 * bind with a NullPointerException naming its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

/**
 * Follows the same construction path as ActivityMyCoinsBinding: a private constructor reached only
 * through bind.
 */
public final class ActivityMyDiamondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientTextView diamondTV;

  @NonNull
  public final Group groupWithdraw;

  @NonNull
  public final ImageView imgMbeanIcon;

  @NonNull
  public final AppCompatImageView ivWithdrawRightArrow;

  /**
   * The list is exposed bare and no adapter is set here; a RecyclerView shows no items until the
   * caller gives it one.
   */
  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final ConstraintLayout mbeanContainer;

  @NonNull
  public final Space spaceWithdrawLeft;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvWithdraw;

  @NonNull
  public final ConstraintLayout ucoinContainer;

  @NonNull
  public final View vWithdrawBg;

  /**
   * Stores each view exactly once; callers never see a partly filled binding, because bind
   * finishes every lookup first.
   */
  private ActivityMyDiamondBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientTextView diamondTV, @NonNull Group groupWithdraw,
      @NonNull ImageView imgMbeanIcon, @NonNull AppCompatImageView ivWithdrawRightArrow,
      @NonNull RecyclerView mList, @NonNull ConstraintLayout mbeanContainer,
      @NonNull Space spaceWithdrawLeft, @NonNull TextView titleTV, @NonNull TopBarView topBar,
      @NonNull AppCompatTextView tvWithdraw, @NonNull ConstraintLayout ucoinContainer,
      @NonNull View vWithdrawBg) {
    this.rootView = rootView;
    this.diamondTV = diamondTV;
    this.groupWithdraw = groupWithdraw;
    this.imgMbeanIcon = imgMbeanIcon;
    this.ivWithdrawRightArrow = ivWithdrawRightArrow;
    this.mList = mList;
    this.mbeanContainer = mbeanContainer;
    this.spaceWithdrawLeft = spaceWithdrawLeft;
    this.titleTV = titleTV;
    this.topBar = topBar;
    this.tvWithdraw = tvWithdraw;
    this.ucoinContainer = ucoinContainer;
    this.vWithdrawBg = vWithdrawBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, not the
    // parent; any attaching happens on the next line.
    View root = inflater.inflate(R.layout.k0, parent, false);
    // If attachToParent is true and the parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up twelve views; if, say, groupWithdraw is absent, the break happens right after R.id.Gi
   * is stored and all later lookups are skipped.
   */
  @NonNull
  public static ActivityMyDiamondBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Gb;
      GradientTextView diamondTV = ViewBindings.findChildViewById(rootView, id);
      if (diamondTV == null) {
        break missingId;
      }

      id = R.id.Gi;
      Group groupWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (groupWithdraw == null) {
        break missingId;
      }

      // imgMbeanIcon, mbeanContainer, titleTV and topBar reuse the id constants of
      // ActivityMyCoinsBinding; each lookup searches only within this rootView, so the two layouts
      // do not interfere.
      id = R.id.Uk;
      ImageView imgMbeanIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMbeanIcon == null) {
        break missingId;
      }

      id = R.id.Qv;
      AppCompatImageView ivWithdrawRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawRightArrow == null) {
        break missingId;
      }

      id = R.id.Tx;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.Vy;
      ConstraintLayout mbeanContainer = ViewBindings.findChildViewById(rootView, id);
      if (mbeanContainer == null) {
        break missingId;
      }

      id = R.id.uL;
      Space spaceWithdrawLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceWithdrawLeft == null) {
        break missingId;
      }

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

      id = R.id.CP;
      AppCompatTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.n00;
      ConstraintLayout ucoinContainer = ViewBindings.findChildViewById(rootView, id);
      if (ucoinContainer == null) {
        break missingId;
      }

      id = R.id.O30;
      View vWithdrawBg = ViewBindings.findChildViewById(rootView, id);
      if (vWithdrawBg == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twelve lookups pass, and it throws
      // ClassCastException if the layout root is of another type.
      return new ActivityMyDiamondBinding((ConstraintLayout) rootView, diamondTV, groupWithdraw,
          imgMbeanIcon, ivWithdrawRightArrow, mList, mbeanContainer, spaceWithdrawLeft, titleTV,
          topBar, tvWithdraw, ucoinContainer, vWithdrawBg);
    }
    // id still holds the value stored just before the failed lookup, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
