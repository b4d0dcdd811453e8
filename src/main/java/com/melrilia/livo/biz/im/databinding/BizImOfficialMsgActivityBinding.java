/*
 * Binds layout R.layout.K0, a ConstraintLayout root holding an ImChatListview and a TopBarView,
 * into one holder. Both inflate overloads inflate the tree and then call bind. Bind reuses the
 * root as imConversationsContainer, finds the two children by id, and either returns the full
 * holder or throws a NullPointerException naming the missing id.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.im.R;
import com.melrilia.livo.biz.im.view.ImChatListview;

public final class BizImOfficialMsgActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imConversationsContainer;

  @NonNull
  public final ImChatListview rvMessages;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public static BizImOfficialMsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImOfficialMsgActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must return the root, which is why attach is false even when a parent is given.
    View root = inflater.inflate(R.layout.K0, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private BizImOfficialMsgActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imConversationsContainer, @NonNull ImChatListview rvMessages,
      @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.imConversationsContainer = imConversationsContainer;
    this.rvMessages = rvMessages;
    this.topBar = topBar;
  }

  @NonNull
  public static BizImOfficialMsgActivityBinding bind(@NonNull View rootView) {
    int id;
    // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
    // before any id is checked. id is read only after a break, and each break follows an
    // assignment, so it is always set when the message is built.
    missingId: {
      ConstraintLayout imConversationsContainer = (ConstraintLayout) rootView;

      // If both children are missing, the error names R.id.Mi, because the checks stop at the
      // first failure.
      id = R.id.Mi;
      ImChatListview rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.em;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new BizImOfficialMsgActivityBinding((ConstraintLayout) rootView,
          imConversationsContainer, rvMessages, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
