/*
 * Binds five child views of a ConstraintLayout-rooted layout into final fields, along the same
 * inflate, bind and construct path. inflate produces the tree, bind resolves each child by id, and
 * the private constructor stores the results. A call either yields an instance whose fields are
 * all non-null or throws an exception naming the first child it could not find.
 */
package com.melrilia.livo.databinding;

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

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityRoomOfflineBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final CircleImageView ivCover;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ActivityRoomOfflineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull CircleImageView ivCover, @NonNull TopBarView topBar, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.topBar = topBar;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityRoomOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view this layout's root. The parent
    // only supplies layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomOfflineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Lookups run in the order ivBg, ivCover, topBar, tvTip, tvTitle. The first null breaks out
    // with id set to that view's id, so only the earliest missing view is reported.
    missingId: {
      id = R.id.Fo;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.Xp;
      CircleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // topBar uses the same id constant here as in each of the other room bindings in this
      // package.
      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.oZ;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.rZ;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only at this point. A root that is not a ConstraintLayout therefore
      // surfaces as ClassCastException after every lookup has succeeded.
      return new ActivityRoomOfflineBinding((ConstraintLayout) rootView, ivBg, ivCover, topBar,
          tvTip, tvTitle);
    }
    // Only reachable after a break, when id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
