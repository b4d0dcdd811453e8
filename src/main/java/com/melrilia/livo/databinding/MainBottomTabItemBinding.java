/*
 * Binds the bottom tab item layout R.layout.nb, whose root is a ConstraintLayout, to typed
 * references for its seven child views. Callers either inflate a fresh copy through one of the two
 * inflate overloads or wrap an existing view with bind. Both paths end in bind, which resolves
 * every child by id and builds the binding through the private constructor. Once built, the
 * references are final and none is null, because bind throws rather than returning when any lookup
 * fails.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;

public final class MainBottomTabItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns this same object for the life of
   * the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final LottieAnimationView animLivingCenter;

  @NonNull
  public final ImageView imgTabIcon;

  @NonNull
  public final View spacePosition;

  @NonNull
  public final TextView tvReddotNum;

  @NonNull
  public final View vRedDot;

  @NonNull
  public final View vUnreadDot;

  private MainBottomTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull LottieAnimationView animLivingCenter,
      @NonNull ImageView imgTabIcon, @NonNull View spacePosition, @NonNull TextView tvReddotNum,
      @NonNull View vRedDot, @NonNull View vUnreadDot) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.animLivingCenter = animLivingCenter;
    this.imgTabIcon = imgTabIcon;
    this.spacePosition = spacePosition;
    this.tvReddotNum = tvReddotNum;
    this.vRedDot = vRedDot;
    this.vUnreadDot = vUnreadDot;
  }

  @NonNull
  public static MainBottomTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into
    // LayoutParams; use the three-argument overload with the real parent when those matter.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is the view bind needs; attaching is done separately below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.nb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomTabItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the last id tried, so the message names the first view not found: if both Lottie views are
    // present but the image is not, it names R.id.El.
    missingId: {
      id = R.id.R1;
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.S1;
      LottieAnimationView animLivingCenter = ViewBindings.findChildViewById(rootView, id);
      if (animLivingCenter == null) {
        break missingId;
      }

      id = R.id.El;
      ImageView imgTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTabIcon == null) {
        break missingId;
      }

      id = R.id.YK;
      View spacePosition = ViewBindings.findChildViewById(rootView, id);
      if (spacePosition == null) {
        break missingId;
      }

      id = R.id.SW;
      TextView tvReddotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReddotNum == null) {
        break missingId;
      }

      id = R.id.Z20;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      id = R.id.K30;
      View vUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (vUnreadDot == null) {
        break missingId;
      }

      return new MainBottomTabItemBinding((ConstraintLayout) rootView, animLiving, animLivingCenter,
          imgTabIcon, spacePosition, tvReddotNum, vRedDot, vUnreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
