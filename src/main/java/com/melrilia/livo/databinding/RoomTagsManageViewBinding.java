/*
 * Binds a panel layout, R.layout.qe, made of a ConstraintLayout root, three text views, a plain
 * View and a FlowLayout. The root also serves as the roomBackgroundContainer field, so getRoot and
 * that field return the same object. inflate creates the view tree, and bind resolves the five
 * children by id in order and throws on the first missing one, so any binding that exists has
 * every field set.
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
import com.melrilia.livo.biz.baseui.views.flow.FlowLayout;

public final class RoomTagsManageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout roomBackgroundContainer;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final FlowLayout viewTags;

  private RoomTagsManageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roomBackgroundContainer, @NonNull TextView tvDone,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull FlowLayout viewTags) {
    this.rootView = rootView;
    this.roomBackgroundContainer = roomBackgroundContainer;
    this.tvDone = tvDone;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.viewTags = viewTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTagsManageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomTagsManageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only as the source of layout params;
    // attachment is a separate addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.qe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTagsManageViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child is present.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.jS;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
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

      id = R.id.t20;
      // The lookup is typed as a plain View, so a view of any class with this id satisfies it.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v40;
      FlowLayout viewTags = ViewBindings.findChildViewById(rootView, id);
      if (viewTags == null) {
        break missingId;
      }

      return new RoomTagsManageViewBinding((ConstraintLayout) rootView, rootView2, tvDone, tvTip,
          tvTitle, vLine, viewTags);
    }
    // Lookup order decides the message: if both tvTitle and viewTags are absent, the block exits
    // at R.id.rZ and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
