/*
 * Binds one row of layout R.layout.Sd: a ConstraintLayout root and five children covering a
 * SexView, an avatar RoundRectImageView, a clickable-looking TextView and two text fields. Both
 * inflate overloads inflate without attaching, optionally add the row to the parent, and hand the
 * root to bind. bind resolves the five ids in a fixed order and stops at the first absent one. The
 * returned binding is then guaranteed to have every field set.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class RoomManageAdminItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot so callers can add or remove the row as a whole.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SexView adminRoomSex;

  @NonNull
  public final TextView btnAdminUndo;

  @NonNull
  public final RoundRectImageView imgAdminAvatar;

  @NonNull
  public final TextView tvAdminAppointTime;

  @NonNull
  public final TextView tvAdminNickname;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private RoomManageAdminItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SexView adminRoomSex, @NonNull TextView btnAdminUndo,
      @NonNull RoundRectImageView imgAdminAvatar, @NonNull TextView tvAdminAppointTime,
      @NonNull TextView tvAdminNickname) {
    this.rootView = rootView;
    this.adminRoomSex = adminRoomSex;
    this.btnAdminUndo = btnAdminUndo;
    this.imgAdminAvatar = imgAdminAvatar;
    this.tvAdminAppointTime = tvAdminAppointTime;
    this.tvAdminNickname = tvAdminNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomManageAdminItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomManageAdminItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.Sd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManageAdminItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    // Order of checks is u1, v4, Oj, SP, UP; with several ids missing, only the earliest in that
    // order is named.
    missingId: {
      SexView adminRoomSex = ViewBindings.findChildViewById(rootView, R.id.u1);
      if (adminRoomSex == null) {
        id = R.id.u1;
        break missingId;
      }

      TextView btnAdminUndo = ViewBindings.findChildViewById(rootView, R.id.v4);
      if (btnAdminUndo == null) {
        id = R.id.v4;
        break missingId;
      }

      // Example: if u1 and v4 resolve but Oj does not, id is set to R.id.Oj and the remaining two
      // lookups are skipped.
      RoundRectImageView imgAdminAvatar = ViewBindings.findChildViewById(rootView, R.id.Oj);
      if (imgAdminAvatar == null) {
        id = R.id.Oj;
        break missingId;
      }

      TextView tvAdminAppointTime = ViewBindings.findChildViewById(rootView, R.id.SP);
      if (tvAdminAppointTime == null) {
        id = R.id.SP;
        break missingId;
      }

      TextView tvAdminNickname = ViewBindings.findChildViewById(rootView, R.id.UP);
      if (tvAdminNickname == null) {
        id = R.id.UP;
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a missing child is reported before a wrong root
      // type.
      return new RoomManageAdminItemBinding((ConstraintLayout) rootView, adminRoomSex, btnAdminUndo,
          imgAdminAvatar, tvAdminAppointTime, tvAdminNickname);
    }
    // getResourceName gives the package:type/entry form of the captured id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
