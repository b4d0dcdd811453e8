/*
 * Wraps the biz_im_tip_error layout and holds its ConstraintLayout root plus two TextViews,
 * tvChatContent and tvChatTime. Callers inflate through either overload or call bind on an
 * existing view. Both routes end in bind, which finds the two views in order and only then creates
 * the binding.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImTipErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChatContent;

  @NonNull
  public final TextView tvChatTime;

  /**
   * Private; bind calls it only once both views are found, so neither field is ever null.
   */
  private BizImTipErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChatContent, @NonNull TextView tvChatTime) {
    this.rootView = rootView;
    this.tvChatContent = tvChatContent;
    this.tvChatTime = tvChatTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImTipErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImTipErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent. The manual
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.biz_im_tip_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImTipErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // tv_chat_content is checked first: if both views are absent, the exception names
      // tv_chat_content and tv_chat_time is never looked up.
      id = R.id.tv_chat_content;
      TextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      return new BizImTipErrorBinding((ConstraintLayout) rootView, tvChatContent, tvChatTime);
    }
    // id still holds whichever lookup failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
