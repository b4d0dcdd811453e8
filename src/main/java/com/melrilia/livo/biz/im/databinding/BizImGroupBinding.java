/*
 * Binds an inflated layout whose root is a KeyBroadMatchingSupporterLayout to twenty-one public
 * view fields, among them an EditText, an ImChatListview, a KeyBroadLayout, several
 * ConstraintLayout containers, and image and text views. Either inflate overload ends in bind,
 * which finds twenty of the views as descendants by id in a fixed order and throws on the first
 * one missing. The remaining field, mainContainer, is the root itself, so getRoot and
 * mainContainer return the same object.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;
import com.melrilia.livo.biz.im.view.ImChatListview;
import com.melrilia.livo.keyboard.keybroadlayout.KeyBroadLayout;
import com.melrilia.livo.keyboard.keybroadlayout.KeyBroadMatchingSupporterLayout;

public final class BizImGroupBinding implements ViewBinding {
  @NonNull
  private final KeyBroadMatchingSupporterLayout rootView;

  @NonNull
  public final TextView btnTextSend;

  @NonNull
  public final ConstraintLayout chatInputBar;

  @NonNull
  public final ConstraintLayout chatInputContainer;

  @NonNull
  public final ConstraintLayout chatListContainer;

  @NonNull
  public final LinearLayout chatMorePanel;

  @NonNull
  public final KeyBroadLayout chatPanelsContainer;

  @NonNull
  public final ConstraintLayout chatRecord;

  @NonNull
  public final ConstraintLayout containerApply;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final ImageView imgInputEmoji;

  @NonNull
  public final ImageView imgInputRecord;

  @NonNull
  public final ImageView imgTopbarBack;

  @NonNull
  public final ImageView imgTopbarMore;

  @NonNull
  public final ImageView imgTopbarShare;

  /**
   * Same reference as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final KeyBroadMatchingSupporterLayout mainContainer;

  @NonNull
  public final ImChatListview rvChatList;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvApplyHandle;

  @NonNull
  public final TextView tvApplyTip;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public final TextView tvTopbarUnreadnum;

  @NonNull
  public static BizImGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public KeyBroadMatchingSupporterLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; any attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.r0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private so only bind, after its null checks, can create an instance.
   */
  private BizImGroupBinding(@NonNull KeyBroadMatchingSupporterLayout rootView,
      @NonNull TextView btnTextSend, @NonNull ConstraintLayout chatInputBar,
      @NonNull ConstraintLayout chatInputContainer, @NonNull ConstraintLayout chatListContainer,
      @NonNull LinearLayout chatMorePanel, @NonNull KeyBroadLayout chatPanelsContainer,
      @NonNull ConstraintLayout chatRecord, @NonNull ConstraintLayout containerApply,
      @NonNull EditText editTextInput, @NonNull ImageView imgInputEmoji,
      @NonNull ImageView imgInputRecord, @NonNull ImageView imgTopbarBack,
      @NonNull ImageView imgTopbarMore, @NonNull ImageView imgTopbarShare,
      @NonNull KeyBroadMatchingSupporterLayout mainContainer, @NonNull ImChatListview rvChatList,
      @NonNull ConstraintLayout topBar, @NonNull TextView tvApplyHandle,
      @NonNull TextView tvApplyTip, @NonNull TextView tvTopbarTitle,
      @NonNull TextView tvTopbarUnreadnum) {
    this.rootView = rootView;
    this.btnTextSend = btnTextSend;
    this.chatInputBar = chatInputBar;
    this.chatInputContainer = chatInputContainer;
    this.chatListContainer = chatListContainer;
    this.chatMorePanel = chatMorePanel;
    this.chatPanelsContainer = chatPanelsContainer;
    this.chatRecord = chatRecord;
    this.containerApply = containerApply;
    this.editTextInput = editTextInput;
    this.imgInputEmoji = imgInputEmoji;
    this.imgInputRecord = imgInputRecord;
    this.imgTopbarBack = imgTopbarBack;
    this.imgTopbarMore = imgTopbarMore;
    this.imgTopbarShare = imgTopbarShare;
    this.mainContainer = mainContainer;
    this.rvChatList = rvChatList;
    this.topBar = topBar;
    this.tvApplyHandle = tvApplyHandle;
    this.tvApplyTip = tvApplyTip;
    this.tvTopbarTitle = tvTopbarTitle;
    this.tvTopbarUnreadnum = tvTopbarUnreadnum;
  }

  @NonNull
  public static BizImGroupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id is set before every lookup so the exception after the block names the view that failed.
    // For example, if the first thirteen lookups succeed and the one for imgTopbarShare fails, id
    // is left at R.id.Ra and that resource's name goes into the message.
    missingId: {
      id = R.id.O2;
      TextView btnTextSend = ViewBindings.findChildViewById(rootView, id);
      if (btnTextSend == null) {
        break missingId;
      }

      id = R.id.z3;
      ConstraintLayout chatInputBar = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBar == null) {
        break missingId;
      }

      id = R.id.A3;
      ConstraintLayout chatInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatInputContainer == null) {
        break missingId;
      }

      id = R.id.B3;
      ConstraintLayout chatListContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatListContainer == null) {
        break missingId;
      }

      id = R.id.D3;
      LinearLayout chatMorePanel = ViewBindings.findChildViewById(rootView, id);
      if (chatMorePanel == null) {
        break missingId;
      }

      id = R.id.E3;
      // If the view under this id is not a KeyBroadLayout, the assignment throws
      // ClassCastException rather than reaching the null check.
      KeyBroadLayout chatPanelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatPanelsContainer == null) {
        break missingId;
      }

      id = R.id.F3;
      ConstraintLayout chatRecord = ViewBindings.findChildViewById(rootView, id);
      if (chatRecord == null) {
        break missingId;
      }

      id = R.id.j5;
      ConstraintLayout containerApply = ViewBindings.findChildViewById(rootView, id);
      if (containerApply == null) {
        break missingId;
      }

      id = R.id.L6;
      EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.Ca;
      ImageView imgInputEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgInputEmoji == null) {
        break missingId;
      }

      id = R.id.Da;
      ImageView imgInputRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgInputRecord == null) {
        break missingId;
      }

      id = R.id.Pa;
      ImageView imgTopbarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTopbarBack == null) {
        break missingId;
      }

      id = R.id.Qa;
      ImageView imgTopbarMore = ViewBindings.findChildViewById(rootView, id);
      if (imgTopbarMore == null) {
        break missingId;
      }

      id = R.id.Ra;
      ImageView imgTopbarShare = ViewBindings.findChildViewById(rootView, id);
      if (imgTopbarShare == null) {
        break missingId;
      }

      // findChildViewById searches only the children of the root and their descendants, never the
      // root itself, so the root is taken by cast. A root of another class throws
      // ClassCastException here, after thirteen lookups have already passed.
      KeyBroadMatchingSupporterLayout mainContainer = (KeyBroadMatchingSupporterLayout) rootView;

      id = R.id.Ii;
      ImChatListview rvChatList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatList == null) {
        break missingId;
      }

      id = R.id.em;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.Bm;
      TextView tvApplyHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyHandle == null) {
        break missingId;
      }

      id = R.id.Cm;
      TextView tvApplyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTip == null) {
        break missingId;
      }

      id = R.id.mo;
      TextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      id = R.id.no;
      TextView tvTopbarUnreadnum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarUnreadnum == null) {
        break missingId;
      }

      // Reached only after all twenty lookups and the cast. The second cast of rootView repeats
      // the one that made mainContainer, so both fields hold the same reference.
      return new BizImGroupBinding((KeyBroadMatchingSupporterLayout) rootView, btnTextSend,
          chatInputBar, chatInputContainer, chatListContainer, chatMorePanel, chatPanelsContainer,
          chatRecord, containerApply, editTextInput, imgInputEmoji, imgInputRecord, imgTopbarBack,
          imgTopbarMore, imgTopbarShare, mainContainer, rvChatList, topBar, tvApplyHandle,
          tvApplyTip, tvTopbarTitle, tvTopbarUnreadnum);
    }
    // getResourceName expands the numeric id into its full resource name; views already found are
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding never exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
