/*
 * Inflates or wraps the layout R.layout.M and resolves its 22 required child views into public
 * final fields, so callers reach them without repeated findViewById calls. Both inflate overloads
 * end in bind. bind looks up each view by ID under the root, and only when all are found does it
 * pass them to the private constructor, with the root cast to ConstraintLayout. A missing view
 * ends bind with a NullPointerException naming the resource, so every instance holds only non-null
 * views. The fields are assigned once and never changed, and getRoot returns the root so the
 * caller can place it on screen.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.views.flow.FlowLayout;

/**
 * Implements ViewBinding only through getRoot; all other access goes through the public fields.
 */
public final class ActivityCreateRoomBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout; bind guarantees that type with its cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCreateRoom;

  @NonNull
  public final EditText editRoomNoticeInput;

  @NonNull
  public final EditText editRoomTitleInput;

  /**
   * A ConstraintLayout Group has no children of its own; it applies visibility and elevation to
   * the views it references, so changing it affects all of them at once.
   */
  @NonNull
  public final Group groupMode;

  @NonNull
  public final ImageView imgClearTitleInput;

  @NonNull
  public final ImageView imgRoomCreateIcon;

  @NonNull
  public final RoundRectImageView imgRoomIcon;

  @NonNull
  public final ConstraintLayout roomInfoContainer;

  @NonNull
  public final RecyclerView rvRoomBackgrounds;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvModeClassic;

  @NonNull
  public final TextView tvModeVirtual;

  @NonNull
  public final TextView tvRoomBgTip;

  @NonNull
  public final TextView tvRoomIconTip;

  @NonNull
  public final TextView tvRoomMode;

  @NonNull
  public final TextView tvRoomModeLimitTip;

  @NonNull
  public final TextView tvRoomNoticeTip;

  @NonNull
  public final TextView tvRoomTitleTip;

  @NonNull
  public final TextView tvRoomTypeLimitTip;

  @NonNull
  public final TextView tvRoomTypeTip;

  @NonNull
  public final View vRoomIconBg;

  @NonNull
  public final FlowLayout viewTypes;

  private ActivityCreateRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCreateRoom, @NonNull EditText editRoomNoticeInput,
      @NonNull EditText editRoomTitleInput, @NonNull Group groupMode,
      @NonNull ImageView imgClearTitleInput, @NonNull ImageView imgRoomCreateIcon,
      @NonNull RoundRectImageView imgRoomIcon, @NonNull ConstraintLayout roomInfoContainer,
      @NonNull RecyclerView rvRoomBackgrounds, @NonNull TopBarView topBar,
      @NonNull TextView tvModeClassic, @NonNull TextView tvModeVirtual,
      @NonNull TextView tvRoomBgTip, @NonNull TextView tvRoomIconTip, @NonNull TextView tvRoomMode,
      @NonNull TextView tvRoomModeLimitTip, @NonNull TextView tvRoomNoticeTip,
      @NonNull TextView tvRoomTitleTip, @NonNull TextView tvRoomTypeLimitTip,
      @NonNull TextView tvRoomTypeTip, @NonNull View vRoomIconBg, @NonNull FlowLayout viewTypes) {
    // The constructor is private, so bind is the only way to create an instance, and bind has
    // already checked every argument for null.
    this.rootView = rootView;
    this.btnCreateRoom = btnCreateRoom;
    this.editRoomNoticeInput = editRoomNoticeInput;
    this.editRoomTitleInput = editRoomTitleInput;
    this.groupMode = groupMode;
    this.imgClearTitleInput = imgClearTitleInput;
    this.imgRoomCreateIcon = imgRoomCreateIcon;
    this.imgRoomIcon = imgRoomIcon;
    this.roomInfoContainer = roomInfoContainer;
    this.rvRoomBackgrounds = rvRoomBackgrounds;
    this.topBar = topBar;
    this.tvModeClassic = tvModeClassic;
    this.tvModeVirtual = tvModeVirtual;
    this.tvRoomBgTip = tvRoomBgTip;
    this.tvRoomIconTip = tvRoomIconTip;
    this.tvRoomMode = tvRoomMode;
    this.tvRoomModeLimitTip = tvRoomModeLimitTip;
    this.tvRoomNoticeTip = tvRoomNoticeTip;
    this.tvRoomTitleTip = tvRoomTitleTip;
    this.tvRoomTypeLimitTip = tvRoomTypeLimitTip;
    this.tvRoomTypeTip = tvRoomTypeTip;
    this.vRoomIconBg = vRoomIconBg;
    this.viewTypes = viewTypes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no LayoutParams from a parent, and nothing
    // attaches it; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent, when given, still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.M, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same checks as a view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRoomBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a check breaks out of the labelled block it
      // still holds the ID that was not found.
      id = R.id.C4;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // cast to the declared local type, so a view of the wrong class under this ID throws
      // ClassCastException instead of being reported as missing.
      TextView btnCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateRoom == null) {
        break missingId;
      }

      id = R.id.Tc;
      EditText editRoomNoticeInput = ViewBindings.findChildViewById(rootView, id);
      if (editRoomNoticeInput == null) {
        break missingId;
      }

      id = R.id.Uc;
      EditText editRoomTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (editRoomTitleInput == null) {
        break missingId;
      }

      id = R.id.Zh;
      Group groupMode = ViewBindings.findChildViewById(rootView, id);
      if (groupMode == null) {
        break missingId;
      }

      id = R.id.kk;
      ImageView imgClearTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (imgClearTitleInput == null) {
        break missingId;
      }

      id = R.id.sl;
      ImageView imgRoomCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomCreateIcon == null) {
        break missingId;
      }

      id = R.id.tl;
      RoundRectImageView imgRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomIcon == null) {
        break missingId;
      }

      id = R.id.VF;
      ConstraintLayout roomInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoContainer == null) {
        break missingId;
      }

      id = R.id.hH;
      RecyclerView rvRoomBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomBackgrounds == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.dV;
      TextView tvModeClassic = ViewBindings.findChildViewById(rootView, id);
      if (tvModeClassic == null) {
        break missingId;
      }

      id = R.id.hV;
      TextView tvModeVirtual = ViewBindings.findChildViewById(rootView, id);
      if (tvModeVirtual == null) {
        break missingId;
      }

      id = R.id.mX;
      TextView tvRoomBgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomBgTip == null) {
        break missingId;
      }

      id = R.id.sX;
      TextView tvRoomIconTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomIconTip == null) {
        break missingId;
      }

      id = R.id.vX;
      TextView tvRoomMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMode == null) {
        break missingId;
      }

      id = R.id.wX;
      TextView tvRoomModeLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomModeLimitTip == null) {
        break missingId;
      }

      id = R.id.yX;
      TextView tvRoomNoticeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNoticeTip == null) {
        break missingId;
      }

      id = R.id.FX;
      TextView tvRoomTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitleTip == null) {
        break missingId;
      }

      id = R.id.GX;
      TextView tvRoomTypeLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTypeLimitTip == null) {
        break missingId;
      }

      id = R.id.HX;
      TextView tvRoomTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTypeTip == null) {
        break missingId;
      }

      id = R.id.e30;
      View vRoomIconBg = ViewBindings.findChildViewById(rootView, id);
      if (vRoomIconBg == null) {
        break missingId;
      }

      id = R.id.C40;
      FlowLayout viewTypes = ViewBindings.findChildViewById(rootView, id);
      if (viewTypes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityCreateRoomBinding((ConstraintLayout) rootView, btnCreateRoom,
          editRoomNoticeInput, editRoomTitleInput, groupMode, imgClearTitleInput, imgRoomCreateIcon,
          imgRoomIcon, roomInfoContainer, rvRoomBackgrounds, topBar, tvModeClassic, tvModeVirtual,
          tvRoomBgTip, tvRoomIconTip, tvRoomMode, tvRoomModeLimitTip, tvRoomNoticeTip,
          tvRoomTitleTip, tvRoomTypeLimitTip, tvRoomTypeTip, vRoomIconBg, viewTypes);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; an ID
    // with no resource name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, and callers never receive
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
