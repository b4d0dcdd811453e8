/*
 * Wraps an inflated chat-row layout in typed fields, looking up the same three child IDs (l6, m6,
 * fk) as the red-bag binding but inflating R.layout.ya instead. Callers either inflate through one
 * of the two overloads or pass an existing view to bind. bind either returns an instance with
 * every field filled or throws before any instance is made. The root view must be a
 * ConstraintLayout for bind's cast to succeed.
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

public final class ListItemCommentRoomHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatComment;

  @NonNull
  public final ConstraintLayout chatCommentContainer;

  @NonNull
  public final AppCompatImageView imgChatGiftIcon;

  private ListItemCommentRoomHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatComment, @NonNull ConstraintLayout chatCommentContainer,
      @NonNull AppCompatImageView imgChatGiftIcon) {
    this.rootView = rootView;
    this.chatComment = chatComment;
    this.chatCommentContainer = chatCommentContainer;
    this.imgChatGiftIcon = imgChatGiftIcon;
  }

  @NonNull
  public static ListItemCommentRoomHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentRoomHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced to false, LayoutInflater still uses parent to build the root's layout
    // params; the optional addView that follows is the only place the view joins parent, and it
    // fails if parent is null.
    View root = inflater.inflate(R.layout.ya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentRoomHotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing view. Leaving the labelled block keeps that view's ID in
    // id for the error message.
    missingId: {
      id = R.id.l6;
      AppCompatTextView chatComment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chatComment == null) {
        break missingId;
      }

      id = R.id.m6;
      ConstraintLayout chatCommentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatCommentContainer == null) {
        break missingId;
      }

      id = R.id.fk;
      AppCompatImageView imgChatGiftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChatGiftIcon == null) {
        break missingId;
      }

      return new ListItemCommentRoomHotBinding((ConstraintLayout) rootView, chatComment,
          chatCommentContainer, imgChatGiftIcon);
    }
    // The exception text is built from the resource name of the failing ID rather than its raw
    // integer, so the message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
