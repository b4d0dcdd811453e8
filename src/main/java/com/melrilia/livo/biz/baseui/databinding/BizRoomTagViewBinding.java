/*
 * Binds a tag layout whose root serves two roles: getRoot returns it through the private
 * rootLayout field, and callers also see it as the public rootView field. bind resolves an icon, a
 * Space and a text label by id, failing on the first one that is missing, and ties in the root
 * without any lookup.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.widget.main.SquareRoundImageView;

public final class BizRoomTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SquareRoundImageView ivIcon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final AppCompatTextView tvTagName;

  private BizRoomTagViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SquareRoundImageView ivIcon, @NonNull ConstraintLayout rootView,
      @NonNull Space spaceEnd, @NonNull AppCompatTextView tvTagName) {
    this.rootLayout = rootLayout;
    this.ivIcon = ivIcon;
    this.rootView = rootView;
    this.spaceEnd = spaceEnd;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BizRoomTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizRoomTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizRoomTagViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.N6;
      SquareRoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is cast here, before spaceEnd and tvTagName are checked. A root of another type
      // therefore throws ClassCastException even when those two views would be missing, and no id
      // check applies to this field.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.mc;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.Oe;
      AppCompatTextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // rootView is cast a second time for rootLayout, so both constructor arguments are the same
      // object and getRoot() returns the same view as the public rootView field.
      return new BizRoomTagViewBinding((ConstraintLayout) rootView, ivIcon, rootView_, spaceEnd,
          tvTagName);
    }
    // Only the three lookups can lead here; a failed cast throws before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
