/*
 * Binds the room bottom bar layout to typed fields. inflate builds the view tree from R.layout.gd
 * without attaching it, optionally adds it to the parent, and then hands the root to bind. bind
 * looks up each required child by id in a fixed order. It then either passes every found view to
 * the private constructor, or stops at the first missing one and throws a NullPointerException
 * naming that id. A returned binding holds only final references, so callers read views from it
 * instead of querying the tree again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.DynamicPbView;
import com.melrilia.livo.room.view.RoomComboView;

/**
 * Instances are immutable holders, and every field points into the single tree that was passed to
 * bind. The root is exposed twice: through getRoot and as clRoomBottomRoot.
 */
public final class RoomBottomViewBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind stores the same object here and in clRoomBottomRoot, so the
   * two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnStartComment;

  @NonNull
  public final ConstraintLayout clAdmin;

  @NonNull
  public final ConstraintLayout clBottomAction;

  @NonNull
  public final ConstraintLayout clGeneral;

  @NonNull
  public final ConstraintLayout clLikeEnter;

  /**
   * Typed as a plain ImageView, while the other icons here are AppCompatImageView. bind only needs
   * the view under R.id.K6 to be assignable to ImageView.
   */
  @NonNull
  public final ImageView clNormalIV;

  @NonNull
  public final ConstraintLayout clPkEnter;

  @NonNull
  public final ConstraintLayout clRightFunction;

  /**
   * Not looked up by id. bind casts the root view itself, so this is always identical to getRoot()
   * and can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clRoomBottomRoot;

  @NonNull
  public final ConstraintLayout clRoomLike;

  @NonNull
  public final AppCompatImageView ivAdminIcon;

  @NonNull
  public final AppCompatImageView ivExpression;

  @NonNull
  public final AppCompatImageView ivGift;

  @NonNull
  public final AppCompatImageView ivJoinIcon;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivLikeDownArrow;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivPkDownArrow;

  @NonNull
  public final AppCompatImageView ivPkEnter;

  @NonNull
  public final LottieAnimationView lottieLikeAnimation;

  @NonNull
  public final LottieAnimationView lottieLikeEnable;

  @NonNull
  public final DynamicPbView pbEnableClick;

  @NonNull
  public final RoomComboView roomCombo;

  @NonNull
  public final Space spaceLikeEnd;

  @NonNull
  public final Space spacePkEnd;

  @NonNull
  public final AppCompatTextView tvAdminText;

  @NonNull
  public final AppCompatTextView tvApplyingCount;

  /**
   * Declared as an AppCompatImageView, so text setters are not available on it; callers can only
   * use image and view methods.
   */
  @NonNull
  public final AppCompatImageView tvApplyingTitle;

  @NonNull
  public final AppCompatTextView tvLikeEnterEnd;

  @NonNull
  public final AppCompatTextView tvPkEnterEnd;

  @NonNull
  public final AppCompatTextView tvPkEnterStart;

  @NonNull
  public final TextView tvReddotNum;

  @NonNull
  public final TextView tvStartCommentTip;

  @NonNull
  public final View vLikeState;

  @NonNull
  public final View vMoreDot;

  /**
   * Called only from bind, after every child lookup has succeeded; it just stores references.
   * Several parameters share a type, so swapping two of them here or in the call in bind would
   * still compile but wire the wrong views to the fields.
   */
  private RoomBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnStartComment, @NonNull ConstraintLayout clAdmin,
      @NonNull ConstraintLayout clBottomAction, @NonNull ConstraintLayout clGeneral,
      @NonNull ConstraintLayout clLikeEnter, @NonNull ImageView clNormalIV,
      @NonNull ConstraintLayout clPkEnter, @NonNull ConstraintLayout clRightFunction,
      @NonNull ConstraintLayout clRoomBottomRoot, @NonNull ConstraintLayout clRoomLike,
      @NonNull AppCompatImageView ivAdminIcon, @NonNull AppCompatImageView ivExpression,
      @NonNull AppCompatImageView ivGift, @NonNull AppCompatImageView ivJoinIcon,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivLikeDownArrow,
      @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivMute, @NonNull AppCompatImageView ivPkDownArrow,
      @NonNull AppCompatImageView ivPkEnter, @NonNull LottieAnimationView lottieLikeAnimation,
      @NonNull LottieAnimationView lottieLikeEnable, @NonNull DynamicPbView pbEnableClick,
      @NonNull RoomComboView roomCombo, @NonNull Space spaceLikeEnd, @NonNull Space spacePkEnd,
      @NonNull AppCompatTextView tvAdminText, @NonNull AppCompatTextView tvApplyingCount,
      @NonNull AppCompatImageView tvApplyingTitle, @NonNull AppCompatTextView tvLikeEnterEnd,
      @NonNull AppCompatTextView tvPkEnterEnd, @NonNull AppCompatTextView tvPkEnterStart,
      @NonNull TextView tvReddotNum, @NonNull TextView tvStartCommentTip, @NonNull View vLikeState,
      @NonNull View vMoreDot) {
    this.rootView = rootView;
    this.btnStartComment = btnStartComment;
    this.clAdmin = clAdmin;
    this.clBottomAction = clBottomAction;
    this.clGeneral = clGeneral;
    this.clLikeEnter = clLikeEnter;
    this.clNormalIV = clNormalIV;
    this.clPkEnter = clPkEnter;
    this.clRightFunction = clRightFunction;
    this.clRoomBottomRoot = clRoomBottomRoot;
    this.clRoomLike = clRoomLike;
    this.ivAdminIcon = ivAdminIcon;
    this.ivExpression = ivExpression;
    this.ivGift = ivGift;
    this.ivJoinIcon = ivJoinIcon;
    this.ivLike = ivLike;
    this.ivLikeDownArrow = ivLikeDownArrow;
    this.ivMessage = ivMessage;
    this.ivMore = ivMore;
    this.ivMute = ivMute;
    this.ivPkDownArrow = ivPkDownArrow;
    this.ivPkEnter = ivPkEnter;
    this.lottieLikeAnimation = lottieLikeAnimation;
    this.lottieLikeEnable = lottieLikeEnable;
    this.pbEnableClick = pbEnableClick;
    this.roomCombo = roomCombo;
    this.spaceLikeEnd = spaceLikeEnd;
    this.spacePkEnd = spacePkEnd;
    this.tvAdminText = tvAdminText;
    this.tvApplyingCount = tvApplyingCount;
    this.tvApplyingTitle = tvApplyingTitle;
    this.tvLikeEnterEnd = tvLikeEnterEnd;
    this.tvPkEnterEnd = tvPkEnterEnd;
    this.tvPkEnterStart = tvPkEnterStart;
    this.tvReddotNum = tvReddotNum;
    this.tvStartCommentTip = tvStartCommentTip;
    this.vLikeState = vLikeState;
    this.vMoreDot = vMoreDot;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. No lookup happens here, so repeated calls
   * return the same ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The root is built without parent layout params, and the caller must
   * add it to a hierarchy itself.
   */
  @NonNull
  public static RoomBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, parent may be null.
   */
  @NonNull
  public static RoomBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach set to false lets the parent's layout params apply to the
    // root, while the return value stays the inflated root rather than the parent. bind needs that
    // root to find the children.
    View root = inflater.inflate(R.layout.gd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root has already been added to parent at this point. If
    // bind then throws for a missing child, the view stays in parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries the expected ids, not only one that came from inflate. The
   * root must be a ConstraintLayout, or the cast throws ClassCastException. Children are searched
   * under the root, so their nesting depth does not matter.
   */
  @NonNull
  public static RoomBottomViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id is written before each lookup, so a break leaves behind the id of the lookup that failed.
    // Example: if R.id.R4 is found but R.id.L6 is not, the block exits with id equal to R.id.L6,
    // and no later ids are checked.
    missingId: {
      id = R.id.R4;
      ConstraintLayout btnStartComment = ViewBindings.findChildViewById(rootView, id);
      if (btnStartComment == null) {
        break missingId;
      }

      id = R.id.L6;
      ConstraintLayout clAdmin = ViewBindings.findChildViewById(rootView, id);
      if (clAdmin == null) {
        break missingId;
      }

      id = R.id.T6;
      ConstraintLayout clBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (clBottomAction == null) {
        break missingId;
      }

      id = R.id.d7;
      ConstraintLayout clGeneral = ViewBindings.findChildViewById(rootView, id);
      if (clGeneral == null) {
        break missingId;
      }

      id = R.id.B7;
      ConstraintLayout clLikeEnter = ViewBindings.findChildViewById(rootView, id);
      if (clLikeEnter == null) {
        break missingId;
      }

      id = R.id.K6;
      ImageView clNormalIV = ViewBindings.findChildViewById(rootView, id);
      if (clNormalIV == null) {
        break missingId;
      }

      id = R.id.L7;
      ConstraintLayout clPkEnter = ViewBindings.findChildViewById(rootView, id);
      if (clPkEnter == null) {
        break missingId;
      }

      id = R.id.Y7;
      ConstraintLayout clRightFunction = ViewBindings.findChildViewById(rootView, id);
      if (clRightFunction == null) {
        break missingId;
      }

      // This cast is the only step without an id check. It throws ClassCastException rather than
      // taking the missing-view path when the root has the wrong type.
      ConstraintLayout clRoomBottomRoot = (ConstraintLayout) rootView;

      id = R.id.d8;
      ConstraintLayout clRoomLike = ViewBindings.findChildViewById(rootView, id);
      if (clRoomLike == null) {
        break missingId;
      }

      id = R.id.do_;
      AppCompatImageView ivAdminIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminIcon == null) {
        break missingId;
      }

      id = R.id.Gq;
      AppCompatImageView ivExpression = ViewBindings.findChildViewById(rootView, id);
      if (ivExpression == null) {
        break missingId;
      }

      id = R.id.Nq;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.xr;
      AppCompatImageView ivJoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinIcon == null) {
        break missingId;
      }

      id = R.id.Xr;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.Yr;
      AppCompatImageView ivLikeDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeDownArrow == null) {
        break missingId;
      }

      id = R.id.ns;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ws;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ys;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.Ys;
      AppCompatImageView ivPkDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPkDownArrow == null) {
        break missingId;
      }

      id = R.id.Zs;
      AppCompatImageView ivPkEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivPkEnter == null) {
        break missingId;
      }

      id = R.id.Ix;
      LottieAnimationView lottieLikeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLikeAnimation == null) {
        break missingId;
      }

      id = R.id.Jx;
      LottieAnimationView lottieLikeEnable = ViewBindings.findChildViewById(rootView, id);
      if (lottieLikeEnable == null) {
        break missingId;
      }

      id = R.id.FC;
      DynamicPbView pbEnableClick = ViewBindings.findChildViewById(rootView, id);
      if (pbEnableClick == null) {
        break missingId;
      }

      id = R.id.RF;
      RoomComboView roomCombo = ViewBindings.findChildViewById(rootView, id);
      if (roomCombo == null) {
        break missingId;
      }

      id = R.id.SK;
      Space spaceLikeEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeEnd == null) {
        break missingId;
      }

      id = R.id.XK;
      Space spacePkEnd = ViewBindings.findChildViewById(rootView, id);
      if (spacePkEnd == null) {
        break missingId;
      }

      id = R.id.VP;
      AppCompatTextView tvAdminText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminText == null) {
        break missingId;
      }

      id = R.id.rQ;
      AppCompatTextView tvApplyingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyingCount == null) {
        break missingId;
      }

      id = R.id.sQ;
      AppCompatImageView tvApplyingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyingTitle == null) {
        break missingId;
      }

      id = R.id.IU;
      AppCompatTextView tvLikeEnterEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeEnterEnd == null) {
        break missingId;
      }

      id = R.id.jW;
      AppCompatTextView tvPkEnterEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPkEnterEnd == null) {
        break missingId;
      }

      id = R.id.kW;
      AppCompatTextView tvPkEnterStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPkEnterStart == null) {
        break missingId;
      }

      id = R.id.SW;
      TextView tvReddotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReddotNum == null) {
        break missingId;
      }

      id = R.id.sY;
      TextView tvStartCommentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCommentTip == null) {
        break missingId;
      }

      id = R.id.s20;
      View vLikeState = ViewBindings.findChildViewById(rootView, id);
      if (vLikeState == null) {
        break missingId;
      }

      id = R.id.B20;
      View vMoreDot = ViewBindings.findChildViewById(rootView, id);
      if (vMoreDot == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The root goes in both as rootView and as
      // clRoomBottomRoot.
      return new RoomBottomViewBinding((ConstraintLayout) rootView, btnStartComment, clAdmin,
          clBottomAction, clGeneral, clLikeEnter, clNormalIV, clPkEnter, clRightFunction,
          clRoomBottomRoot, clRoomLike, ivAdminIcon, ivExpression, ivGift, ivJoinIcon, ivLike,
          ivLikeDownArrow, ivMessage, ivMore, ivMute, ivPkDownArrow, ivPkEnter, lottieLikeAnimation,
          lottieLikeEnable, pbEnableClick, roomCombo, spaceLikeEnd, spacePkEnd, tvAdminText,
          tvApplyingCount, tvApplyingTitle, tvLikeEnterEnd, tvPkEnterEnd, tvPkEnterStart,
          tvReddotNum, tvStartCommentTip, vLikeState, vMoreDot);
    }
    // Reached only through a break, so id is always the id of the failed lookup. getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so callers never receive a partly filled object. The
    // exception signals that the view tree lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
