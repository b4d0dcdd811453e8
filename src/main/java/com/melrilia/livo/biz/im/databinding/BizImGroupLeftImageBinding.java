/*
 * Binds an inflated layout with a ConstraintLayout root to five children: a RoundRectImageView, a
 * CircleImageView, a CutImageView and two TextViews. Both inflate overloads lead to bind, which
 * looks them up in order. It builds the binding only when all five exist and otherwise throws with
 * the name of the first missing id. The private constructor keeps bind as the only way in.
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
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.CutImageView;
import com.melrilia.livo.biz.im.R;

public final class BizImGroupLeftImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView imgChat;

  @NonNull
  public final CircleImageView imgChatAvatar;

  @NonNull
  public final CutImageView imgCutAnimated;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public static BizImGroupLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImGroupLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent but
    // leaves adding it to the caller; with true, addView attaches it here and the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.s0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private BizImGroupLeftImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView imgChat, @NonNull CircleImageView imgChatAvatar,
      @NonNull CutImageView imgCutAnimated, @NonNull TextView tvChatName,
      @NonNull TextView tvChatTime) {
    this.rootView = rootView;
    this.imgChat = imgChat;
    this.imgChatAvatar = imgChatAvatar;
    this.imgCutAnimated = imgCutAnimated;
    this.tvChatName = tvChatName;
    this.tvChatTime = tvChatTime;
  }

  @NonNull
  public static BizImGroupLeftImageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The id of each lookup is stored first, so a failed lookup leaves it naming the missing view.
    // For example, if imgChat and imgChatAvatar are found but the CutImageView is not, the break
    // leaves id at R.id.xa and the exception names that resource.
    missingId: {
      id = R.id.ta;
      RoundRectImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.ua;
      CircleImageView imgChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgChatAvatar == null) {
        break missingId;
      }

      id = R.id.xa;
      CutImageView imgCutAnimated = ViewBindings.findChildViewById(rootView, id);
      if (imgCutAnimated == null) {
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

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new BizImGroupLeftImageBinding((ConstraintLayout) rootView, imgChat, imgChatAvatar,
          imgCutAnimated, tvChatName, tvChatTime);
    }
    // The numeric id becomes its full resource name for the message, so the failure shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
