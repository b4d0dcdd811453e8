/*
 * Binds one inflated layout resource, a circular avatar image and three text views under a
 * ConstraintLayout root, to typed fields. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by id, stops at the first one that is absent, and otherwise
 * hands all four views to the private constructor, the only way an instance is made.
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

import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.im.R;

public final class BizImGroupLeftTextBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given view to ConstraintLayout, so
   * a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgChatAvatar;

  @NonNull
  public final TextView tvChatContent;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public static BizImGroupLeftTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout
    // attributes written on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImGroupLeftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then attaches
    // by hand; when attachToParent is true, parent must be non-null or addView dereferences null.
    View root = inflater.inflate(R.layout.t0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImGroupLeftTextBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the absent view; for
    // example, if the avatar is found but the content text is not, id still holds R.id.Im and the
    // exception names that resource.
    missingId: {
      id = R.id.ua;
      CircleImageView imgChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgChatAvatar == null) {
        break missingId;
      }

      id = R.id.Im;
      TextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatContent == null) {
        break missingId;
      }

      id = R.id.Mm;
      TextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      id = R.id.Nm;
      TextView tvChatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTime == null) {
        break missingId;
      }

      return new BizImGroupLeftTextBinding((ConstraintLayout) rootView, imgChatAvatar,
          tvChatContent, tvChatName, tvChatTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizImGroupLeftTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgChatAvatar, @NonNull TextView tvChatContent,
      @NonNull TextView tvChatName, @NonNull TextView tvChatTime) {
    this.rootView = rootView;
    this.imgChatAvatar = imgChatAvatar;
    this.tvChatContent = tvChatContent;
    this.tvChatName = tvChatName;
    this.tvChatTime = tvChatTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
