/*
 * Binds a fragment layout whose root ConstraintLayout contains a SmartRefreshLayout and a
 * RecyclerView, exposing them as typed fields. The inflate overloads inflate the layout and hand
 * the root to bind, which checks the two children in order and throws, naming the first one that
 * is absent.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDynamicMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, taken from the root by a cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SmartRefreshLayout pullrefresh;

  @NonNull
  public final RecyclerView rvDynamicMessage;

  private FragmentDynamicMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SmartRefreshLayout pullrefresh,
      @NonNull RecyclerView rvDynamicMessage) {
    this.rootView = rootView;
    this.container = container;
    this.pullrefresh = pullrefresh;
    this.rvDynamicMessage = rvDynamicMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.b7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicMessageListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips construction and reaches the throw with id set to the
    // lookup that failed, for example R.id.LG when only the RecyclerView is absent.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.PD;
      SmartRefreshLayout pullrefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullrefresh == null) {
        break missingId;
      }

      id = R.id.LG;
      RecyclerView rvDynamicMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicMessage == null) {
        break missingId;
      }

      return new FragmentDynamicMessageListBinding((ConstraintLayout) rootView, container,
          pullrefresh, rvDynamicMessage);
    }
    // Converts the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
