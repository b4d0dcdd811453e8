/*
 * Binds a layout (R.layout.fb) with a ConstraintLayout root holding text views, two of them
 * GradientTextView, image views, an inner ConstraintLayout and an included head section bound
 * through LiveChatHeadLayoutBinding. The inflate overloads funnel into bind, which resolves every
 * view in a fixed order and either builds a complete binding or throws naming the first missing
 * ID. The text, container, head and background lookups reuse the ID constants of
 * LiveChatLayoutBinding, so views in both layouts share those IDs.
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
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class LiveChatLuckyGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatComment;

  /**
   * A ConstraintLayout nested under the root, a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout chatCommentContainer;

  @NonNull
  public final AppCompatImageView imgChatGiftIcon;

  /**
   * The head's own binding; its children are reached through its fields.
   */
  @NonNull
  public final LiveChatHeadLayoutBinding includeHead;

  @NonNull
  public final AppCompatImageView ivChatBg;

  @NonNull
  public final AppCompatImageView ivGiftEnter;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final AppCompatTextView tvChatGiftname;

  /**
   * Typed as GradientTextView, so bind requires the view under its ID to be that class or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final GradientTextView tvGiftCount;

  @NonNull
  public final GradientTextView tvGiftX;

  @NonNull
  public final AppCompatTextView tvSendGiftNum;

  /**
   * Stores references only; each argument has already been checked in bind.
   */
  private LiveChatLuckyGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatComment, @NonNull ConstraintLayout chatCommentContainer,
      @NonNull AppCompatImageView imgChatGiftIcon, @NonNull LiveChatHeadLayoutBinding includeHead,
      @NonNull AppCompatImageView ivChatBg, @NonNull AppCompatImageView ivGiftEnter,
      @NonNull AppCompatImageView ivGiftIcon, @NonNull AppCompatTextView tvChatGiftname,
      @NonNull GradientTextView tvGiftCount, @NonNull GradientTextView tvGiftX,
      @NonNull AppCompatTextView tvSendGiftNum) {
    this.rootView = rootView;
    this.chatComment = chatComment;
    this.chatCommentContainer = chatCommentContainer;
    this.imgChatGiftIcon = imgChatGiftIcon;
    this.includeHead = includeHead;
    this.ivChatBg = ivChatBg;
    this.ivGiftEnter = ivGiftEnter;
    this.ivGiftIcon = ivGiftIcon;
    this.tvChatGiftname = tvChatGiftname;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftX = tvGiftX;
    this.tvSendGiftNum = tvSendGiftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatLuckyGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatLuckyGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent is still used for its layout
    // params.
    View root = inflater.inflate(R.layout.fb, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatLuckyGiftLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Every step sets id before its search, so breaking out on the first null reports that view;
    // for example, if both ivGiftIcon and tvSendGiftNum are absent, the message names the ID
    // looked up for ivGiftIcon.
    missingId: {
      id = R.id.l6;
      AppCompatTextView chatComment = ViewBindings.findChildViewById(rootView, id);
      if (chatComment == null) {
        break missingId;
      }

      id = R.id.m6;
      ConstraintLayout chatCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatCommentContainer == null) {
        break missingId;
      }

      id = R.id.fk;
      AppCompatImageView imgChatGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgChatGiftIcon == null) {
        break missingId;
      }

      id = R.id.am;
      // Fetched as a plain View because the nested bind checks the head's children itself.
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      // A missing head child makes the nested bind throw with that child's ID, so this method's
      // break covers only an absent include.
      LiveChatHeadLayoutBinding binding_includeHead = LiveChatHeadLayoutBinding.bind(includeHead);

      id = R.id.xp;
      AppCompatImageView ivChatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBg == null) {
        break missingId;
      }

      id = R.id.Oq;
      AppCompatImageView ivGiftEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftEnter == null) {
        break missingId;
      }

      id = R.id.Qq;
      AppCompatImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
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

      id = R.id.XX;
      AppCompatTextView tvSendGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftNum == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires a ConstraintLayout root.
      return new LiveChatLuckyGiftLayoutBinding((ConstraintLayout) rootView, chatComment,
          chatCommentContainer, imgChatGiftIcon, binding_includeHead, ivChatBg, ivGiftEnter,
          ivGiftIcon, tvChatGiftname, tvGiftCount, tvGiftX, tvSendGiftNum);
    }
    // id is the first ID not found, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
