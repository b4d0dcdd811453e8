/*
 * View binding for the controller overlay layout: a RelativeLayout root with eight required
 * children. They are a Lottie animation, a circular head image, an icon-font like view, record and
 * report images, two RelativeLayout groups and a like-count TextView. inflate creates the tree and
 * passes it to bind. bind looks up each child in declaration order and builds the binding only if
 * all eight are present. Otherwise it throws a NullPointerException naming the first missing id,
 * so layout and binding must keep matching ids and view classes.
 */
package com.melrilia.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.module_video.IconFontTextView;
import com.melrilia.module_video.R;

public final class ViewControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CircleImageView ivHeadAnim;

  /**
   * Declared as the module's IconFontTextView, so the view with this id in the layout must be that
   * class.
   */
  @NonNull
  public final IconFontTextView ivLike;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlRecord;

  /**
   * The only plain TextView here; nothing in this class sets its text.
   */
  @NonNull
  public final TextView tvLikecount;

  private ViewControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CircleImageView ivHeadAnim,
      @NonNull IconFontTextView ivLike, @NonNull ImageView ivRecord, @NonNull ImageView ivReport,
      @NonNull RelativeLayout rlLike, @NonNull RelativeLayout rlRecord,
      @NonNull TextView tvLikecount) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.ivHeadAnim = ivHeadAnim;
    this.ivLike = ivLike;
    this.ivRecord = ivRecord;
    this.ivReport = ivReport;
    this.rlLike = rlLike;
    this.rlRecord = rlRecord;
    this.tvLikecount = tvLikecount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied manually after a detached inflate, so passing true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.B4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControllerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block reports
    // exactly that view.
    missingId: {
      id = R.id.l1;
      // The generic lookup result is cast to the assigned type, so a view of the wrong class with
      // this id throws ClassCastException rather than the missing-view error.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.z6;
      CircleImageView ivHeadAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAnim == null) {
        break missingId;
      }

      id = R.id.A6;
      IconFontTextView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.B6;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.C6;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      // The two RelativeLayout children are checked after the four image and animation views. A
      // layout missing both the like group and an image reports the image first.
      id = R.id.pb;
      RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.qb;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      // Last of eight checks; reaching the constructor means every child was found.
      id = R.id.ke;
      TextView tvLikecount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikecount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type fails here, after all the
      // children were already found.
      return new ViewControllerBinding((RelativeLayout) rootView, animationView, ivHeadAnim,
          ivLike, ivRecord, ivReport, rlLike, rlRecord, tvLikecount);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
