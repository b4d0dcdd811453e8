/*
 * Holds typed references to the five children of the layout R.layout.G8: an icon, two count text
 * views of different types, a name text view and a background view. inflate builds the tree and
 * calls bind, which searches for the children in declaration order. The binding is built only when
 * every child is found, and the ConstraintLayout root becomes getRoot's result.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

/**
 * Fields are final and set only by the private constructor, so instances come only from bind or
 * inflate.
 */
public final class ItemGiftWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final GradientTextView tvGiftCount;

  @NonNull
  public final AppCompatTextView tvGiftCount0;

  @NonNull
  public final AppCompatTextView tvGiftName;

  @NonNull
  public final View vBg;

  private ItemGiftWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGiftIcon, @NonNull GradientTextView tvGiftCount,
      @NonNull AppCompatTextView tvGiftCount0, @NonNull AppCompatTextView tvGiftName,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftCount0 = tvGiftCount0;
    this.tvGiftName = tvGiftName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent while
    // still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.G8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.Qq;
      AppCompatImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.dT;
      // The declared type decides what findChildViewById casts to. If the view with this id is not
      // a GradientTextView, the assignment throws ClassCastException rather than taking the null
      // path.
      GradientTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.eT;
      // tvGiftCount0 is a separate lookup with its own id, so both count views must exist in the
      // layout.
      AppCompatTextView tvGiftCount0 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount0 == null) {
        break missingId;
      }

      id = R.id.qT;
      AppCompatTextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.n10;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ItemGiftWallBinding((ConstraintLayout) rootView, ivGiftIcon, tvGiftCount,
          tvGiftCount0, tvGiftName, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
