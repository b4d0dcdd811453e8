/*
 * Binds the popup layout R.layout.Eb, whose root is a ConstraintLayout, to typed fields for a
 * nested ConstraintLayout, a RoundRectImageView and two AppCompatTextViews. inflate builds the
 * view tree and hands it to bind. bind can also be called on its own for a view inflated
 * elsewhere, as long as that view is a ConstraintLayout holding all four ids.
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
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class MessageDynamicPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDynamicPopContent;

  @NonNull
  public final RoundRectImageView ivPopAvatar;

  @NonNull
  public final AppCompatTextView tvContentMsg;

  @NonNull
  public final AppCompatTextView tvPopView;

  private MessageDynamicPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDynamicPopContent, @NonNull RoundRectImageView ivPopAvatar,
      @NonNull AppCompatTextView tvContentMsg, @NonNull AppCompatTextView tvPopView) {
    this.rootView = rootView;
    this.clDynamicPopContent = clDynamicPopContent;
    this.ivPopAvatar = ivPopAvatar;
    this.tvContentMsg = tvContentMsg;
    this.tvPopView = tvPopView;
  }

  @NonNull
  public static MessageDynamicPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDynamicPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's layout params from
    // the parent's type and still return the root itself.
    View root = inflater.inflate(R.layout.Eb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDynamicPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.a7;
      // findChildViewById is generic, so this assignment casts to ConstraintLayout; a view with
      // this id of another type throws ClassCastException here instead of the missing-view error.
      ConstraintLayout clDynamicPopContent = ViewBindings.findChildViewById(rootView, id);
      if (clDynamicPopContent == null) {
        break missingId;
      }

      id = R.id.Et;
      RoundRectImageView ivPopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPopAvatar == null) {
        break missingId;
      }

      id = R.id.TR;
      AppCompatTextView tvContentMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMsg == null) {
        break missingId;
      }

      id = R.id.wW;
      AppCompatTextView tvPopView = ViewBindings.findChildViewById(rootView, id);
      if (tvPopView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other view that happens to
      // contain these ids throws ClassCastException.
      return new MessageDynamicPopBinding((ConstraintLayout) rootView, clDynamicPopContent,
          ivPopAvatar, tvContentMsg, tvPopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
