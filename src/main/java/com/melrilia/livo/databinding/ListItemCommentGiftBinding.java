/*
 * Binds the comment-gift list item, a ConstraintLayout root with seventeen required child
 * references, one of which is a nested binding rather than a view. The view at the included-head
 * id is found as a plain View and wrapped by LiveChatHeadLayoutBinding.bind before the later
 * lookups run. bind walks the ids in a fixed order, stops at the first view it cannot find and
 * throws a NullPointerException naming that id. When every lookup succeeds, it returns a holder
 * whose fields all point into the same inflated tree. The inflate overloads only produce the root
 * and delegate to bind.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class ListItemCommentGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatCommentContainer;

  /**
   * bind requires all three avatar views, so a layout lacking any one of them fails to bind.
   */
  @NonNull
  public final RoundRectImageView imgAudienceAvatar1;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar2;

  @NonNull
  public final RoundRectImageView imgAudienceAvatar3;

  @NonNull
  public final AppCompatImageView imgChatGiftIcon;

  /**
   * Holds the head layout's own binding, not a view, so the head's views are reached through this
   * object.
   */
  @NonNull
  public final LiveChatHeadLayoutBinding includeHead;

  @NonNull
  public final AppCompatImageView ivChatBg;

  @NonNull
  public final AppCompatImageView ivChatLowerLeft;

  @NonNull
  public final AppCompatImageView ivChatLowerRight;

  @NonNull
  public final AppCompatImageView ivChatTopLeft;

  @NonNull
  public final AppCompatImageView ivChatTopRight;

  @NonNull
  public final ConstraintLayout roomReceiveContainer;

  @NonNull
  public final AppCompatTextView tvChatGiftname;

  @NonNull
  public final GradientTextView tvGiftCount;

  @NonNull
  public final GradientTextView tvGiftX;

  @NonNull
  public final AppCompatTextView tvSendEnd;

  @NonNull
  public final AppCompatTextView tvSendStart;

  private ListItemCommentGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatCommentContainer, @NonNull RoundRectImageView imgAudienceAvatar1,
      @NonNull RoundRectImageView imgAudienceAvatar2,
      @NonNull RoundRectImageView imgAudienceAvatar3, @NonNull AppCompatImageView imgChatGiftIcon,
      @NonNull LiveChatHeadLayoutBinding includeHead, @NonNull AppCompatImageView ivChatBg,
      @NonNull AppCompatImageView ivChatLowerLeft, @NonNull AppCompatImageView ivChatLowerRight,
      @NonNull AppCompatImageView ivChatTopLeft, @NonNull AppCompatImageView ivChatTopRight,
      @NonNull ConstraintLayout roomReceiveContainer, @NonNull AppCompatTextView tvChatGiftname,
      @NonNull GradientTextView tvGiftCount, @NonNull GradientTextView tvGiftX,
      @NonNull AppCompatTextView tvSendEnd, @NonNull AppCompatTextView tvSendStart) {
    this.rootView = rootView;
    this.chatCommentContainer = chatCommentContainer;
    this.imgAudienceAvatar1 = imgAudienceAvatar1;
    this.imgAudienceAvatar2 = imgAudienceAvatar2;
    this.imgAudienceAvatar3 = imgAudienceAvatar3;
    this.imgChatGiftIcon = imgChatGiftIcon;
    this.includeHead = includeHead;
    this.ivChatBg = ivChatBg;
    this.ivChatLowerLeft = ivChatLowerLeft;
    this.ivChatLowerRight = ivChatLowerRight;
    this.ivChatTopLeft = ivChatTopLeft;
    this.ivChatTopRight = ivChatTopRight;
    this.roomReceiveContainer = roomReceiveContainer;
    this.tvChatGiftname = tvChatGiftname;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftX = tvGiftX;
    this.tvSendEnd = tvSendEnd;
    this.tvSendStart = tvSendStart;
  }

  @NonNull
  public static ListItemCommentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attachment is handled separately below.
    View root = inflater.inflate(R.layout.wa, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentGiftBinding bind(@NonNull View rootView) {
    int id;
    // One exit for every failed lookup: id still holds the id being searched when the break
    // happens.
    missingId: {
      id = R.id.m6;
      // The local's declared type fixes the type findChildViewById returns, so a view of another
      // class at this id fails with ClassCastException at this assignment rather than returning
      // null.
      ConstraintLayout chatCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatCommentContainer == null) {
        break missingId;
      }

      id = R.id.Tj;
      RoundRectImageView imgAudienceAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAudienceAvatar1 == null) {
        break missingId;
      }

      id = R.id.Uj;
      RoundRectImageView imgAudienceAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAudienceAvatar2 == null) {
        break missingId;
      }

      id = R.id.Vj;
      RoundRectImageView imgAudienceAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAudienceAvatar3 == null) {
        break missingId;
      }

      id = R.id.fk;
      AppCompatImageView imgChatGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgChatGiftIcon == null) {
        break missingId;
      }

      id = R.id.am;
      // Fetched as a plain View, then handed to the head layout's own bind, so the field stores
      // that binding rather than this view.
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      // Called before the remaining lookups, so if it throws, that error is what the caller sees,
      // even when a later view here is also missing.
      LiveChatHeadLayoutBinding binding_includeHead = LiveChatHeadLayoutBinding.bind(includeHead);

      id = R.id.xp;
      AppCompatImageView ivChatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBg == null) {
        break missingId;
      }

      id = R.id.Dp;
      AppCompatImageView ivChatLowerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivChatLowerLeft == null) {
        break missingId;
      }

      id = R.id.Ep;
      AppCompatImageView ivChatLowerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChatLowerRight == null) {
        break missingId;
      }

      id = R.id.Fp;
      AppCompatImageView ivChatTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTopLeft == null) {
        break missingId;
      }

      id = R.id.Gp;
      AppCompatImageView ivChatTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTopRight == null) {
        break missingId;
      }

      id = R.id.kG;
      ConstraintLayout roomReceiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomReceiveContainer == null) {
        break missingId;
      }

      id = R.id.wR;
      AppCompatTextView tvChatGiftname = ViewBindings.findChildViewById(rootView, id);
      if (tvChatGiftname == null) {
        break missingId;
      }

      id = R.id.dT;
      GradientTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.xT;
      GradientTextView tvGiftX = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftX == null) {
        break missingId;
      }

      id = R.id.WX;
      AppCompatTextView tvSendEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEnd == null) {
        break missingId;
      }

      id = R.id.YX;
      AppCompatTextView tvSendStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSendStart == null) {
        break missingId;
      }

      // Passes binding_includeHead, not the raw head view, into the includeHead slot; this is
      // reached only after all seventeen lookups succeed.
      return new ListItemCommentGiftBinding((ConstraintLayout) rootView, chatCommentContainer,
          imgAudienceAvatar1, imgAudienceAvatar2, imgAudienceAvatar3, imgChatGiftIcon,
          binding_includeHead, ivChatBg, ivChatLowerLeft, ivChatLowerRight, ivChatTopLeft,
          ivChatTopRight, roomReceiveContainer, tvChatGiftname, tvGiftCount, tvGiftX, tvSendEnd,
          tvSendStart);
    }
    // Turns the failing numeric id into its resource name, which throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
