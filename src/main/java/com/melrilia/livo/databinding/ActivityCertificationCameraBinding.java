/*
 * Binds the certification camera layout. inflate creates the tree from R.layout.D, and bind
 * collects four image views, a camera PreviewView and the top bar by id. The ConstraintLayout root
 * is kept for getRoot. Lookups run in field order and stop at the first absent view, which a
 * NullPointerException reports by its resource name.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityCertificationCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivSure;

  @NonNull
  public final AppCompatImageView ivTakePic;

  @NonNull
  public final PreviewView surface;

  @NonNull
  public final TopBarView topBar;

  private ActivityCertificationCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivPic,
      @NonNull AppCompatImageView ivSure, @NonNull AppCompatImageView ivTakePic,
      @NonNull PreviewView surface, @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivPic = ivPic;
    this.ivSure = ivSure;
    this.ivTakePic = ivTakePic;
    this.surface = surface;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and returns the binding without attaching it to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // while the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, so the parent must then be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id on the missing view.
      // Views after it are never looked up.
      id = R.id.kp;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.Vs;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.Zu;
      AppCompatImageView ivSure = ViewBindings.findChildViewById(rootView, id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.ov;
      AppCompatImageView ivTakePic = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePic == null) {
        break missingId;
      }

      id = R.id.sM;
      // The PreviewView is bound like any other child. No camera setup happens here.
      PreviewView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new ActivityCertificationCameraBinding((ConstraintLayout) rootView, ivCancel, ivPic,
          ivSure, ivTakePic, surface, topBar);
    }
    // Example: if ivCancel and ivPic exist but R.id.Zu does not, id holds R.id.Zu, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
