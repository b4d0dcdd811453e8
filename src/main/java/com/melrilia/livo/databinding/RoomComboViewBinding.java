/*
 * Binds the combo layout R.layout.hd. inflate builds it unattached, optionally adds it to the
 * parent, and then calls bind. bind casts the root to ConstraintLayout and requires one Lottie
 * child under R.id.Gx. When that child is absent, bind throws a NullPointerException naming the
 * id, so a returned binding always has every field set.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;

public final class RoomComboViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the one returned by getRoot; bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout clRoomComboRoot;

  @NonNull
  public final LottieAnimationView lottieComboButton;

  private RoomComboViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoomComboRoot,
      @NonNull LottieAnimationView lottieComboButton) {
    this.rootView = rootView;
    this.clRoomComboRoot = clRoomComboRoot;
    this.lottieComboButton = lottieComboButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomComboViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. If it is given with attach false, it
   * still supplies the root's layout params.
   */
  @NonNull
  public static RoomComboViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomComboViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      ConstraintLayout clRoomComboRoot = (ConstraintLayout) rootView;

      id = R.id.Gx;
      LottieAnimationView lottieComboButton = ViewBindings.findChildViewById(rootView, id);
      if (lottieComboButton == null) {
        break missingId;
      }

      return new RoomComboViewBinding((ConstraintLayout) rootView, clRoomComboRoot,
          lottieComboButton);
    }
    // Only one lookup can fail, so id here is always R.id.Gx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
