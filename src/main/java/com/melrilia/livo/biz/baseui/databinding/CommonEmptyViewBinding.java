/*
 * Binds the views of layout R.layout.y0, whose root is a NestedScrollView, to typed final fields
 * so callers need no lookups of their own. Callers either use an inflate overload, which inflates
 * the layout and hands the root to bind, or call bind on a view they have already inflated. bind
 * looks up five required children by id and throws a NullPointerException naming the first missing
 * id. When all five are found, the private constructor stores the root and the five views, and
 * these fields never change afterwards.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class CommonEmptyViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout commonEmptyNormalLayout;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView jumpBtn;

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent lets the inflater build layout params for the root, but attach is always
    // false here. Attaching, when requested, happens on the next line, so the value passed to bind
    // is the inflated root itself. When attachToRoot is true, parent must not be null.
    View root = inflater.inflate(R.layout.y0, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id holds the one that failed. For
      // example, if k3 and H4 resolve but I4 does not, the message names I4.
      id = R.id.k3;
      LinearLayout commonEmptyNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyNormalLayout == null) {
        break missingId;
      }

      id = R.id.H4;
      RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.I4;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.J4;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.f7;
      TextView jumpBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView.
      return new CommonEmptyViewBinding((NestedScrollView) rootView, commonEmptyNormalLayout,
          emptyContainer, emptyIv, emptyText, jumpBtn);
    }
    // getResourceName turns the saved int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CommonEmptyViewBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout commonEmptyNormalLayout, @NonNull RelativeLayout emptyContainer,
      @NonNull ImageView emptyIv, @NonNull TextView emptyText, @NonNull TextView jumpBtn) {
    this.rootView = rootView;
    this.commonEmptyNormalLayout = commonEmptyNormalLayout;
    this.emptyContainer = emptyContainer;
    this.emptyIv = emptyIv;
    this.emptyText = emptyText;
    this.jumpBtn = jumpBtn;
  }
}
