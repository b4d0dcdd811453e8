/*
 * Binds a comment row layout to final fields: an avatar image, content, reply time and reply user
 * name text views, and a bottom line view. Inflation goes through inflate, which delegates to
 * bind. bind checks the five children in declaration order and throws at the first missing one,
 * naming its resource ID. Otherwise it returns a binding that wraps the ConstraintLayout root.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class ItemDynamicCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView avatarIV;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvReplyUserName;

  /**
   * A plain View, so the line's concrete class in the layout is not checked beyond being a View.
   */
  @NonNull
  public final View vBottomLine;

  private ItemDynamicCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView avatarIV, @NonNull TextView tvContent,
      @NonNull TextView tvReplyTime, @NonNull TextView tvReplyUserName,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.tvContent = tvContent;
    this.tvReplyTime = tvReplyTime;
    this.tvReplyUserName = tvReplyUserName;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached even when a parent is given; attachment, if asked for,
    // happens with addView next.
    View root = inflater.inflate(R.layout.x8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.y2;
      RoundRectImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.RR;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.VW;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      id = R.id.WW;
      TextView tvReplyUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyUserName == null) {
        break missingId;
      }

      // Last lookup; if only this view is missing, the four views found above are dropped and the
      // exception names this ID.
      id = R.id.y10;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      return new ItemDynamicCommentBinding((ConstraintLayout) rootView, avatarIV, tvContent,
          tvReplyTime, tvReplyUserName, vBottomLine);
    }
    // Resolves the failing ID through the root view's Resources into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
