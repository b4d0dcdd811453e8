/*
 * Wraps layout R.layout.I0 in a holder for two image views and a text view under a
 * ConstraintLayout root. The inflate overloads inflate the tree and pass its root to bind. Bind
 * looks up all three children in order and builds the holder only if each is found; otherwise it
 * throws a NullPointerException naming the first missing id. Unlike several sibling holders, no
 * field aliases the root, which is reachable only through getRoot.
 */
package com.melrilia.livo.biz.im.databinding;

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

import com.melrilia.livo.biz.im.R;

public final class BizImHolderTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgBubble;

  @NonNull
  public final TextView tvChatContent;

  @NonNull
  public static BizImHolderTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImHolderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.I0, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private BizImHolderTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgBubble, @NonNull TextView tvChatContent) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgBubble = ivBgBubble;
    this.tvChatContent = tvChatContent;
  }

  @NonNull
  public static BizImHolderTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order R.id.Ab, R.id.Bb, R.id.Im, and the first null breaks out with id
    // still set to that value. If R.id.Bb and R.id.Im are both absent, the message names R.id.Bb.
    missingId: {
      id = R.id.Ab;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.Bb;
      ImageView ivBgBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBubble == null) {
        break missingId;
      }

      id = R.id.Im;
      TextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatContent == null) {
        break missingId;
      }

      // The root is cast here, so a non-ConstraintLayout root throws ClassCastException only after
      // all three lookups succeed.
      return new BizImHolderTextBinding((ConstraintLayout) rootView, ivBg, ivBgBubble,
          tvChatContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
