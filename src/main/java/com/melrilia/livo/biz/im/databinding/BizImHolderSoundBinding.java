/*
 * Binds layout R.layout.H0, whose root is a LinearLayout, to a holder with a Lottie animation view
 * and a title text. Inflating goes through bind, which finds both children by id and treats the
 * root as soundContainer. A missing child ends binding with a NullPointerException that names its
 * resource.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.im.R;

public final class BizImHolderSoundBinding implements ViewBinding {
  /**
   * The same instance as soundContainer, which getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView playAnimAV;

  @NonNull
  public final LinearLayout soundContainer;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public static BizImHolderSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImHolderSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.H0, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private BizImHolderSoundBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView playAnimAV, @NonNull LinearLayout soundContainer,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.playAnimAV = playAnimAV;
    this.soundContainer = soundContainer;
    this.titleTV = titleTV;
  }

  @NonNull
  public static BizImHolderSoundBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the child that was just looked up and not found. If R.id.jh is
    // missing, R.id.Wl is never checked.
    missingId: {
      id = R.id.jh;
      LottieAnimationView playAnimAV = ViewBindings.findChildViewById(rootView, id);
      if (playAnimAV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout soundContainer = (LinearLayout) rootView;

      id = R.id.Wl;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new BizImHolderSoundBinding((LinearLayout) rootView, playAnimAV, soundContainer,
          titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
