/*
 * Holds typed references to the child views of layout R.layout.f7, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind, and bind
 * can also be called directly on a root inflated elsewhere. In every case bind looks up each
 * required child by id and calls the private constructor only after all the lookups succeed. The
 * fields are final, so an instance keeps pointing at the same views for its whole life.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.main.message.conversation.view.NotificationPermissionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every public field of an instance is non-null, because bind throws rather than constructing when
 * any lookup comes back empty.
 */
public final class FragmentImConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allTV;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout mTabLayout;

  @NonNull
  public final NotificationPermissionView notificationPermission;

  @NonNull
  public final TextView onlineTV;

  @NonNull
  public final RecyclerView rvImConversations;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView unReadTV;

  /**
   * Private so that instances come only from bind, after each view has been checked.
   */
  private FragmentImConversationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allTV,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout mTabLayout,
      @NonNull NotificationPermissionView notificationPermission, @NonNull TextView onlineTV,
      @NonNull RecyclerView rvImConversations, @NonNull SmartRefreshLayout srl,
      @NonNull TextView unReadTV) {
    this.rootView = rootView;
    this.allTV = allTV;
    this.container = container;
    this.mTabLayout = mTabLayout;
    this.notificationPermission = notificationPermission;
    this.onlineTV = onlineTV;
    this.rvImConversations = rvImConversations;
    this.srl = srl;
    this.unReadTV = unReadTV;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false and the root is attached by hand afterwards, so parent
    // only supplies layout params here; with attachToParent true the root is added as the parent's
    // last child before binding.
    View root = inflater.inflate(R.layout.f7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentImConversationBinding.bind(root);
  }

  @NonNull
  public static FragmentImConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first missing
    // view; the order is fixed, so if G1 and Q9 are both absent the message names G1.
    missingId: {
      id = R.id.G1;
      TextView allTV = ViewBindings.findChildViewById(rootView, id);
      if (allTV == null) {
        break missingId;
      }

      id = R.id.Q9;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ay;
      ConstraintLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.lB;
      NotificationPermissionView notificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermission == null) {
        break missingId;
      }

      id = R.id.IB;
      TextView onlineTV = ViewBindings.findChildViewById(rootView, id);
      if (onlineTV == null) {
        break missingId;
      }

      id = R.id.TG;
      RecyclerView rvImConversations = ViewBindings.findChildViewById(rootView, id);
      if (rvImConversations == null) {
        break missingId;
      }

      id = R.id.IL;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.p00;
      TextView unReadTV = ViewBindings.findChildViewById(rootView, id);
      if (unReadTV == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after every lookup has passed.
      return new FragmentImConversationBinding((ConstraintLayout) rootView, allTV, container,
          mTabLayout, notificationPermission, onlineTV, rvImConversations, srl, unReadTV);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
