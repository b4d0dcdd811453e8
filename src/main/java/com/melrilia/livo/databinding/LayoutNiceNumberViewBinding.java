/*
 * Binds a layout rooted at a RoundRectFrameLayout holding three AppCompatImageViews, a Space, a
 * GradientTextView and a plain View, all required. Both inflate overloads end in bind, which
 * resolves the six children in a fixed order. bind throws NullPointerException with the resource
 * name of the first one missing, and casts the root only after every child is found. Unlike the
 * ConstraintLayout bindings, no field besides rootView exposes the root.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class LayoutNiceNumberViewBinding implements ViewBinding {
  @NonNull
  private final RoundRectFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivHighlight;

  @NonNull
  public final AppCompatImageView ivNiceNumberIcon;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final GradientTextView tvNiceNumber;

  @NonNull
  public final AppCompatImageView vNiceNumberBg;

  @NonNull
  public final View vNiceNumberFrame;

  @NonNull
  public static LayoutNiceNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RoundRectFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNiceNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only. The explicit addView below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.Y9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutNiceNumberViewBinding(@NonNull RoundRectFrameLayout rootView,
      @NonNull AppCompatImageView ivHighlight, @NonNull AppCompatImageView ivNiceNumberIcon,
      @NonNull Space spaceCenter, @NonNull GradientTextView tvNiceNumber,
      @NonNull AppCompatImageView vNiceNumberBg, @NonNull View vNiceNumberFrame) {
    this.rootView = rootView;
    this.ivHighlight = ivHighlight;
    this.ivNiceNumberIcon = ivNiceNumberIcon;
    this.spaceCenter = spaceCenter;
    this.tvNiceNumber = tvNiceNumber;
    this.vNiceNumberBg = vNiceNumberBg;
    this.vNiceNumberFrame = vNiceNumberFrame;
  }

  @NonNull
  public static LayoutNiceNumberViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing child breaks out of this block with id still holding its id, so no binding is
    // built from a partial set.
    missingId: {
      id = R.id.ir;
      AppCompatImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.Hs;
      AppCompatImageView ivNiceNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNiceNumberIcon == null) {
        break missingId;
      }

      id = R.id.pK;
      // Even the Space is required: removing it from the layout makes bind throw.
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      id = R.id.CV;
      GradientTextView tvNiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNiceNumber == null) {
        break missingId;
      }

      id = R.id.E20;
      AppCompatImageView vNiceNumberBg = ViewBindings.findChildViewById(rootView, id);
      if (vNiceNumberBg == null) {
        break missingId;
      }

      id = R.id.F20;
      // vNiceNumberFrame is typed only as View, so a view of any class under R.id.F20 satisfies
      // the lookup.
      View vNiceNumberFrame = ViewBindings.findChildViewById(rootView, id);
      if (vNiceNumberFrame == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RoundRectFrameLayout throws
      // ClassCastException only after all six lookups succeed.
      return new LayoutNiceNumberViewBinding((RoundRectFrameLayout) rootView, ivHighlight,
          ivNiceNumberIcon, spaceCenter, tvNiceNumber, vNiceNumberBg, vNiceNumberFrame);
    }
    // For example, if the first five children exist but R.id.F20 does not, the message names
    // R.id.F20.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
