/*
 * Binds a RelativeLayout-rooted layout to typed fields: an icon, a ShapeRelativeLayout background
 * and a text view. bind uses the root itself as container, then looks up the three children in
 * order. The first one not found stops the lookups and raises an exception naming its resource.
 * Both inflate overloads create the tree first and then delegate to bind.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.widget.shapeview.layout.ShapeRelativeLayout;

public final class RoomStreamerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Identical to rootView, because bind assigns the cast root to it instead of looking it up.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeRelativeLayout shapeBg;

  @NonNull
  public final TextView tvContent;

  private RoomStreamerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivIcon,
      @NonNull ShapeRelativeLayout shapeBg, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.shapeBg = shapeBg;
    this.tvContent = tvContent;
  }

  @NonNull
  public static RoomStreamerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomStreamerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns this layout's root. The optional addView
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.le, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomStreamerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // searched.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.kr;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lJ;
      // Must be the app's ShapeRelativeLayout or a subclass; any other class at this id fails the
      // implicit cast.
      ShapeRelativeLayout shapeBg = ViewBindings.findChildViewById(rootView, id);
      if (shapeBg == null) {
        break missingId;
      }

      // The same id name is used by RoomRaffleGiftContentBinding. Each bind searches only under
      // its own root, so the two lookups never see each other's views.
      id = R.id.RR;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new RoomStreamerViewBinding((RelativeLayout) rootView, container, ivIcon, shapeBg,
          tvContent);
    }
    // Reached only after a break, and id then names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
