/*
 * Wraps one inflated layout, whose root is a ConstraintLayout, in typed references to six required
 * children: a circular avatar image, an emoji image and four text views. Both inflate overloads
 * lead into bind, which finds each child by id. bind then either builds the binding through the
 * private constructor or throws, naming the first id it could not find. A binding keeps no state
 * beyond these final references, and each one is assigned exactly once.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.im.R;

public final class BizImPraiseMsgItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgMsgAvatar;

  @NonNull
  public final ImageView imgMsgEmoji;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgDesc;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * child lookup has returned non-null.
   */
  private BizImPraiseMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgMsgAvatar, @NonNull ImageView imgMsgEmoji,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgDesc, @NonNull TextView tvMsgTime,
      @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.imgMsgAvatar = imgMsgAvatar;
    this.imgMsgEmoji = imgMsgEmoji;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgDesc = tvMsgDesc;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImPraiseMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the inflated root gets no layout parameters from any
    // container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImPraiseMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes LayoutInflater return the layout's own root instead of the
    // parent, and parent only supplies layout parameters. Attaching is then done by hand, so a
    // true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.M0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImPraiseMsgItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // id lives outside the labeled block so that after any break it still holds the id of the
    // missing view. For example, if the avatar and emoji are found but the content text is not, id
    // holds the content text's id when control reaches the throw.
    missingId: {
      id = R.id.Ga;
      CircleImageView imgMsgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgAvatar == null) {
        break missingId;
      }

      id = R.id.Ha;
      ImageView imgMsgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgEmoji == null) {
        break missingId;
      }

      id = R.id.Fn;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.Gn;
      TextView tvMsgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDesc == null) {
        break missingId;
      }

      id = R.id.Hn;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.In;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type raises
      // ClassCastException here, even though every child was found.
      return new BizImPraiseMsgItemBinding((ConstraintLayout) rootView, imgMsgAvatar, imgMsgEmoji,
          tvMsgContent, tvMsgDesc, tvMsgTime, tvMsgTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
