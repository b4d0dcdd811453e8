/*
 * Binds the three child views of R.layout.p0 (a Switch, a nested ConstraintLayout and a
 * TopBarView) below a ConstraintLayout root. inflate creates the layout, and bind finds each view
 * by id. bind returns the binding only when all three exist; otherwise it throws with the resource
 * name of the first missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityPrivateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch chatSwitch;

  @NonNull
  public final ConstraintLayout itemPrivateChat;

  @NonNull
  public final TopBarView topBar;

  /**
   * Reached only from bind, once chatSwitch, itemPrivateChat and topBar are all non-null.
   */
  private ActivityPrivateChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch chatSwitch, @NonNull ConstraintLayout itemPrivateChat,
      @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.chatSwitch = chatSwitch;
    this.itemPrivateChat = itemPrivateChat;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout params; the addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out of this block to the throw, so
    // later ids are left unchecked.
    missingId: {
      id = R.id.j6;
      Switch chatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatSwitch == null) {
        break missingId;
      }

      id = R.id.zn;
      ConstraintLayout itemPrivateChat = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivateChat == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root of p0 is a ConstraintLayout.
      return new ActivityPrivateChatBinding((ConstraintLayout) rootView, chatSwitch,
          itemPrivateChat, topBar);
    }
    // If zn was absent, for instance, id is R.id.zn here and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
