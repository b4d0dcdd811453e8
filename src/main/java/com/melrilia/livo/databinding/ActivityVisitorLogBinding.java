/*
 * Gives typed access to the root and ten child views of one inflated layout tree, so callers never
 * look them up again. Both inflate overloads inflate the layout and pass the new root to bind.
 * bind resolves each required child by id in a fixed order, and then either builds the binding or
 * throws with the name of the first id it could not find. Instances come only from bind, and every
 * field is final and set once in the constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melrilia.livo.R;

public final class ActivityVisitorLogBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot typed as ConstraintLayout; bind's cast is what makes that
   * type hold.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatTextView tvMyVisitorLog;

  @NonNull
  public final AppCompatTextView tvVisitorLog;

  @NonNull
  public final View vLeftClick;

  @NonNull
  public final View vRightClick;

  @NonNull
  public final View vSelectMyVisitorLog;

  @NonNull
  public final View vSelectVisitorLog;

  @NonNull
  public final View vTopPlaceholder;

  @NonNull
  public final ViewPager2 vpVisitorContent;

  /**
   * Private, so every instance has passed all of bind's lookups, which is why each argument can be
   * marked non-null.
   */
  private ActivityVisitorLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopTitle, @NonNull ImageView imgBack,
      @NonNull AppCompatTextView tvMyVisitorLog, @NonNull AppCompatTextView tvVisitorLog,
      @NonNull View vLeftClick, @NonNull View vRightClick, @NonNull View vSelectMyVisitorLog,
      @NonNull View vSelectVisitorLog, @NonNull View vTopPlaceholder,
      @NonNull ViewPager2 vpVisitorContent) {
    this.rootView = rootView;
    this.clTopTitle = clTopTitle;
    this.imgBack = imgBack;
    this.tvMyVisitorLog = tvMyVisitorLog;
    this.tvVisitorLog = tvVisitorLog;
    this.vLeftClick = vLeftClick;
    this.vRightClick = vRightClick;
    this.vSelectMyVisitorLog = vSelectMyVisitorLog;
    this.vSelectVisitorLog = vSelectVisitorLog;
    this.vTopPlaceholder = vTopPlaceholder;
    this.vpVisitorContent = vpVisitorContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done below with addView because inflating with attach set to true would return
    // the parent rather than the layout's own root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.P0, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in field order and stops at the first null result, so only one missing id is
   * reported even when several are absent. For example, if clTopTitle is found but imgBack is not,
   * id still holds imgBack's id when the block exits.
   */
  @NonNull
  public static ActivityVisitorLogBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Control leaves this block in two ways: by returning a binding, or by a break, which falls
    // through to the error.
    missingId: {
      id = R.id.u8;
      ConstraintLayout clTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTopTitle == null) {
        break missingId;
      }

      id = R.id.Yj;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.vV;
      AppCompatTextView tvMyVisitorLog = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVisitorLog == null) {
        break missingId;
      }

      id = R.id.YZ;
      AppCompatTextView tvVisitorLog = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorLog == null) {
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

      id = R.id.l30;
      View vSelectMyVisitorLog = ViewBindings.findChildViewById(rootView, id);
      if (vSelectMyVisitorLog == null) {
        break missingId;
      }

      id = R.id.m30;
      View vSelectVisitorLog = ViewBindings.findChildViewById(rootView, id);
      if (vSelectVisitorLog == null) {
        break missingId;
      }

      id = R.id.H30;
      View vTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vTopPlaceholder == null) {
        break missingId;
      }

      id = R.id.Q40;
      ViewPager2 vpVisitorContent = ViewBindings.findChildViewById(rootView, id);
      if (vpVisitorContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even after
      // every child was found.
      return new ActivityVisitorLogBinding((ConstraintLayout) rootView, clTopTitle, imgBack,
          tvMyVisitorLog, tvVisitorLog, vLeftClick, vRightClick, vSelectMyVisitorLog,
          vSelectVisitorLog, vTopPlaceholder, vpVisitorContent);
    }
    // getResourceName turns the int id into its package-qualified resource name for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
