/*
 * Binds the smallest of these chat-row layouts: a ConstraintLayout root holding one text view, l6.
 * Callers inflate through an overload or pass an existing view to bind. bind either returns a
 * binding with chatComment set or throws a NullPointerException that names l6.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ListItemCommentSystemTipTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatComment;

  private ListItemCommentSystemTipTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatComment) {
    this.rootView = rootView;
    this.chatComment = chatComment;
  }

  @NonNull
  public static ListItemCommentSystemTipTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentSystemTipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached; attachToParent
    // true adds it afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.Ba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentSystemTipTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the labelled block has a single exit path; reaching the code after it
    // always means l6 was not found.
    missingId: {
      id = R.id.l6;
      AppCompatTextView chatComment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chatComment == null) {
        break missingId;
      }

      return new ListItemCommentSystemTipTextBinding((ConstraintLayout) rootView, chatComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
