/*
 * Binds a layout (R.layout.eb) whose ConstraintLayout root holds a text view, an inner
 * ConstraintLayout, seven image views and an included head section bound through
 * LiveChatHeadLayoutBinding. The inflate overloads end in bind, which resolves each view in a
 * fixed order and either returns a complete binding or throws naming the first missing ID. Its
 * text, container, head and background lookups use the same ID constants as
 * LiveChatLuckyGiftLayoutBinding, so both layouts expose those views under matching IDs.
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

public final class LiveChatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatComment;

  /**
   * A second ConstraintLayout nested under the root, distinct from rootView and from getRoot.
   */
  @NonNull
  public final ConstraintLayout chatCommentContainer;

  @NonNull
  public final AppCompatImageView imgContent;

  /**
   * Holds the head's own binding, so its child views are reached as includeHead.fieldName rather
   * than through this class.
   */
  @NonNull
  public final LiveChatHeadLayoutBinding includeHead;

  @NonNull
  public final AppCompatImageView ivChatBg;

  @NonNull
  public final AppCompatImageView ivChatBubble;

  @NonNull
  public final AppCompatImageView ivChatLowerLeft;

  @NonNull
  public final AppCompatImageView ivChatLowerRight;

  @NonNull
  public final AppCompatImageView ivChatTopLeft;

  @NonNull
  public final AppCompatImageView ivChatTopRight;

  /**
   * Stores references only; bind has already guaranteed each is non-null.
   */
  private LiveChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatComment, @NonNull ConstraintLayout chatCommentContainer,
      @NonNull AppCompatImageView imgContent, @NonNull LiveChatHeadLayoutBinding includeHead,
      @NonNull AppCompatImageView ivChatBg, @NonNull AppCompatImageView ivChatBubble,
      @NonNull AppCompatImageView ivChatLowerLeft, @NonNull AppCompatImageView ivChatLowerRight,
      @NonNull AppCompatImageView ivChatTopLeft, @NonNull AppCompatImageView ivChatTopRight) {
    this.rootView = rootView;
    this.chatComment = chatComment;
    this.chatCommentContainer = chatCommentContainer;
    this.imgContent = imgContent;
    this.includeHead = includeHead;
    this.ivChatBg = ivChatBg;
    this.ivChatBubble = ivChatBubble;
    this.ivChatLowerLeft = ivChatLowerLeft;
    this.ivChatLowerRight = ivChatLowerRight;
    this.ivChatTopLeft = ivChatTopLeft;
    this.ivChatTopRight = ivChatTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields parent-derived layout params while still returning the
    // layout root for bind.
    View root = inflater.inflate(R.layout.eb, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out, leaving id on that view's ID; for example, if
    // both ivChatBubble and ivChatTopRight are absent, only the ID looked up for ivChatBubble is
    // reported.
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

      id = R.id.qk;
      AppCompatImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.am;
      // A plain View is enough here because the nested bind checks and types the head's children.
      View includeHead = ViewBindings.findChildViewById(rootView, id);
      if (includeHead == null) {
        break missingId;
      }
      // Failures inside the head are thrown by the nested bind with the head child's ID, never via
      // this method's break.
      LiveChatHeadLayoutBinding binding_includeHead = LiveChatHeadLayoutBinding.bind(includeHead);

      id = R.id.xp;
      AppCompatImageView ivChatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBg == null) {
        break missingId;
      }

      id = R.id.yp;
      AppCompatImageView ivChatBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBubble == null) {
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

      // Requires the layout root to be a ConstraintLayout, or the cast throws.
      return new LiveChatLayoutBinding((ConstraintLayout) rootView, chatComment,
          chatCommentContainer, imgContent, binding_includeHead, ivChatBg, ivChatBubble,
          ivChatLowerLeft, ivChatLowerRight, ivChatTopLeft, ivChatTopRight);
    }
    // Reached only through a break, so the resource name belongs to the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
