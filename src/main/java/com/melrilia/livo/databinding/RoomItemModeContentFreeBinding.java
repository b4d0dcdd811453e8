/*
 * Binds layout R.layout.td to typed final fields: its root as a ConstraintLayout plus six
 * descendants found by id. Both inflate overloads call bind, which checks the ids one after
 * another and throws a NullPointerException naming the first id with no matching view. Several of
 * these ids are also looked up by RoomItemModeContentCoupleBinding and
 * RoomItemModeContentHostBinding.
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

public final class RoomItemModeContentFreeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivSeatImage;

  @NonNull
  public final AppCompatImageView ivSelectCheck;

  @NonNull
  public final AppCompatTextView modeTitle;

  @NonNull
  public final AppCompatTextView tvModeMsg;

  @NonNull
  public final View vSeatView;

  private RoomItemModeContentFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatImageView ivSeatImage, @NonNull AppCompatImageView ivSelectCheck,
      @NonNull AppCompatTextView modeTitle, @NonNull AppCompatTextView tvModeMsg,
      @NonNull View vSeatView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.ivSeatImage = ivSeatImage;
    this.ivSelectCheck = ivSelectCheck;
    this.modeTitle = modeTitle;
    this.tvModeMsg = tvModeMsg;
    this.vSeatView = vSeatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemModeContentFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemModeContentFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params. The
    // manual addView then attaches only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.td, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemModeContentFreeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. id still holds the last value assigned,
    // which is the lookup that came back null.
    missingId: {
      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Unlike the couple binding, the cast sits after the clContent lookup, so a missing
      // clContent is reported before the root's type is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.vu;
      AppCompatImageView ivSeatImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatImage == null) {
        break missingId;
      }

      id = R.id.Du;
      AppCompatImageView ivSelectCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCheck == null) {
        break missingId;
      }

      id = R.id.tz;
      AppCompatTextView modeTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.eV;
      AppCompatTextView tvModeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvModeMsg == null) {
        break missingId;
      }

      id = R.id.i30;
      View vSeatView = ViewBindings.findChildViewById(rootView, id);
      if (vSeatView == null) {
        break missingId;
      }

      // rootView and clRoot are the same object, passed twice.
      return new RoomItemModeContentFreeBinding((ConstraintLayout) rootView, clContent, clRoot,
          ivSeatImage, ivSelectCheck, modeTitle, tvModeMsg, vSeatView);
    }
    // Reached only through a break, and the resource name of the failing id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
