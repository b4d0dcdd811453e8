/*
 * Binds the layout R.layout.H to seventeen typed child views, three of them Switch widgets, plus
 * its ConstraintLayout root. inflate loads the layout without attaching it through the inflater,
 * optionally adds it to the given parent, and passes the root to bind. bind finds each child by id
 * in a fixed order and builds the binding only once every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityChatSwitchBinding implements ViewBinding {
  /**
   * Private and final; getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as android.widget.Switch, so its checked state is read and set through the
   * CompoundButton methods it inherits, as with strangerSwitch and videoSwitch.
   */
  @NonNull
  public final Switch chatSwitch;

  @NonNull
  public final ConstraintLayout itemPrivateChat;

  @NonNull
  public final ConstraintLayout itemStrangerChat;

  @NonNull
  public final ConstraintLayout itemVideoPrice;

  @NonNull
  public final TextView privateChatContentTV;

  @NonNull
  public final View privateChatLine;

  @NonNull
  public final TextView privateChatTV;

  @NonNull
  public final TextView strangerContentTV;

  @NonNull
  public final View strangerLine;

  @NonNull
  public final Switch strangerSwitch;

  @NonNull
  public final TextView strangerTV;

  @NonNull
  public final TopBarView topBar;

  /**
   * vChat and vVideo are plain Views, so any subclass behaviour needs a cast by the caller.
   */
  @NonNull
  public final View vChat;

  @NonNull
  public final View vVideo;

  @NonNull
  public final TextView videoChatTV;

  @NonNull
  public final TextView videoPriceContentTV;

  @NonNull
  public final Switch videoSwitch;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a view.
   */
  private ActivityChatSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch chatSwitch, @NonNull ConstraintLayout itemPrivateChat,
      @NonNull ConstraintLayout itemStrangerChat, @NonNull ConstraintLayout itemVideoPrice,
      @NonNull TextView privateChatContentTV, @NonNull View privateChatLine,
      @NonNull TextView privateChatTV, @NonNull TextView strangerContentTV,
      @NonNull View strangerLine, @NonNull Switch strangerSwitch, @NonNull TextView strangerTV,
      @NonNull TopBarView topBar, @NonNull View vChat, @NonNull View vVideo,
      @NonNull TextView videoChatTV, @NonNull TextView videoPriceContentTV,
      @NonNull Switch videoSwitch) {
    this.rootView = rootView;
    this.chatSwitch = chatSwitch;
    this.itemPrivateChat = itemPrivateChat;
    this.itemStrangerChat = itemStrangerChat;
    this.itemVideoPrice = itemVideoPrice;
    this.privateChatContentTV = privateChatContentTV;
    this.privateChatLine = privateChatLine;
    this.privateChatTV = privateChatTV;
    this.strangerContentTV = strangerContentTV;
    this.strangerLine = strangerLine;
    this.strangerSwitch = strangerSwitch;
    this.strangerTV = strangerTV;
    this.topBar = topBar;
    this.vChat = vChat;
    this.vVideo = vVideo;
    this.videoChatTV = videoChatTV;
    this.videoPriceContentTV = videoPriceContentTV;
    this.videoSwitch = videoSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root itself, which is what bind must
    // receive. The parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      // parent is used without a null check, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block before the return. id then still holds the failing
    // id, and control drops to the error path. For example, if chatSwitch and itemPrivateChat
    // resolve but itemStrangerChat does not, id equals R.id.Bn and that name is reported.
    missingId: {
      id = R.id.j6;
      // The generic result is cast to Switch at this assignment, so a view with this id but
      // another class throws ClassCastException here.
      Switch chatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatSwitch == null) {
        break missingId;
      }

      // R.id.zn, R.id.In and R.id.AD, BD and CD are also looked up by ActivityChatSettingBinding,
      // so changing or removing one of these ids affects both layouts.
      id = R.id.zn;
      ConstraintLayout itemPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivateChat == null) {
        break missingId;
      }

      id = R.id.Bn;
      ConstraintLayout itemStrangerChat = ViewBindings.findChildViewById(rootView, id);
      if (itemStrangerChat == null) {
        break missingId;
      }

      id = R.id.In;
      ConstraintLayout itemVideoPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoPrice == null) {
        break missingId;
      }

      id = R.id.AD;
      TextView privateChatContentTV = ViewBindings.findChildViewById(rootView, id);
      if (privateChatContentTV == null) {
        break missingId;
      }

      id = R.id.BD;
      View privateChatLine = ViewBindings.findChildViewById(rootView, id);
      if (privateChatLine == null) {
        break missingId;
      }

      id = R.id.CD;
      TextView privateChatTV = ViewBindings.findChildViewById(rootView, id);
      if (privateChatTV == null) {
        break missingId;
      }

      id = R.id.iM;
      TextView strangerContentTV = ViewBindings.findChildViewById(rootView, id);
      if (strangerContentTV == null) {
        break missingId;
      }

      id = R.id.jM;
      View strangerLine = ViewBindings.findChildViewById(rootView, id);
      if (strangerLine == null) {
        break missingId;
      }

      id = R.id.kM;
      Switch strangerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (strangerSwitch == null) {
        break missingId;
      }

      id = R.id.lM;
      TextView strangerTV = ViewBindings.findChildViewById(rootView, id);
      if (strangerTV == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.F10;
      View vChat = ViewBindings.findChildViewById(rootView, id);
      if (vChat == null) {
        break missingId;
      }

      id = R.id.M30;
      View vVideo = ViewBindings.findChildViewById(rootView, id);
      if (vVideo == null) {
        break missingId;
      }

      id = R.id.Z30;
      TextView videoChatTV = ViewBindings.findChildViewById(rootView, id);
      if (videoChatTV == null) {
        break missingId;
      }

      id = R.id.g40;
      TextView videoPriceContentTV = ViewBindings.findChildViewById(rootView, id);
      if (videoPriceContentTV == null) {
        break missingId;
      }

      id = R.id.h40;
      Switch videoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoSwitch == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the layout's root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityChatSwitchBinding((ConstraintLayout) rootView, chatSwitch, itemPrivateChat,
          itemStrangerChat, itemVideoPrice, privateChatContentTV, privateChatLine, privateChatTV,
          strangerContentTV, strangerLine, strangerSwitch, strangerTV, topBar, vChat, vVideo,
          videoChatTV, videoPriceContentTV, videoSwitch);
    }
    // getResourceName maps the numeric id to its full resource name for a readable message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown from bind and from both inflate overloads, because they delegate to
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
