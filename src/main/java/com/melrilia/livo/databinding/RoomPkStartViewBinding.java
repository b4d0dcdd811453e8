/*
 * Collects four required children under a ConstraintLayout root: two AppCompatImageViews, an
 * AppCompatTextView and a plain View. inflate creates the tree and hands it to bind. bind looks
 * the children up in a fixed order and either returns a binding with all four set or throws naming
 * the first absent id. The binding sets no content or visibility, so callers drive the views
 * through the final fields.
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

public final class RoomPkStartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCountDown;

  @NonNull
  public final AppCompatImageView ivStartMsg;

  @NonNull
  public final AppCompatTextView tvStartMsg;

  /**
   * Bound only as a View, so without a cast just the generic View methods are available, such as
   * visibility, background or click handling.
   */
  @NonNull
  public final View vStartMask;

  private RoomPkStartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCountDown, @NonNull AppCompatImageView ivStartMsg,
      @NonNull AppCompatTextView tvStartMsg, @NonNull View vStartMask) {
    this.rootView = rootView;
    this.ivCountDown = ivCountDown;
    this.ivStartMsg = ivStartMsg;
    this.tvStartMsg = tvStartMsg;
    this.vStartMask = vStartMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPkStartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps attaching under this method's
    // control. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkStartViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in the order Vp, Uu, tY, t30. For example, if Uu and t30 are both missing,
      // the error names Uu because the block stops at the first failure.
      id = R.id.Vp;
      AppCompatImageView ivCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.Uu;
      AppCompatImageView ivStartMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivStartMsg == null) {
        break missingId;
      }

      id = R.id.tY;
      AppCompatTextView tvStartMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvStartMsg == null) {
        break missingId;
      }

      id = R.id.t30;
      View vStartMask = ViewBindings.findChildViewById(rootView, id);
      if (vStartMask == null) {
        break missingId;
      }

      return new RoomPkStartViewBinding((ConstraintLayout) rootView, ivCountDown, ivStartMsg,
          tvStartMsg, vStartMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
