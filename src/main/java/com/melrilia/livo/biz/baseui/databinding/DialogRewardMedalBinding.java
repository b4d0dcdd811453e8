/*
 * Binds one layout into typed fields: a root RelativeLayout plus eight children, among them a
 * LinearLayout, a GradientTextView and an SVGAImageView. inflate builds the tree from R.layout.F1,
 * optionally attaches it to a parent, and passes the root to bind. bind checks the eight ids one
 * after another, keeping the current id in a local so any failure can report it, and only then
 * builds the object. Nothing here sets text, images or animation; the fields only expose the views
 * for callers to use.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogRewardMedalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final GradientTextView contentTV;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final SVGAImageView mSVGAImage;

  /**
   * Stores the views unchanged. Since there is no other constructor, every instance has all nine
   * references set and non-null.
   */
  private DialogRewardMedalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIV,
      @NonNull TextView confirmTV, @NonNull LinearLayout contentLL,
      @NonNull GradientTextView contentTV, @NonNull ImageView iconIV,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull SVGAImageView mSVGAImage) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.confirmTV = confirmTV;
    this.contentLL = contentLL;
    this.contentTV = contentTV;
    this.iconIV = iconIV;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.mSVGAImage = mSVGAImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps root pointing at the layout itself,
    // not at the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.F1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardMedalBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.y3;
      GradientTextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.U5;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.O6;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.V6;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.d8;
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout. It runs only after all eight
      // children were found.
      return new DialogRewardMedalBinding((RelativeLayout) rootView, closeIV, confirmTV, contentLL,
          contentTV, iconIV, ivLeft, ivRight, mSVGAImage);
    }
    // For example, if contentLL is missing, closeIV and confirmTV were found first and id is
    // R.id.v3 when the break lands here. Lookups after the missing one are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
