/*
 * Binds layout R.layout.F0 into a holder of six child views plus its ConstraintLayout root. Both
 * inflate overloads create the tree and then hand the root to bind. Bind finds each child by id in
 * a fixed order, reuses the root as roomInviteContainer, and builds the holder only when every
 * lookup succeeds. When a lookup fails, the method throws a NullPointerException carrying the
 * resource name of that id, so a returned binding never holds a null view.
 */
package com.melrilia.livo.biz.im.databinding;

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

import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.im.R;

public final class BizImHolderRoomInviteBinding implements ViewBinding {
  /**
   * Also stored as roomInviteContainer, so getRoot and that field return one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView ivRoomCover;

  @NonNull
  public final AppCompatTextView ivRoomName;

  @NonNull
  public final AppCompatImageView ivTagIcon;

  @NonNull
  public final ConstraintLayout roomInviteContainer;

  @NonNull
  public final AppCompatTextView tvEnterRoom;

  @NonNull
  public final AppCompatTextView tvInviteDesc;

  @NonNull
  public final AppCompatTextView tvTagName;

  @NonNull
  public static BizImHolderRoomInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImHolderRoomInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout attributes become matching
    // LayoutParams without adding the view yet.
    View root = inflater.inflate(R.layout.F0, parent, false);
    // A caller that passes true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so bind is the only way to build an instance, and bind checks every argument first.
   */
  private BizImHolderRoomInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView ivRoomCover, @NonNull AppCompatTextView ivRoomName,
      @NonNull AppCompatImageView ivTagIcon, @NonNull ConstraintLayout roomInviteContainer,
      @NonNull AppCompatTextView tvEnterRoom, @NonNull AppCompatTextView tvInviteDesc,
      @NonNull AppCompatTextView tvTagName) {
    this.rootView = rootView;
    this.ivRoomCover = ivRoomCover;
    this.ivRoomName = ivRoomName;
    this.ivTagIcon = ivTagIcon;
    this.roomInviteContainer = roomInviteContainer;
    this.tvEnterRoom = tvEnterRoom;
    this.tvInviteDesc = tvInviteDesc;
    this.tvTagName = tvTagName;
  }

  @NonNull
  public static BizImHolderRoomInviteBinding bind(@NonNull View rootView) {
    int id;
    // The block exits through a break on the first lookup that returns null, and id still holds
    // that lookup's id for the error message. For example, if R.id.Xm and R.id.ho are both absent,
    // the error names R.id.Xm, because the checks stop there.
    missingId: {
      id = R.id.Fc;
      RoundRectImageView ivRoomCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCover == null) {
        break missingId;
      }

      id = R.id.Gc;
      AppCompatTextView ivRoomName = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomName == null) {
        break missingId;
      }

      id = R.id.Sc;
      AppCompatImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      // The root doubles as the container, and no lookup is needed. The cast fails with
      // ClassCastException if the layout root is some other type.
      ConstraintLayout roomInviteContainer = (ConstraintLayout) rootView;

      id = R.id.Xm;
      AppCompatTextView tvEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRoom == null) {
        break missingId;
      }

      id = R.id.tn;
      AppCompatTextView tvInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.ho;
      AppCompatTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      return new BizImHolderRoomInviteBinding((ConstraintLayout) rootView, ivRoomCover, ivRoomName,
          ivTagIcon, roomInviteContainer, tvEnterRoom, tvInviteDesc, tvTagName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
