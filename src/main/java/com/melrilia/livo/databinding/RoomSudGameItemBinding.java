/*
 * Binds a ConstraintLayout-rooted item whose only required child is a RoundRectImageView. Either
 * inflate overload inflates the layout and calls bind, which finds that image, casts the root and
 * returns the holder, or throws with the image's resource name if it is missing.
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

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class RoomSudGameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child bind looks up; its class must match the app's RoundRectImageView.
   */
  @NonNull
  public final RoundRectImageView imgSudGameIcon;

  private RoomSudGameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView imgSudGameIcon) {
    this.rootView = rootView;
    this.imgSudGameIcon = imgSudGameIcon;
  }

  @NonNull
  public static RoomSudGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSudGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSudGameItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Since this is the only lookup, a thrown exception always names this id.
      id = R.id.Dl;
      RoundRectImageView imgSudGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSudGameIcon == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root of the wrong type throws only once the
      // image has been found.
      return new RoomSudGameItemBinding((ConstraintLayout) rootView, imgSudGameIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
