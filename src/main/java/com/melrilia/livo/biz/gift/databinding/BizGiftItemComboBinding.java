/*
 * Holds typed references to the three children of one layout: an AppCompatImageView, a Lottie
 * animation view and a GiftMultiplyView inside a ConstraintLayout root. inflate inflates the
 * layout resource and passes the root to bind. bind looks the three children up in order and
 * throws, naming the first id that is missing.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.gift.R;
import com.melrilia.livo.biz.gift.smallgift.view.GiftMultiplyView;

public final class BizGiftItemComboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageGiftIcon;

  @NonNull
  public final LottieAnimationView lottieComboButton;

  @NonNull
  public final GiftMultiplyView tvComboMulti;

  private BizGiftItemComboBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageGiftIcon, @NonNull LottieAnimationView lottieComboButton,
      @NonNull GiftMultiplyView tvComboMulti) {
    this.rootView = rootView;
    this.imageGiftIcon = imageGiftIcon;
    this.lottieComboButton = lottieComboButton;
    this.tvComboMulti = tvComboMulti;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftItemComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizGiftItemComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for that parent;
    // attaching is left to the flag, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftItemComboBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id is updated before each lookup; if N6 and e9 resolve but Hf does not, id equals R.id.Hf at
    // the break and the message names that resource.
    missingId: {
      id = R.id.N6;
      AppCompatImageView imageGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftIcon == null) {
        break missingId;
      }

      id = R.id.e9;
      LottieAnimationView lottieComboButton = ViewBindings.findChildViewById(rootView, id);
      if (lottieComboButton == null) {
        break missingId;
      }

      id = R.id.Hf;
      GiftMultiplyView tvComboMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvComboMulti == null) {
        break missingId;
      }

      // No field stores the root under its own name; only getRoot returns it, and this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new BizGiftItemComboBinding((ConstraintLayout) rootView, imageGiftIcon,
          lottieComboButton, tvComboMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
