/*
 * Binds one layout into typed fields for its root ConstraintLayout and eleven children, including
 * a GradientTextView, a Space and two plain Views. inflate builds the tree from R.layout.H1,
 * attaches it to a parent only when asked, and passes the root to bind. bind resolves the eleven
 * ids in field order and stops at the first one that is absent. Otherwise it wraps them all in a
 * new instance whose final fields callers read directly.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogTaskFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final AppCompatImageView rewardBgIV;

  @NonNull
  public final GradientTextView rewardCountTV;

  @NonNull
  public final AppCompatImageView rewardLogoIV;

  @NonNull
  public final Space spaceContent;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBgStroke;

  /**
   * Takes twelve views and fills twelve final fields. Being private, it can only be called from
   * bind, which passes only views it has found.
   */
  private DialogTaskFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIV, @NonNull TextView confirmTV,
      @NonNull TextView contentTV, @NonNull LinearLayout llTitleContent,
      @NonNull AppCompatImageView rewardBgIV, @NonNull GradientTextView rewardCountTV,
      @NonNull AppCompatImageView rewardLogoIV, @NonNull Space spaceContent,
      @NonNull TextView titleTV, @NonNull View vBg, @NonNull View vBgStroke) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.confirmTV = confirmTV;
    this.contentTV = contentTV;
    this.llTitleContent = llTitleContent;
    this.rewardBgIV = rewardBgIV;
    this.rewardCountTV = rewardCountTV;
    this.rewardLogoIV = rewardLogoIV;
    this.spaceContent = spaceContent;
    this.titleTV = titleTV;
    this.vBg = vBg;
    this.vBgStroke = vBgStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent so that root is the layout's own top view. A
    // non-null parent only provides layout parameters.
    View root = inflater.inflate(R.layout.H1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskFinishBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.N2;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.y3;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.H7;
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.Ua;
      AppCompatImageView rewardBgIV = ViewBindings.findChildViewById(rootView, id);
      if (rewardBgIV == null) {
        break missingId;
      }

      id = R.id.Xa;
      GradientTextView rewardCountTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardCountTV == null) {
        break missingId;
      }

      id = R.id.Za;
      AppCompatImageView rewardLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (rewardLogoIV == null) {
        break missingId;
      }

      id = R.id.lc;
      Space spaceContent = ViewBindings.findChildViewById(rootView, id);
      if (spaceContent == null) {
        break missingId;
      }

      id = R.id.Gd;
      // Any TextView at this id fits; a view of another class throws ClassCastException.
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.jf;
      // Typed as plain View, so any view class at this id binds, and only a missing view fails.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.kf;
      View vBgStroke = ViewBindings.findChildViewById(rootView, id);
      if (vBgStroke == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws.
      return new DialogTaskFinishBinding((ConstraintLayout) rootView, closeIV, confirmTV, contentTV,
          llTitleContent, rewardBgIV, rewardCountTV, rewardLogoIV, spaceContent, titleTV, vBg,
          vBgStroke);
    }
    // id is the constant of the first absent view. With only vBgStroke missing, the other ten were
    // found and id is R.id.kf, which getResourceName turns into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
