/*
 * Binds the layout R.layout.F to typed view fields: inflate loads the layout and passes the
 * resulting root to bind, which looks up each of the twelve required children by id and hands
 * them, with the root, to the private constructor. Each field is final and set once there, so a
 * binding always refers to the same views. If any id is not found, bind throws a
 * NullPointerException naming that id, so a partly filled binding is never returned.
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
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class ActivityChatProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which implements the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarIV;

  @NonNull
  public final ConstraintLayout blockLayout;

  @NonNull
  public final ImageView infoArrowIV;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final View infoLine;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final View onlineView;

  @NonNull
  public final ImageView reportArrowIV;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView videoPriceContentTV;

  /**
   * Called only from bind, and only after every lookup has succeeded, so each argument is non-null
   * as annotated.
   */
  private ActivityChatProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarIV, @NonNull ConstraintLayout blockLayout,
      @NonNull ImageView infoArrowIV, @NonNull ConstraintLayout infoLayout, @NonNull View infoLine,
      @NonNull TextView nameTV, @NonNull View onlineView, @NonNull ImageView reportArrowIV,
      @NonNull ConstraintLayout reportLayout, @NonNull SexView sexView,
      @NonNull TopBarView topBar, @NonNull TextView videoPriceContentTV) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.blockLayout = blockLayout;
    this.infoArrowIV = infoArrowIV;
    this.infoLayout = infoLayout;
    this.infoLine = infoLine;
    this.nameTV = nameTV;
    this.onlineView = onlineView;
    this.reportArrowIV = reportArrowIV;
    this.reportLayout = reportLayout;
    this.sexView = sexView;
    this.topBar = topBar;
    this.videoPriceContentTV = videoPriceContentTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no layout params from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated view itself rather than parent, which
    // bind needs as its root. Passing parent still lets the root's layout params be built for that
    // container.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still holding the id that was not found. For example, if avatarIV resolves but
    // blockLayout does not, id equals R.id.O3 when the block is left, and that id is reported.
    missingId: {
      id = R.id.y2;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but another class throws ClassCastException here rather than later.
      CircleImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.O3;
      ConstraintLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.wm;
      ImageView infoArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (infoArrowIV == null) {
        break missingId;
      }

      id = R.id.ym;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.zm;
      View infoLine = ViewBindings.findChildViewById(rootView, id);
      if (infoLine == null) {
        break missingId;
      }

      id = R.id.sA;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.JB;
      View onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.YE;
      ImageView reportArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (reportArrowIV == null) {
        break missingId;
      }

      id = R.id.ZE;
      ConstraintLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.iJ;
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.g40;
      TextView videoPriceContentTV = ViewBindings.findChildViewById(rootView, id);
      if (videoPriceContentTV == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout, and any other root type
      // throws ClassCastException.
      return new ActivityChatProfileBinding((ConstraintLayout) rootView, avatarIV, blockLayout,
          infoArrowIV, infoLayout, infoLine, nameTV, onlineView, reportArrowIV, reportLayout,
          sexView, topBar, videoPriceContentTV);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
