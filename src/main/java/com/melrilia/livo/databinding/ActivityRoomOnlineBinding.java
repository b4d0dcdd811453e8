/*
 * Binds nine child views of a ConstraintLayout-rooted layout into final fields, so callers read
 * them directly. inflate creates the tree and optionally attaches it, then bind resolves each
 * child by id in a fixed order and passes them all to the private constructor. A call returns an
 * instance only when every child is found. Otherwise it throws a NullPointerException naming the
 * first absent id, and no partial binding escapes.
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

public final class ActivityRoomOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgHeader;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final CircleImageView ivCover;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvModeClassic;

  @NonNull
  public final TextView tvModeVirtual;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  private ActivityRoomOnlineBinding(@NonNull ConstraintLayout rootView, @NonNull View bgHeader,
      @NonNull ImageView ivBg, @NonNull CircleImageView ivCover, @NonNull ImageView ivEdit,
      @NonNull TopBarView topBar, @NonNull TextView tvModeClassic,
      @NonNull TextView tvModeVirtual, @NonNull TextView tvOpen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgHeader = bgHeader;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivEdit = ivEdit;
    this.topBar = topBar;
    this.tvModeClassic = tvModeClassic;
    this.tvModeVirtual = tvModeVirtual;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityRoomOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. The
    // parent, when given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.x0, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing child throws after the root has already joined
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomOnlineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Nine lookups run in order from bgHeader to tvTitle. The first one that returns null breaks
    // out with id naming it, so only the earliest missing child is reported even when several are
    // absent.
    missingId: {
      id = R.id.n3;
      View bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.Fo;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // ivBg, ivCover, topBar and tvTitle use the same id constants and view types as in
      // ActivityRoomOfflineBinding.
      id = R.id.Xp;
      CircleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.qq;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // tvModeClassic and tvModeVirtual are resolved as two separate views. bind only checks that
      // they exist and sets no state linking them.
      id = R.id.dV;
      TextView tvModeClassic = ViewBindings.findChildViewById(rootView, id);
      if (tvModeClassic == null) {
        break missingId;
      }

      id = R.id.hV;
      TextView tvModeVirtual = ViewBindings.findChildViewById(rootView, id);
      if (tvModeVirtual == null) {
        break missingId;
      }

      id = R.id.RV;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.rZ;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type throws ClassCastException after all
      // nine lookups have passed.
      return new ActivityRoomOnlineBinding((ConstraintLayout) rootView, bgHeader, ivBg, ivCover,
          ivEdit, topBar, tvModeClassic, tvModeVirtual, tvOpen, tvTitle);
    }
    // getResourceName converts the failing numeric id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
