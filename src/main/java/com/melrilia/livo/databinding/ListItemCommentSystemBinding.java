/*
 * Binds a layout whose root doubles as its content container, so only one child, the text view l6,
 * is looked up. bind casts the root to ConstraintLayout and stores it both as rootView and as
 * clRootContent. A missing l6 raises a NullPointerException carrying its resource name. Instances
 * come only from bind, either directly or through the inflate overloads.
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

public final class ListItemCommentSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatComment;

  @NonNull
  public final ConstraintLayout clRootContent;

  private ListItemCommentSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatComment, @NonNull ConstraintLayout clRootContent) {
    this.rootView = rootView;
    this.chatComment = chatComment;
    this.clRootContent = clRootContent;
  }

  @NonNull
  public static ListItemCommentSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null, so callers passing null must
    // also pass false, as the one-argument overload does.
    View root = inflater.inflate(R.layout.za, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentSystemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.l6;
      AppCompatTextView chatComment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chatComment == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches beneath the root's children and never matches the
      // root itself, so the container is taken from rootView directly; clRootContent and getRoot()
      // are the same object.
      ConstraintLayout clRootContent = (ConstraintLayout) rootView;

      return new ListItemCommentSystemBinding((ConstraintLayout) rootView, chatComment,
          clRootContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
