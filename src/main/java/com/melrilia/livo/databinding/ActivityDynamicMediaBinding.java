/*
 * Turns an inflated media screen layout into a set of typed view fields, so callers reach each
 * child without repeated lookups. Callers either use an inflate overload, which inflates the
 * layout and passes its root to bind, or call bind on a root they already hold. bind looks up
 * every child by id in a fixed order and calls the private constructor only after all lookups
 * succeed, so every field of a returned instance is non-null. The first child that cannot be found
 * ends the lookups with a NullPointerException that names its resource.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseView;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.dynamic.view.DynamicFooterView;

public final class ActivityDynamicMediaBinding implements ViewBinding {
  /**
   * Same object as clRoot; it is kept private and returned by getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final DynamicFooterView footerView;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  @NonNull
  public final LottieAnimationView loadingAV;

  @NonNull
  public final ProgressBar pbVideo;

  @NonNull
  public final PhotoBrowseView photoView;

  @NonNull
  public final Space spaceBottom50;

  @NonNull
  public final Space spaceTopPlaceholder;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final Space vBottom;

  @NonNull
  public final View vVideoTopMask;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given with no further checks.
   */
  private ActivityDynamicMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull DynamicFooterView footerView,
      @NonNull AppCompatImageView ivReplay, @NonNull AppCompatImageView ivVideoCover,
      @NonNull LottieAnimationView loadingAV, @NonNull ProgressBar pbVideo,
      @NonNull PhotoBrowseView photoView, @NonNull Space spaceBottom50,
      @NonNull Space spaceTopPlaceholder, @NonNull SurfaceView surface,
      @NonNull TopBarView topBar, @NonNull Space vBottom, @NonNull View vVideoTopMask) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.footerView = footerView;
    this.ivReplay = ivReplay;
    this.ivVideoCover = ivVideoCover;
    this.loadingAV = loadingAV;
    this.pbVideo = pbVideo;
    this.photoView = photoView;
    this.spaceBottom50 = spaceBottom50;
    this.spaceTopPlaceholder = spaceTopPlaceholder;
    this.surface = surface;
    this.topBar = topBar;
    this.vBottom = vBottom;
    this.vVideoTopMask = vVideoTopMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are generated for the root, and the root
    // is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters, and attaching happens in the next step;
    // passing attachToParent as true therefore needs a non-null parent, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicMediaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the labeled block is left with
    // this value still set, which lets the code after the block name exactly the missing view.
    int id;
    missingId: {
      // The root itself serves as clRoot. It is taken by a cast rather than a lookup because
      // findChildViewById searches only the root's descendants, and a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.Xe;
      // Lookups run in this order, so when several children are absent, only the first one in this
      // sequence is reported.
      DynamicFooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.Tt;
      AppCompatImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.Hv;
      AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.qx;
      LottieAnimationView loadingAV = ViewBindings.findChildViewById(rootView, id);
      if (loadingAV == null) {
        break missingId;
      }

      id = R.id.KC;
      ProgressBar pbVideo = ViewBindings.findChildViewById(rootView, id);
      if (pbVideo == null) {
        break missingId;
      }

      id = R.id.VC;
      PhotoBrowseView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.kK;
      Space spaceBottom50 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom50 == null) {
        break missingId;
      }

      id = R.id.qL;
      Space spaceTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopPlaceholder == null) {
        break missingId;
      }

      id = R.id.sM;
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.w10;
      Space vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.N30;
      View vVideoTopMask = ViewBindings.findChildViewById(rootView, id);
      if (vVideoTopMask == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; rootView is passed twice, once as
      // the private root and once as clRoot.
      return new ActivityDynamicMediaBinding((ConstraintLayout) rootView, clRoot, footerView,
          ivReplay, ivVideoCover, loadingAV, pbVideo, photoView, spaceBottom50, spaceTopPlaceholder, 
          surface, topBar, vBottom, vVideoTopMask);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
