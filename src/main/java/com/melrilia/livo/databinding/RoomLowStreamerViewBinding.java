/*
 * Binds a small layout with a RelativeLayout root to typed fields for an avatar image, a shaped
 * background, a button and two text views. Both inflate overloads end in bind. bind looks up five
 * children by ID and builds the binding only if all are present.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.widget.shapeview.layout.ShapeRelativeLayout;

public final class RoomLowStreamerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root itself rather
   * than looking it up.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CircleImageView ivImg;

  @NonNull
  public final ShapeRelativeLayout shapeBg;

  @NonNull
  public final AppCompatButton tvClick;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  private RoomLowStreamerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull CircleImageView ivImg,
      @NonNull ShapeRelativeLayout shapeBg, @NonNull AppCompatButton tvClick,
      @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.container = container;
    this.ivImg = ivImg;
    this.shapeBg = shapeBg;
    this.tvClick = tvClick;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLowStreamerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLowStreamerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and, when asked, attaches through addView. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.Md, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLowStreamerViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw, with id still naming that view.
    missingId: {
      // The root is cast before any lookup, so a non-RelativeLayout root throws ClassCastException
      // before any missing child can be reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.qr;
      CircleImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lJ;
      ShapeRelativeLayout shapeBg = ViewBindings.findChildViewById(rootView, id);
      if (shapeBg == null) {
        break missingId;
      }

      id = R.id.FR;
      AppCompatButton tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.wV;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.oZ;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Passes the same root object twice, once as rootView and once as container.
      return new RoomLowStreamerViewBinding((RelativeLayout) rootView, container, ivImg, shapeBg,
          tvClick, tvName, tvTip);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
