/*
 * Binds a layout (R.layout.mb) whose ConstraintLayout root holds five MainTabItemView children.
 * The root is taken by casting the given view, and each child is then found by ID in a fixed
 * order; bind either returns a complete binding or throws naming the first missing ID. The inflate
 * overloads end in bind.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.main.MainTabItemView;

public final class MainBottomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView, so root and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MainTabItemView tabDynamic;

  @NonNull
  public final MainTabItemView tabFind;

  @NonNull
  public final MainTabItemView tabMessage;

  @NonNull
  public final MainTabItemView tabMy;

  @NonNull
  public final MainTabItemView tabParty;

  /**
   * Receives the root twice, once as rootView and once as root; bind passes the same instance for
   * both.
   */
  private MainBottomTabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull MainTabItemView tabDynamic, @NonNull MainTabItemView tabFind,
      @NonNull MainTabItemView tabMessage, @NonNull MainTabItemView tabMy,
      @NonNull MainTabItemView tabParty) {
    this.rootView = rootView;
    this.root = root;
    this.tabDynamic = tabDynamic;
    this.tabFind = tabFind;
    this.tabMessage = tabMessage;
    this.tabMy = tabMy;
    this.tabParty = tabParty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.mb, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast instead of looked up because the child search runs below rootView; a root
      // that is not a ConstraintLayout throws ClassCastException here, before any ID is recorded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // From here on the first null breaks out with id on that tab's ID; for example, if both
      // tabFind and tabParty are absent, only the ID looked up for tabFind is reported.
      id = R.id.TM;
      MainTabItemView tabDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tabDynamic == null) {
        break missingId;
      }

      id = R.id.UM;
      MainTabItemView tabFind = ViewBindings.findChildViewById(rootView, id);
      if (tabFind == null) {
        break missingId;
      }

      id = R.id.WM;
      MainTabItemView tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.XM;
      MainTabItemView tabMy = ViewBindings.findChildViewById(rootView, id);
      if (tabMy == null) {
        break missingId;
      }

      id = R.id.YM;
      MainTabItemView tabParty = ViewBindings.findChildViewById(rootView, id);
      if (tabParty == null) {
        break missingId;
      }

      return new MainBottomTabBinding((ConstraintLayout) rootView, root, tabDynamic, tabFind,
          tabMessage, tabMy, tabParty);
    }
    // Reachable only through a break, so id names the first tab not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
