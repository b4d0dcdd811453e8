/*
 * Binds the layout R.layout.G to sixteen typed view fields plus its ConstraintLayout root. The two
 * inflate overloads load the layout and delegate to bind, and bind resolves the children one by
 * one in a fixed order before it calls the private constructor. A missing id aborts the whole bind
 * with a NullPointerException naming that id, so callers either get a binding in which every field
 * is set or get no binding at all.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityChatSettingBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioChatTV;

  @NonNull
  public final TextView audioPriceContentTV;

  @NonNull
  public final ConstraintLayout itemAudioPrice;

  @NonNull
  public final ConstraintLayout itemPrivateChat;

  @NonNull
  public final ConstraintLayout itemVideoPrice;

  @NonNull
  public final ImageView ivAudioRight;

  @NonNull
  public final ImageView ivPrivateChatRight;

  @NonNull
  public final ImageView ivVideoRight;

  @NonNull
  public final TextView privateChatContentTV;

  /**
   * Declared as plain View, so only View methods are available on it without a cast; the same
   * holds for topBarLine and videoLine.
   */
  @NonNull
  public final View privateChatLine;

  @NonNull
  public final TextView privateChatTV;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final View topBarLine;

  @NonNull
  public final TextView videoChatTV;

  @NonNull
  public final View videoLine;

  @NonNull
  public final TextView videoPriceContentTV;

  /**
   * Only bind calls this, so every view passed in has already been found under the root.
   */
  private ActivityChatSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioChatTV, @NonNull TextView audioPriceContentTV,
      @NonNull ConstraintLayout itemAudioPrice, @NonNull ConstraintLayout itemPrivateChat,
      @NonNull ConstraintLayout itemVideoPrice, @NonNull ImageView ivAudioRight,
      @NonNull ImageView ivPrivateChatRight, @NonNull ImageView ivVideoRight,
      @NonNull TextView privateChatContentTV, @NonNull View privateChatLine,
      @NonNull TextView privateChatTV, @NonNull TopBarView topBar, @NonNull View topBarLine,
      @NonNull TextView videoChatTV, @NonNull View videoLine,
      @NonNull TextView videoPriceContentTV) {
    this.rootView = rootView;
    this.audioChatTV = audioChatTV;
    this.audioPriceContentTV = audioPriceContentTV;
    this.itemAudioPrice = itemAudioPrice;
    this.itemPrivateChat = itemPrivateChat;
    this.itemVideoPrice = itemVideoPrice;
    this.ivAudioRight = ivAudioRight;
    this.ivPrivateChatRight = ivPrivateChatRight;
    this.ivVideoRight = ivVideoRight;
    this.privateChatContentTV = privateChatContentTV;
    this.privateChatLine = privateChatLine;
    this.privateChatTV = privateChatTV;
    this.topBar = topBar;
    this.topBarLine = topBarLine;
    this.videoChatTV = videoChatTV;
    this.videoLine = videoLine;
    this.videoPriceContentTV = videoPriceContentTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the call returns the inflated root and not parent.
    // Attaching, when asked for, happens separately below.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      // This dereferences parent, so callers passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first one that returns null ends the block. id
    // always holds the id of the last lookup tried, so the error path reports exactly the first
    // missing view. For example, if only ivVideoRight is absent, the eight earlier lookups succeed
    // and R.id.Lv is reported.
    missingId: {
      id = R.id.m2;
      // Assigning the generic result to TextView inserts a cast, so an id bound to a view of
      // another class fails with ClassCastException at this point.
      TextView audioChatTV = ViewBindings.findChildViewById(rootView, id);
      if (audioChatTV == null) {
        break missingId;
      }

      id = R.id.n2;
      TextView audioPriceContentTV = ViewBindings.findChildViewById(rootView, id);
      if (audioPriceContentTV == null) {
        break missingId;
      }

      id = R.id.ln;
      ConstraintLayout itemAudioPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemAudioPrice == null) {
        break missingId;
      }

      id = R.id.zn;
      ConstraintLayout itemPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivateChat == null) {
        break missingId;
      }

      id = R.id.In;
      ConstraintLayout itemVideoPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoPrice == null) {
        break missingId;
      }

      id = R.id.uo;
      ImageView ivAudioRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioRight == null) {
        break missingId;
      }

      id = R.id.Gt;
      ImageView ivPrivateChatRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateChatRight == null) {
        break missingId;
      }

      id = R.id.Lv;
      ImageView ivVideoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoRight == null) {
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

      // The same id is looked up for topBar in ActivityChatProfileBinding and
      // ActivityChatSwitchBinding, so each of those layouts declares a view with it too.
      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.LO;
      View topBarLine = ViewBindings.findChildViewById(rootView, id);
      if (topBarLine == null) {
        break missingId;
      }

      id = R.id.Z30;
      TextView videoChatTV = ViewBindings.findChildViewById(rootView, id);
      if (videoChatTV == null) {
        break missingId;
      }

      id = R.id.e40;
      View videoLine = ViewBindings.findChildViewById(rootView, id);
      if (videoLine == null) {
        break missingId;
      }

      id = R.id.g40;
      TextView videoPriceContentTV = ViewBindings.findChildViewById(rootView, id);
      if (videoPriceContentTV == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root is cast to ConstraintLayout, which
      // throws ClassCastException if the layout's root has another type.
      return new ActivityChatSettingBinding((ConstraintLayout) rootView, audioChatTV,
          audioPriceContentTV, itemAudioPrice, itemPrivateChat, itemVideoPrice, ivAudioRight,
          ivPrivateChatRight, ivVideoRight, privateChatContentTV, privateChatLine, privateChatTV,
          topBar, topBarLine, videoChatTV, videoLine, videoPriceContentTV);
    }
    // The numeric id is turned into its resource name so that the message identifies the view.
    // getResourceName throws Resources.NotFoundException for an unknown id instead of returning
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
