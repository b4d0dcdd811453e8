/*
 * Inflates or wraps the biz_im_snapshot layout and holds typed references to its ConstraintLayout
 * root and thirteen views looked up beneath it, so callers reach them without repeated lookups.
 * Callers go through one of the two inflate overloads or straight to bind. Every path ends in
 * bind, which resolves each required id in a fixed order, throws on the first missing one, and
 * only then calls the private constructor. The fields are final and set once, so a binding points
 * at the same views for its whole life, and getRoot hands back the root given to bind.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.views.DynamicPbView;
import com.melrilia.livo.biz.im.R;

import uk.co.senab.photoview.PhotoView;

public final class BizImSnapshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once for this field and again for the
   * constructor's first argument, so changes made through either one reach the same layout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivClickShow;

  @NonNull
  public final AppCompatImageView ivDestroyIcon;

  /**
   * A PhotoView from the senab photoview library, which supports pinch zoom on the image it shows.
   */
  @NonNull
  public final PhotoView ivImage;

  @NonNull
  public final AppCompatImageView ivShow;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final DynamicPbView pbShow;

  @NonNull
  public final Space spaceTopPlaceholder;

  @NonNull
  public final AppCompatTextView tvClickShowMsg;

  @NonNull
  public final AppCompatTextView tvDestroyMsg;

  @NonNull
  public final AppCompatTextView tvLoadingMsg;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final View vDestroy;

  @NonNull
  public final View vImageBg;

  /**
   * Private, so bind is the only way to build one. It stores references and checks nothing,
   * relying on bind having found every view first.
   */
  private BizImSnapshotBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatImageView ivClickShow, @NonNull AppCompatImageView ivDestroyIcon,
      @NonNull PhotoView ivImage, @NonNull AppCompatImageView ivShow, @NonNull ProgressBar pbLoading,
      @NonNull DynamicPbView pbShow, @NonNull Space spaceTopPlaceholder,
      @NonNull AppCompatTextView tvClickShowMsg, @NonNull AppCompatTextView tvDestroyMsg,
      @NonNull AppCompatTextView tvLoadingMsg, @NonNull AppCompatTextView tvProgress,
      @NonNull View vDestroy, @NonNull View vImageBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivClickShow = ivClickShow;
    this.ivDestroyIcon = ivDestroyIcon;
    this.ivImage = ivImage;
    this.ivShow = ivShow;
    this.pbLoading = pbLoading;
    this.pbShow = pbShow;
    this.spaceTopPlaceholder = spaceTopPlaceholder;
    this.tvClickShowMsg = tvClickShowMsg;
    this.tvDestroyMsg = tvDestroyMsg;
    this.tvLoadingMsg = tvLoadingMsg;
    this.tvProgress = tvProgress;
    this.vDestroy = vDestroy;
    this.vImageBg = vImageBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the view will sit in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the new root rather than the parent, while a
    // given parent still supplies layout params. Attaching is done by hand next, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_im_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static BizImSnapshotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Throws ClassCastException if the layout's root is not a ConstraintLayout, and this happens
      // before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Ids are checked in this order and only the first missing one is reported. For example,
      // with iv_image absent, the two earlier lookups succeed, the block is left with id set to
      // R.id.iv_image, and the later ten are never looked up.
      id = R.id.iv_click_show;
      AppCompatImageView ivClickShow = ViewBindings.findChildViewById(rootView, id);
      if (ivClickShow == null) {
        break missingId;
      }

      id = R.id.iv_destroy_icon;
      AppCompatImageView ivDestroyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDestroyIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      PhotoView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_show;
      AppCompatImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_show;
      DynamicPbView pbShow = ViewBindings.findChildViewById(rootView, id);
      if (pbShow == null) {
        break missingId;
      }

      id = R.id.space_top_placeholder;
      Space spaceTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_click_show_msg;
      AppCompatTextView tvClickShowMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvClickShowMsg == null) {
        break missingId;
      }

      id = R.id.tv_destroy_msg;
      AppCompatTextView tvDestroyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDestroyMsg == null) {
        break missingId;
      }

      id = R.id.tv_loading_msg;
      AppCompatTextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.v_destroy;
      View vDestroy = ViewBindings.findChildViewById(rootView, id);
      if (vDestroy == null) {
        break missingId;
      }

      id = R.id.v_image_bg;
      View vImageBg = ViewBindings.findChildViewById(rootView, id);
      if (vImageBg == null) {
        break missingId;
      }

      return new BizImSnapshotBinding((ConstraintLayout) rootView, clRoot, ivClickShow, ivDestroyIcon,
          ivImage, ivShow, pbLoading, pbShow, spaceTopPlaceholder, tvClickShowMsg, tvDestroyMsg,
          tvLoadingMsg, tvProgress, vDestroy, vImageBg);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message names the
    // view, e.g. ending in id/iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout missing a view fails at
    // bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
