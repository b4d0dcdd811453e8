/*
 * Holds typed references into the layout R.layout.ma: the root ConstraintLayout, a top image, two
 * tab texts and two click views. It uses the same field names and lookup ids as the left-tab
 * binding, but it is a separate type. inflate builds the tree and delegates to bind. bind resolves
 * each child in order and constructs the holder only when every one is found; otherwise it throws
 * with the resource name of the first missing id.
 */
package com.melrilia.livo.databinding;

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

import com.melrilia.livo.R;

public final class LayoutTaskCenterTabSelectRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatTextView tvTabLeft;

  @NonNull
  public final AppCompatTextView tvTabRight;

  @NonNull
  public final View vLeftClick;

  @NonNull
  public final View vRightClick;

  private LayoutTaskCenterTabSelectRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivTopBg,
      @NonNull AppCompatTextView tvTabLeft, @NonNull AppCompatTextView tvTabRight,
      @NonNull View vLeftClick, @NonNull View vRightClick) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivTopBg = ivTopBg;
    this.tvTabLeft = tvTabLeft;
    this.tvTabRight = tvTabRight;
    this.vLeftClick = vLeftClick;
    this.vRightClick = vRightClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskCenterTabSelectRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskCenterTabSelectRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only shapes layout params, and addView below
    // attaches explicitly, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskCenterTabSelectRightBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;
    int id;
    // The cast already ran above, so a root of another type throws ClassCastException before the
    // missing-id path can be reached.
    missingId: {
      id = R.id.wv;
      // findChildViewById searches beneath rootView. A null result means no view with this id
      // exists in the tree being bound.
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        // Breaking skips every later lookup. For example, if R.id.wv is absent, the four ids after
        // it are never checked.
        break missingId;
      }

      id = R.id.YY;
      AppCompatTextView tvTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLeft == null) {
        break missingId;
      }

      id = R.id.bZ;
      AppCompatTextView tvTabRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRight == null) {
        break missingId;
      }

      id = R.id.i20;
      View vLeftClick = ViewBindings.findChildViewById(rootView, id);
      if (vLeftClick == null) {
        break missingId;
      }

      id = R.id.c30;
      View vRightClick = ViewBindings.findChildViewById(rootView, id);
      if (vRightClick == null) {
        break missingId;
      }

      // clRoot fills both the private root slot and the public field, so getRoot() and clRoot
      // return one object.
      return new LayoutTaskCenterTabSelectRightBinding(clRoot, clRoot, ivTopBg,
          tvTabLeft, tvTabRight, vLeftClick, vRightClick);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
