/*
 * Binds the layout R.layout.O, wrapping its ConstraintLayout root and sixteen view fields. Fifteen
 * of these views are looked up by ID under the root, and one, container, is the root itself. Both
 * inflate overloads end in bind. bind calls the private constructor only after all fifteen lookups
 * succeed; a missing view ends bind with a NullPointerException naming its resource. Fields are
 * set once in the constructor, so a binding stays tied to the view tree it was created from.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.dynamic.view.DynamicBottomView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDynamicDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarIV2;

  @NonNull
  public final DynamicBottomView bottomView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView commentList;

  /**
   * Holds the same object as rootView, so container and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flEmptyContent;

  @NonNull
  public final TextView nameTV2;

  @NonNull
  public final ConstraintLayout nameView;

  @NonNull
  public final TextView remarkTV2;

  @NonNull
  public final SmartRefreshLayout srlComment;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final ConstraintLayout topBar2;

  @NonNull
  public final ImageView topBarBackIV2;

  @NonNull
  public final ImageView topBarRightIV;

  @NonNull
  public final View vRvHeight;

  @NonNull
  public final View vTopClick;

  /**
   * Private; only bind calls it, after every looked-up argument has passed its null check.
   */
  private ActivityDynamicDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarIV2, @NonNull DynamicBottomView bottomView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView commentList,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flEmptyContent,
      @NonNull TextView nameTV2, @NonNull ConstraintLayout nameView, @NonNull TextView remarkTV2,
      @NonNull SmartRefreshLayout srlComment, @NonNull TopBarView topBar,
      @NonNull ConstraintLayout topBar2, @NonNull ImageView topBarBackIV2,
      @NonNull ImageView topBarRightIV, @NonNull View vRvHeight, @NonNull View vTopClick) {
    this.rootView = rootView;
    this.avatarIV2 = avatarIV2;
    this.bottomView = bottomView;
    this.clContent = clContent;
    this.commentList = commentList;
    this.container = container;
    this.flEmptyContent = flEmptyContent;
    this.nameTV2 = nameTV2;
    this.nameView = nameView;
    this.remarkTV2 = remarkTV2;
    this.srlComment = srlComment;
    this.topBar = topBar;
    this.topBar2 = topBar2;
    this.topBarBackIV2 = topBarBackIV2;
    this.topBarRightIV = topBarRightIV;
    this.vRvHeight = vRvHeight;
    this.vTopClick = vTopClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches, so root is always the layout's root; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is reset before each lookup, so after a break it holds the ID that was not found; the
      // container step changes no id, so it cannot be the one reported.
      id = R.id.z2;
      // The result is cast to CircleImageView at this assignment, so a view of another class under
      // this ID throws ClassCastException rather than being reported as missing.
      CircleImageView avatarIV2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV2 == null) {
        break missingId;
      }

      id = R.id.b4;
      DynamicBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.p9;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      // Taken from rootView instead of looked up, because findChildViewById searches only the
      // children of the root and would never return the root itself. It needs no null check: the
      // cast either succeeds or throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ye;
      FrameLayout flEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyContent == null) {
        break missingId;
      }

      id = R.id.tA;
      TextView nameTV2 = ViewBindings.findChildViewById(rootView, id);
      if (nameTV2 == null) {
        break missingId;
      }

      id = R.id.uA;
      ConstraintLayout nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.VE;
      TextView remarkTV2 = ViewBindings.findChildViewById(rootView, id);
      if (remarkTV2 == null) {
        break missingId;
      }

      id = R.id.JL;
      SmartRefreshLayout srlComment = ViewBindings.findChildViewById(rootView, id);
      if (srlComment == null) {
        break missingId;
      }

      // This is the same R.id.IO that the decoration and interaction bindings look up for their
      // TopBarView.
      id = R.id.IO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.JO;
      ConstraintLayout topBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topBar2 == null) {
        break missingId;
      }

      id = R.id.KO;
      ImageView topBarBackIV2 = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackIV2 == null) {
        break missingId;
      }

      id = R.id.MO;
      ImageView topBarRightIV = ViewBindings.findChildViewById(rootView, id);
      if (topBarRightIV == null) {
        break missingId;
      }

      id = R.id.h30;
      View vRvHeight = ViewBindings.findChildViewById(rootView, id);
      if (vRvHeight == null) {
        break missingId;
      }

      id = R.id.F30;
      View vTopClick = ViewBindings.findChildViewById(rootView, id);
      if (vTopClick == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, so rootView and container end up as the
      // same ConstraintLayout.
      return new ActivityDynamicDetailsBinding((ConstraintLayout) rootView, avatarIV2, bottomView,
          clContent, commentList, container, flEmptyContent, nameTV2, nameView, remarkTV2,
          srlComment, topBar, topBar2, topBarBackIV2, topBarRightIV, vRvHeight, vTopClick);
    }
    // getResourceName gives the package:type/entry name for the message; an ID with no resource
    // name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
