/*
 * Gives typed access to the views of layout R.layout.n0. inflate passes the new root to bind,
 * which looks up eight children by id and uses the root itself as container. Searches run in
 * declaration order and stop at the first missing id, whose resource name goes into the thrown
 * NullPointerException. Once built, the instance holds only final references and does no further
 * work.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImDialogAiSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionTitle;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout rvMsgActions;

  @NonNull
  public final Switch switchSetting;

  @NonNull
  public final AppCompatTextView tvAiSettingMsg;

  @NonNull
  public final AppCompatTextView tvAiSettingTitle;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vMask;

  private BizImDialogAiSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionTitle, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout rvMsgActions,
      @NonNull Switch switchSetting, @NonNull AppCompatTextView tvAiSettingMsg,
      @NonNull AppCompatTextView tvAiSettingTitle, @NonNull View vBottom, @NonNull View vMask) {
    this.rootView = rootView;
    this.actionTitle = actionTitle;
    this.clContent = clContent;
    this.container = container;
    this.rvMsgActions = rvMsgActions;
    this.switchSetting = switchSetting;
    this.tvAiSettingMsg = tvAiSettingMsg;
    this.tvAiSettingTitle = tvAiSettingTitle;
    this.vBottom = vBottom;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImDialogAiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImDialogAiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImDialogAiSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the current search, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.X0;
      AppCompatTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.Y3;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // This cast sits between searches, so a root that is not a ConstraintLayout passes the first
      // two searches and then fails here with ClassCastException. container is the root itself
      // because the child search never matches the root.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Typed and found as a ConstraintLayout, so the view with this id must be a ConstraintLayout
      // or a subclass, or this assignment throws ClassCastException.
      id = R.id.Ni;
      ConstraintLayout rvMsgActions = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgActions == null) {
        break missingId;
      }

      // bl, zm and Am are also searched for by the content binding. Each binding searches only
      // under its own root, so the shared ids do not clash.
      id = R.id.bl;
      Switch switchSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchSetting == null) {
        break missingId;
      }

      id = R.id.zm;
      AppCompatTextView tvAiSettingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSettingMsg == null) {
        break missingId;
      }

      id = R.id.Am;
      AppCompatTextView tvAiSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSettingTitle == null) {
        break missingId;
      }

      id = R.id.Oo;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.bp;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // rootView appears twice, once as the private root and once as container, so both refer to
      // the same view.
      return new BizImDialogAiSettingBinding((ConstraintLayout) rootView, actionTitle, clContent,
          container, rvMsgActions, switchSetting, tvAiSettingMsg, tvAiSettingTitle, vBottom, vMask);
    }
    // Runs only after a break, so id is the first id in search order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
