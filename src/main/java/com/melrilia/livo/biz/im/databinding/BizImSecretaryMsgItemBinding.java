/*
 * Wraps an inflated layout, whose root is a ConstraintLayout, in typed references to five required
 * children: a circular avatar, an inner ConstraintLayout and three text views. bind finds the
 * avatar and the three text views by the same R.id constants that the praise message item binding
 * uses, and only the container id differs. Both inflate overloads end in bind, which returns a
 * binding only when every child is found and otherwise throws with the first missing id.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.im.R;

public final class BizImSecretaryMsgItemBinding implements ViewBinding {
  /**
   * Private root, handed out through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgMsgAvatar;

  @NonNull
  public final ConstraintLayout msgContentContainer;

  @NonNull
  public final TextView tvMsgDesc;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  /**
   * Private, so instances come only from bind once all five lookups have succeeded.
   */
  private BizImSecretaryMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgMsgAvatar, @NonNull ConstraintLayout msgContentContainer,
      @NonNull TextView tvMsgDesc, @NonNull TextView tvMsgTime, @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.imgMsgAvatar = imgMsgAvatar;
    this.msgContentContainer = msgContentContainer;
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
  public static BizImSecretaryMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImSecretaryMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the layout's own root is returned. Passing attachToParent as true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.P0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImSecretaryMsgItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The lookups share one id variable declared outside the block, so after a break it identifies
    // the missing view. For example, if the avatar is found but msgContentContainer is not, the
    // message names msgContentContainer's id.
    missingId: {
      id = R.id.Ga;
      CircleImageView imgMsgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgAvatar == null) {
        break missingId;
      }

      id = R.id.ef;
      ConstraintLayout msgContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContentContainer == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root raises
      // ClassCastException after all children were found.
      return new BizImSecretaryMsgItemBinding((ConstraintLayout) rootView, imgMsgAvatar,
          msgContentContainer, tvMsgDesc, tvMsgTime, tvMsgTitle);
    }
    // Only reached via a break, where getResourceName supplies the readable name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
