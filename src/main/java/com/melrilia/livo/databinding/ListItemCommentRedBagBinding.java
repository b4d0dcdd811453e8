/*
 * Gives typed access to three views of one inflated chat-row layout: a text view, a
 * ConstraintLayout container and an image view. Both inflate overloads funnel into bind, which is
 * also public so an already-inflated view can be wrapped. bind looks up the three IDs in a fixed
 * order and only builds an instance when every one is found, so each public field is non-null on
 * any object that exists. The root itself must be a ConstraintLayout, because bind casts it
 * without checking.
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

public final class ListItemCommentRedBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatComment;

  @NonNull
  public final ConstraintLayout chatCommentContainer;

  @NonNull
  public final AppCompatImageView imgChatGiftIcon;

  private ListItemCommentRedBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatComment, @NonNull ConstraintLayout chatCommentContainer,
      @NonNull AppCompatImageView imgChatGiftIcon) {
    this.rootView = rootView;
    this.chatComment = chatComment;
    this.chatCommentContainer = chatCommentContainer;
    this.imgChatGiftIcon = imgChatGiftIcon;
  }

  @NonNull
  public static ListItemCommentRedBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentRedBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets LayoutInflater size the root with parent's
    // layout params but leaves attaching to the next step; attachToParent true therefore needs a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.xa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentRedBagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the ID that failed. For example, if l6
    // resolves and m6 does not, the exception below names m6.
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

      return new ListItemCommentRedBagBinding((ConstraintLayout) rootView, chatComment,
          chatCommentContainer, imgChatGiftIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
