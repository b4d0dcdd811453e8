/*
 * Binds one inflated layout to 33 typed child views plus its root ConstraintLayout, so callers can
 * reach the seat views, labels, images, list and background views directly. inflate creates the
 * tree and hands it to bind; bind can also be called on a tree inflated elsewhere. bind looks up
 * each child by ID in a fixed order. It constructs the instance only when none is missing and
 * otherwise throws, naming the first missing ID. Every field is final and non-null once built, and
 * all of them refer into the same view tree, so the binding should be dropped along with that
 * tree.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.room.view.RoomLinkPKSeatView;
import com.melrilia.livo.room.view.RoomLinkPKTopSeatView;

/**
 * Stateless apart from its final view references; it adds no behaviour to the views it holds.
 */
public final class DialogRoomPkStartBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view passed in to ConstraintLayout, which is what
   * guarantees this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPkStart;

  @NonNull
  public final AppCompatImageView ivPkStart;

  @NonNull
  public final AppCompatImageView ivPkStartFaq;

  @NonNull
  public final AppCompatImageView ivPkStartPreview;

  @NonNull
  public final AppCompatImageView ivPkStartTime;

  @NonNull
  public final AppCompatImageView ivSeatContent;

  @NonNull
  public final AppCompatImageView ivSeatPkTopCallLeft;

  @NonNull
  public final AppCompatImageView ivSeatPkTopCallRight;

  @NonNull
  public final RecyclerView rvTimeSelect;

  /**
   * seat1 through seat8 are RoomLinkPKSeatView instances, while seat9 through seat15 are
   * RoomLinkPKTopSeatView instances, so code that loops over the seats must handle the two types
   * apart.
   */
  @NonNull
  public final RoomLinkPKSeatView seat1;

  /**
   * seat10 to seat15 share a type with seat9, but they are declared, looked up and passed before
   * seat2, following the order of their names.
   */
  @NonNull
  public final RoomLinkPKTopSeatView seat10;

  @NonNull
  public final RoomLinkPKTopSeatView seat11;

  @NonNull
  public final RoomLinkPKTopSeatView seat12;

  @NonNull
  public final RoomLinkPKTopSeatView seat13;

  @NonNull
  public final RoomLinkPKTopSeatView seat14;

  @NonNull
  public final RoomLinkPKTopSeatView seat15;

  @NonNull
  public final RoomLinkPKSeatView seat2;

  @NonNull
  public final RoomLinkPKSeatView seat3;

  @NonNull
  public final RoomLinkPKSeatView seat4;

  @NonNull
  public final RoomLinkPKSeatView seat5;

  @NonNull
  public final RoomLinkPKSeatView seat6;

  @NonNull
  public final RoomLinkPKSeatView seat7;

  @NonNull
  public final RoomLinkPKSeatView seat8;

  /**
   * The only RoomLinkPKTopSeatView that is declared after the RoomLinkPKSeatView group.
   */
  @NonNull
  public final RoomLinkPKTopSeatView seat9;

  /**
   * Held like every other child: a missing Space under this ID fails bind just as a missing seat
   * does.
   */
  @NonNull
  public final Space spaceContentBottom16;

  @NonNull
  public final AppCompatTextView tvMaxPkLimit;

  @NonNull
  public final AppCompatTextView tvPkStart;

  @NonNull
  public final AppCompatTextView tvPkStartPreview;

  @NonNull
  public final AppCompatTextView tvPkStartPreviewMsg;

  @NonNull
  public final AppCompatTextView tvPkStartTime;

  @NonNull
  public final AppCompatTextView tvPkStartTitle;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under this ID; callers need a
   * cast to reach subclass methods.
   */
  @NonNull
  public final View vPkBg;

  @NonNull
  public final View vPkStartBg;

  /**
   * Arguments are matched by position, and many share a type. Swapping two AppCompatTextView or
   * seat arguments, here or in bind, still compiles but binds the fields to the wrong views.
   */
  private DialogRoomPkStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPkStart, @NonNull AppCompatImageView ivPkStart,
      @NonNull AppCompatImageView ivPkStartFaq, @NonNull AppCompatImageView ivPkStartPreview,
      @NonNull AppCompatImageView ivPkStartTime, @NonNull AppCompatImageView ivSeatContent,
      @NonNull AppCompatImageView ivSeatPkTopCallLeft,
      @NonNull AppCompatImageView ivSeatPkTopCallRight, @NonNull RecyclerView rvTimeSelect,
      @NonNull RoomLinkPKSeatView seat1, @NonNull RoomLinkPKTopSeatView seat10,
      @NonNull RoomLinkPKTopSeatView seat11, @NonNull RoomLinkPKTopSeatView seat12,
      @NonNull RoomLinkPKTopSeatView seat13, @NonNull RoomLinkPKTopSeatView seat14,
      @NonNull RoomLinkPKTopSeatView seat15, @NonNull RoomLinkPKSeatView seat2,
      @NonNull RoomLinkPKSeatView seat3, @NonNull RoomLinkPKSeatView seat4,
      @NonNull RoomLinkPKSeatView seat5, @NonNull RoomLinkPKSeatView seat6,
      @NonNull RoomLinkPKSeatView seat7, @NonNull RoomLinkPKSeatView seat8,
      @NonNull RoomLinkPKTopSeatView seat9, @NonNull Space spaceContentBottom16,
      @NonNull AppCompatTextView tvMaxPkLimit, @NonNull AppCompatTextView tvPkStart,
      @NonNull AppCompatTextView tvPkStartPreview, @NonNull AppCompatTextView tvPkStartPreviewMsg,
      @NonNull AppCompatTextView tvPkStartTime, @NonNull AppCompatTextView tvPkStartTitle,
      @NonNull View vPkBg, @NonNull View vPkStartBg) {
    this.rootView = rootView;
    this.clPkStart = clPkStart;
    this.ivPkStart = ivPkStart;
    this.ivPkStartFaq = ivPkStartFaq;
    this.ivPkStartPreview = ivPkStartPreview;
    this.ivPkStartTime = ivPkStartTime;
    this.ivSeatContent = ivSeatContent;
    this.ivSeatPkTopCallLeft = ivSeatPkTopCallLeft;
    this.ivSeatPkTopCallRight = ivSeatPkTopCallRight;
    this.rvTimeSelect = rvTimeSelect;
    this.seat1 = seat1;
    this.seat10 = seat10;
    this.seat11 = seat11;
    this.seat12 = seat12;
    this.seat13 = seat13;
    this.seat14 = seat14;
    this.seat15 = seat15;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
    this.seat9 = seat9;
    this.spaceContentBottom16 = spaceContentBottom16;
    this.tvMaxPkLimit = tvMaxPkLimit;
    this.tvPkStart = tvPkStart;
    this.tvPkStartPreview = tvPkStartPreview;
    this.tvPkStartPreviewMsg = tvPkStartPreviewMsg;
    this.tvPkStartTime = tvPkStartTime;
    this.tvPkStartTitle = tvPkStartTitle;
    this.vPkBg = vPkBg;
    this.vPkStartBg = vPkStartBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomPkStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped; whoever later adds the root
    // to a container must supply the LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomPkStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but attaching is done by the addView below so
    // that one bind call covers both cases.
    View root = inflater.inflate(R.layout.T5, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException here when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomPkStartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The first lookup; each later one runs only if every earlier one succeeded, so the error
      // names the earliest missing view in this order.
      id = R.id.O7;
      ConstraintLayout clPkStart = ViewBindings.findChildViewById(rootView, id);
      if (clPkStart == null) {
        break missingId;
      }

      id = R.id.ft;
      // findChildViewById is generic, so its result is cast at this assignment. A view of another
      // class under this ID throws ClassCastException, not the missing-view exception.
      AppCompatImageView ivPkStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPkStart == null) {
        break missingId;
      }

      id = R.id.gt;
      AppCompatImageView ivPkStartFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivPkStartFaq == null) {
        break missingId;
      }

      id = R.id.ht;
      AppCompatImageView ivPkStartPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPkStartPreview == null) {
        break missingId;
      }

      id = R.id.jt;
      AppCompatImageView ivPkStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ivPkStartTime == null) {
        break missingId;
      }

      id = R.id.su;
      AppCompatImageView ivSeatContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatContent == null) {
        break missingId;
      }

      id = R.id.yu;
      AppCompatImageView ivSeatPkTopCallLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatPkTopCallLeft == null) {
        break missingId;
      }

      id = R.id.zu;
      AppCompatImageView ivSeatPkTopCallRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatPkTopCallRight == null) {
        break missingId;
      }

      id = R.id.vH;
      RecyclerView rvTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeSelect == null) {
        break missingId;
      }

      id = R.id.gI;
      // Seat lookups run seat1, seat10 to seat15, then seat2 to seat9. If seat2 and seat12 are
      // both absent, the error names seat12's ID.
      RoomLinkPKSeatView seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }

      id = R.id.hI;
      RoomLinkPKTopSeatView seat10 = ViewBindings.findChildViewById(rootView, id);
      if (seat10 == null) {
        break missingId;
      }

      id = R.id.iI;
      RoomLinkPKTopSeatView seat11 = ViewBindings.findChildViewById(rootView, id);
      if (seat11 == null) {
        break missingId;
      }

      id = R.id.jI;
      RoomLinkPKTopSeatView seat12 = ViewBindings.findChildViewById(rootView, id);
      if (seat12 == null) {
        break missingId;
      }

      id = R.id.kI;
      RoomLinkPKTopSeatView seat13 = ViewBindings.findChildViewById(rootView, id);
      if (seat13 == null) {
        break missingId;
      }

      id = R.id.lI;
      RoomLinkPKTopSeatView seat14 = ViewBindings.findChildViewById(rootView, id);
      if (seat14 == null) {
        break missingId;
      }

      id = R.id.mI;
      RoomLinkPKTopSeatView seat15 = ViewBindings.findChildViewById(rootView, id);
      if (seat15 == null) {
        break missingId;
      }

      id = R.id.nI;
      RoomLinkPKSeatView seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }

      id = R.id.oI;
      RoomLinkPKSeatView seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }

      id = R.id.pI;
      RoomLinkPKSeatView seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }

      id = R.id.qI;
      RoomLinkPKSeatView seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }

      id = R.id.rI;
      RoomLinkPKSeatView seat6 = ViewBindings.findChildViewById(rootView, id);
      if (seat6 == null) {
        break missingId;
      }

      id = R.id.sI;
      RoomLinkPKSeatView seat7 = ViewBindings.findChildViewById(rootView, id);
      if (seat7 == null) {
        break missingId;
      }

      id = R.id.tI;
      RoomLinkPKSeatView seat8 = ViewBindings.findChildViewById(rootView, id);
      if (seat8 == null) {
        break missingId;
      }

      id = R.id.uI;
      // Last seat lookup; after it, the remaining lookups cover the spacer, the text views and the
      // two plain background views.
      RoomLinkPKTopSeatView seat9 = ViewBindings.findChildViewById(rootView, id);
      if (seat9 == null) {
        break missingId;
      }

      id = R.id.xK;
      Space spaceContentBottom16 = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentBottom16 == null) {
        break missingId;
      }

      id = R.id.SU;
      AppCompatTextView tvMaxPkLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPkLimit == null) {
        break missingId;
      }

      id = R.id.mW;
      AppCompatTextView tvPkStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPkStart == null) {
        break missingId;
      }

      id = R.id.nW;
      AppCompatTextView tvPkStartPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPkStartPreview == null) {
        break missingId;
      }

      id = R.id.oW;
      AppCompatTextView tvPkStartPreviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPkStartPreviewMsg == null) {
        break missingId;
      }

      id = R.id.pW;
      AppCompatTextView tvPkStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkStartTime == null) {
        break missingId;
      }

      id = R.id.qW;
      AppCompatTextView tvPkStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPkStartTitle == null) {
        break missingId;
      }

      id = R.id.M20;
      // Because this is a plain View, only a missing ID can fail this lookup; a view of any class
      // is accepted.
      View vPkBg = ViewBindings.findChildViewById(rootView, id);
      if (vPkBg == null) {
        break missingId;
      }

      id = R.id.N20;
      View vPkStartBg = ViewBindings.findChildViewById(rootView, id);
      if (vPkStartBg == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, so bind's contract covers the root's type as well as its
      // children.
      return new DialogRoomPkStartBinding((ConstraintLayout) rootView, clPkStart, ivPkStart,
          ivPkStartFaq, ivPkStartPreview, ivPkStartTime, ivSeatContent, ivSeatPkTopCallLeft,
          ivSeatPkTopCallRight, rvTimeSelect, seat1, seat10, seat11, seat12, seat13, seat14, seat15,
          seat2, seat3, seat4, seat5, seat6, seat7, seat8, seat9, spaceContentBottom16, tvMaxPkLimit,
          tvPkStart, tvPkStartPreview, tvPkStartPreviewMsg, tvPkStartTime, tvPkStartTitle, vPkBg,
          vPkStartBg);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName throws
    // Resources.NotFoundException if the ID cannot be resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
