/*
 * Collects references to nine required child views of a layout with a ConstraintLayout root,
 * including one MainRoomTagView. Inflating builds the tree from the layout resource and forwards
 * its root to bind, which searches for each child by id in a set order and throws with the name of
 * the first id not present. bind also works on a tree that was inflated elsewhere. After
 * construction the fields are final and all point inside the tree returned by getRoot.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.main.MainRoomTagView;

public final class DialogRoomOpenInfoBinding implements ViewBinding {
  /**
   * Exactly the view passed to bind; getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ConstraintLayout clInfoContent;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivRoomOpenClose;

  /**
   * Assigning the lookup result to this type checks the class, so a view of another class with
   * this id fails with ClassCastException in bind rather than as a missing view.
   */
  @NonNull
  public final MainRoomTagView tagView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvEnterRoom;

  @NonNull
  public final View vPlaceholderBg;

  /**
   * A null parent means the root is unattached and root attributes that need a container's
   * LayoutParams are not applied.
   */
  @NonNull
  public static DialogRoomOpenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomOpenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the new root, which bind expects, instead of the
    // parent; parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.R5, parent, false);
    // Precondition: parent is non-null whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only bind calls this, after checking every argument, so no field can be null; the three
   * AppCompatImageView parameters must keep the order bind passes them in.
   */
  private DialogRoomOpenInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCover, @NonNull ConstraintLayout clInfoContent,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivPlaceholder,
      @NonNull AppCompatImageView ivRoomOpenClose, @NonNull MainRoomTagView tagView,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvEnterRoom,
      @NonNull View vPlaceholderBg) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.clInfoContent = clInfoContent;
    this.ivCover = ivCover;
    this.ivPlaceholder = ivPlaceholder;
    this.ivRoomOpenClose = ivRoomOpenClose;
    this.tagView = tagView;
    this.tvDesc = tvDesc;
    this.tvEnterRoom = tvEnterRoom;
    this.vPlaceholderBg = vPlaceholderBg;
  }

  @NonNull
  public static DialogRoomOpenInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that after a break it names the failing lookup; e.g. if
    // cardCover and clInfoContent are found and ivCover is not, id is R.id.Xp and no later ids are
    // tried.
    missingId: {
      id = R.id.y5;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.r7;
      ConstraintLayout clInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (clInfoContent == null) {
        break missingId;
      }

      id = R.id.Xp;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.nt;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.ku;
      AppCompatImageView ivRoomOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomOpenClose == null) {
        break missingId;
      }

      id = R.id.qN;
      MainRoomTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.eS;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.BS;
      AppCompatTextView tvEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRoom == null) {
        break missingId;
      }

      id = R.id.S20;
      View vPlaceholderBg = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholderBg == null) {
        break missingId;
      }

      // Cast happens after all nine lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogRoomOpenInfoBinding((ConstraintLayout) rootView, cardCover, clInfoContent,
          ivCover, ivPlaceholder, ivRoomOpenClose, tagView, tvDesc, tvEnterRoom, vPlaceholderBg);
    }
    // Reached only by a break, with id still holding the missing view's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
