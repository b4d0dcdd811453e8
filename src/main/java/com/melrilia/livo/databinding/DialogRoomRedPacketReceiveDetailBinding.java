/*
 * Binds the views of R.layout.W5, a layout rooted at a ConstraintLayout, to final typed fields.
 * The inflate methods create the tree and hand its root to bind. bind resolves six child ids one
 * after another and stops at the first one with no matching view, throwing with that id's resource
 * name. Otherwise it passes every view to the private constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;

public final class DialogRoomRedPacketReceiveDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarIV;

  @NonNull
  public final ImageView closeIV;

  /**
   * Not a child view: bind sets it to the root cast to ConstraintLayout, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ImageView emptyIV;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final TextView nicknameTV;

  private DialogRoomRedPacketReceiveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarIV, @NonNull ImageView closeIV,
      @NonNull ConstraintLayout container, @NonNull TextView contentTV, @NonNull ImageView emptyIV,
      @NonNull RecyclerView mList, @NonNull TextView nicknameTV) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.closeIV = closeIV;
    this.container = container;
    this.contentTV = contentTV;
    this.emptyIV = emptyIV;
    this.mList = mList;
    this.nicknameTV = nicknameTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomRedPacketReceiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, which leaves the root unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomRedPacketReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView yields the same tree either way.
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.W5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomRedPacketReceiveDetailBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the code after the labeled block can report
    // exactly which one was missing.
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

      // A root of any other type throws ClassCastException here, before the lookups for qa, qd, Tx
      // and QA run.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.QA;
      TextView nicknameTV = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTV == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The root is cast a second time for the
      // rootView parameter, giving the same object as container.
      return new DialogRoomRedPacketReceiveDetailBinding((ConstraintLayout) rootView, avatarIV,
          closeIV, container, contentTV, emptyIV, mList, nicknameTV);
    }
    // Example: if avatarIV and closeIV resolve but R.id.qa does not, the break skips the remaining
    // lookups and the message carries the resource name of R.id.qa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
