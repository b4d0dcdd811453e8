/*
 * Holds typed references to the views of layout R.layout.s1, whose root is a ConstraintLayout.
 * Callers either go through an inflate overload, which always ends in bind, or pass an already
 * inflated view straight to bind. bind looks up the eight required children in a fixed order and
 * builds an instance only when all of them are found, so every public field is non-null once an
 * instance exists.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.baseui.R;

public final class DialogFirstChargeTestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final LottieAnimationView chargeLAV;

  @NonNull
  public final TextView chargeTV;

  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final FrameLayout guideLayout;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final LinearLayout mListALayout;

  @NonNull
  public final RecyclerView mListB;

  private DialogFirstChargeTestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIV,
      @NonNull LottieAnimationView chargeLAV, @NonNull TextView chargeTV,
      @NonNull AppCompatImageView closeIV, @NonNull FrameLayout guideLayout,
      @NonNull RecyclerView mList, @NonNull LinearLayout mListALayout,
      @NonNull RecyclerView mListB) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.chargeLAV = chargeLAV;
    this.chargeTV = chargeTV;
    this.closeIV = closeIV;
    this.guideLayout = guideLayout;
    this.mList = mList;
    this.mListALayout = mListALayout;
    this.mListB = mListB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstChargeTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout attributes are not applied against any
    // container; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstChargeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would then return the
    // parent rather than the new root, and bind needs the root. When attachToParent is true the
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.s1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstChargeTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup jumps past the constructor call, and id still holds the id being searched
    // for. For example, if bgIV and chargeLAV are found but R.id.t2 is absent, the block exits
    // with id equal to R.id.t2, and the message names that resource.
    missingId: {
      id = R.id.J1;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.s2;
      LottieAnimationView chargeLAV = ViewBindings.findChildViewById(rootView, id);
      if (chargeLAV == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView chargeTV = ViewBindings.findChildViewById(rootView, id);
      if (chargeTV == null) {
        break missingId;
      }

      id = R.id.N2;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.I5;
      FrameLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.Z7;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.a8;
      LinearLayout mListALayout = ViewBindings.findChildViewById(rootView, id);
      if (mListALayout == null) {
        break missingId;
      }

      id = R.id.b8;
      RecyclerView mListB = ViewBindings.findChildViewById(rootView, id);
      if (mListB == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout, even when all
      // eight children are present.
      return new DialogFirstChargeTestBinding((ConstraintLayout) rootView, bgIV, chargeLAV,
          chargeTV, closeIV, guideLayout, mList, mListALayout, mListB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
