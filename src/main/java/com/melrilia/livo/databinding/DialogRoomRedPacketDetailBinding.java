/*
 * Holds typed references to the views of R.layout.V5, whose root is a FrameLayout, so callers
 * reach each view through a field instead of by id. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up eight children in a fixed order and either returns a
 * binding with every field set or throws with the first id it could not find. All fields are final
 * and set once, so a binding exists only when every view was found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;

public final class DialogRoomRedPacketDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatarIV;

  @NonNull
  public final ImageView closeIV;

  /**
   * The same object as rootView: bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView emptyIV;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final TextView mTitleTV;

  @NonNull
  public final TextView nicknameTV;

  @NonNull
  public final ConstraintLayout titleCL;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references, so this field is a
   * handle on several views at once rather than a view with content of its own.
   */
  @NonNull
  public final Group userGroup;

  /**
   * Private, and called only from bind after every lookup has returned non-null, so no field can
   * ever be null.
   */
  private DialogRoomRedPacketDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarIV, @NonNull ImageView closeIV,
      @NonNull FrameLayout container, @NonNull TextView contentTV, @NonNull ImageView emptyIV,
      @NonNull RecyclerView mList, @NonNull TextView mTitleTV, @NonNull TextView nicknameTV,
      @NonNull ConstraintLayout titleCL, @NonNull Group userGroup) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.closeIV = closeIV;
    this.container = container;
    this.contentTV = contentTV;
    this.emptyIV = emptyIV;
    this.mList = mList;
    this.mTitleTV = mTitleTV;
    this.nicknameTV = nicknameTV;
    this.titleCL = titleCL;
    this.userGroup = userGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root, so the caller must add getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it, while adding the root stays under attachToParent. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.V5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomRedPacketDetailBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it still holds the id that failed.
    // The lookups after that one never run.
    int id;
    missingId: {
      id = R.id.y2;
      CircleImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.I8;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a FrameLayout fails here with
      // ClassCastException rather than with the missing-id message.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.qa;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.qd;
      ImageView emptyIV = ViewBindings.findChildViewById(rootView, id);
      if (emptyIV == null) {
        break missingId;
      }

      id = R.id.Tx;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.jy;
      TextView mTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTV == null) {
        break missingId;
      }

      id = R.id.QA;
      TextView nicknameTV = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTV == null) {
        break missingId;
      }

      id = R.id.sO;
      ConstraintLayout titleCL = ViewBindings.findChildViewById(rootView, id);
      if (titleCL == null) {
        break missingId;
      }

      id = R.id.B00;
      Group userGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGroup == null) {
        break missingId;
      }

      return new DialogRoomRedPacketDetailBinding((FrameLayout) rootView, avatarIV, closeIV,
          container, contentTV, emptyIV, mList, mTitleTV, nicknameTV, titleCL, userGroup);
    }
    // Example: if the lookup for R.id.Tx returns null, id still holds R.id.Tx, and getResourceName
    // turns it into the package:type/entry name used in the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
