/*
 * Binds the views of layout R.layout.m0 into final typed fields, with inflate passing a newly
 * inflated root to bind, which then checks five child ids in turn. container is not searched for:
 * it is the root view itself cast to ConstraintLayout, so container and getRoot return the same
 * object. A missing child stops bind with a NullPointerException naming the first absent id.
 */
package com.melrilia.livo.biz.im.databinding;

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

import com.melrilia.livo.biz.im.R;

public final class BizImDialogAiGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivAiGuideLine;

  @NonNull
  public final AppCompatImageView ivChatAi;

  @NonNull
  public final AppCompatImageView ivGuideHand;

  @NonNull
  public final AppCompatTextView tvAiGuideText;

  @NonNull
  public final View vMask;

  private BizImDialogAiGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivAiGuideLine,
      @NonNull AppCompatImageView ivChatAi, @NonNull AppCompatImageView ivGuideHand,
      @NonNull AppCompatTextView tvAiGuideText, @NonNull View vMask) {
    this.rootView = rootView;
    this.container = container;
    this.ivAiGuideLine = ivAiGuideLine;
    this.ivChatAi = ivChatAi;
    this.ivGuideHand = ivGuideHand;
    this.tvAiGuideText = tvAiGuideText;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImDialogAiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImDialogAiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImDialogAiGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any search, so a root of another class fails with ClassCastException
      // before any id is checked. The root is taken directly because findChildViewById never
      // returns the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set before each search so the error path after the block can report which view was
      // missing.
      id = R.id.tb;
      AppCompatImageView ivAiGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (ivAiGuideLine == null) {
        break missingId;
      }

      id = R.id.Eb;
      AppCompatImageView ivChatAi = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAi == null) {
        break missingId;
      }

      id = R.id.fc;
      AppCompatImageView ivGuideHand = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideHand == null) {
        break missingId;
      }

      id = R.id.vm;
      AppCompatTextView tvAiGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvAiGuideText == null) {
        break missingId;
      }

      id = R.id.bp;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as container.
      return new BizImDialogAiGuideBinding((ConstraintLayout) rootView, container, ivAiGuideLine,
          ivChatAi, ivGuideHand, tvAiGuideText, vMask);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
