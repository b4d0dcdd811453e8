/*
 * Gives typed access to the eighteen child views of layout R.layout.i7, whose root is a
 * ConstraintLayout holding SVGA and Lottie animation views, frame layouts, text views, a progress
 * bar, a button, an image and a constraint Group. Both inflate overloads inflate the layout and
 * funnel into bind, which looks up each view in a fixed order. It constructs the binding only when
 * all of them are present and otherwise throws, naming the first absent id. The fields are final
 * and set once in the private constructor, so an instance never changes which views it refers to.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.text.GradientRoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * An instance exists only when all eighteen lookups in bind found a view, so none of the public
 * fields is null.
 */
public final class FragmentIntimateTreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView birdsSVGAImage;

  @NonNull
  public final LottieAnimationView box1AV;

  @NonNull
  public final LottieAnimationView box2AV;

  @NonNull
  public final LottieAnimationView box3AV;

  /**
   * Typed as Button; the lookup's result is cast on assignment, so the layout element must be a
   * Button or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Button fertilizationLayout;

  @NonNull
  public final GradientRoundTextView fertilizerAnimTV;

  @NonNull
  public final FrameLayout fertilizerLayout;

  @NonNull
  public final TextView fertilizerTV;

  @NonNull
  public final LottieAnimationView fertilizingAV;

  @NonNull
  public final FrameLayout fertilizingLayout;

  @NonNull
  public final ImageView grassIV;

  /**
   * A ConstraintLayout Group is a helper rather than a container: setting its visibility or
   * elevation applies to the views whose ids it references, yet it is itself a child view, so it
   * is found by id like the rest.
   */
  @NonNull
  public final Group treeGroup;

  @NonNull
  public final FrameLayout treeLockLayout;

  @NonNull
  public final ProgressBar treeProgress;

  @NonNull
  public final TextView treeProgressTV;

  @NonNull
  public final SVGAImageView treeSVGAImage;

  @NonNull
  public final LottieAnimationView treeUpAV;

  @NonNull
  public final SVGAImageView treeUpBirdsSVGAImage;

  /**
   * Private; bind is the only caller and passes the views in the same order it looks them up.
   */
  private FragmentIntimateTreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView birdsSVGAImage, @NonNull LottieAnimationView box1AV,
      @NonNull LottieAnimationView box2AV, @NonNull LottieAnimationView box3AV,
      @NonNull Button fertilizationLayout, @NonNull GradientRoundTextView fertilizerAnimTV,
      @NonNull FrameLayout fertilizerLayout, @NonNull TextView fertilizerTV,
      @NonNull LottieAnimationView fertilizingAV, @NonNull FrameLayout fertilizingLayout,
      @NonNull ImageView grassIV, @NonNull Group treeGroup, @NonNull FrameLayout treeLockLayout,
      @NonNull ProgressBar treeProgress, @NonNull TextView treeProgressTV,
      @NonNull SVGAImageView treeSVGAImage, @NonNull LottieAnimationView treeUpAV,
      @NonNull SVGAImageView treeUpBirdsSVGAImage) {
    this.rootView = rootView;
    this.birdsSVGAImage = birdsSVGAImage;
    this.box1AV = box1AV;
    this.box2AV = box2AV;
    this.box3AV = box3AV;
    this.fertilizationLayout = fertilizationLayout;
    this.fertilizerAnimTV = fertilizerAnimTV;
    this.fertilizerLayout = fertilizerLayout;
    this.fertilizerTV = fertilizerTV;
    this.fertilizingAV = fertilizingAV;
    this.fertilizingLayout = fertilizingLayout;
    this.grassIV = grassIV;
    this.treeGroup = treeGroup;
    this.treeLockLayout = treeLockLayout;
    this.treeProgress = treeProgress;
    this.treeProgressTV = treeProgressTV;
    this.treeSVGAImage = treeSVGAImage;
    this.treeUpAV = treeUpAV;
    this.treeUpBirdsSVGAImage = treeUpBirdsSVGAImage;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntimateTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntimateTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and attaching is done by hand, so parent only
    // supplies layout params; when attachToParent is true the root becomes the parent's last
    // child.
    View root = inflater.inflate(R.layout.i7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentIntimateTreeBinding.bind(root);
  }

  @NonNull
  public static FragmentIntimateTreeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break leaves id naming the first missing
    // view; if k4 and Xd are both absent, the break at k4 stops the search and only R.id.k4 is
    // reported.
    missingId: {
      id = R.id.u3;
      SVGAImageView birdsSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (birdsSVGAImage == null) {
        break missingId;
      }

      id = R.id.k4;
      // The three box animation views use separate ids k4, l4 and m4 and are kept as three fields,
      // not as a collection.
      LottieAnimationView box1AV = ViewBindings.findChildViewById(rootView, id);
      if (box1AV == null) {
        break missingId;
      }

      id = R.id.l4;
      LottieAnimationView box2AV = ViewBindings.findChildViewById(rootView, id);
      if (box2AV == null) {
        break missingId;
      }

      id = R.id.m4;
      LottieAnimationView box3AV = ViewBindings.findChildViewById(rootView, id);
      if (box3AV == null) {
        break missingId;
      }

      id = R.id.Xd;
      Button fertilizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (fertilizationLayout == null) {
        break missingId;
      }

      id = R.id.Yd;
      GradientRoundTextView fertilizerAnimTV = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerAnimTV == null) {
        break missingId;
      }

      id = R.id.ae;
      FrameLayout fertilizerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerLayout == null) {
        break missingId;
      }

      id = R.id.be;
      TextView fertilizerTV = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerTV == null) {
        break missingId;
      }

      id = R.id.ce;
      LottieAnimationView fertilizingAV = ViewBindings.findChildViewById(rootView, id);
      if (fertilizingAV == null) {
        break missingId;
      }

      id = R.id.de;
      FrameLayout fertilizingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fertilizingLayout == null) {
        break missingId;
      }

      id = R.id.Qg;
      ImageView grassIV = ViewBindings.findChildViewById(rootView, id);
      if (grassIV == null) {
        break missingId;
      }

      id = R.id.oP;
      Group treeGroup = ViewBindings.findChildViewById(rootView, id);
      if (treeGroup == null) {
        break missingId;
      }

      id = R.id.pP;
      FrameLayout treeLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (treeLockLayout == null) {
        break missingId;
      }

      id = R.id.qP;
      // treeProgress and treeProgressTV are bound independently; nothing here keeps the label's
      // text in step with the bar's progress, so callers must update both.
      ProgressBar treeProgress = ViewBindings.findChildViewById(rootView, id);
      if (treeProgress == null) {
        break missingId;
      }

      id = R.id.rP;
      TextView treeProgressTV = ViewBindings.findChildViewById(rootView, id);
      if (treeProgressTV == null) {
        break missingId;
      }

      id = R.id.sP;
      SVGAImageView treeSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (treeSVGAImage == null) {
        break missingId;
      }

      id = R.id.tP;
      LottieAnimationView treeUpAV = ViewBindings.findChildViewById(rootView, id);
      if (treeUpAV == null) {
        break missingId;
      }

      id = R.id.uP;
      SVGAImageView treeUpBirdsSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (treeUpBirdsSVGAImage == null) {
        break missingId;
      }

      // Reached only after all eighteen views were found; the root cast still throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentIntimateTreeBinding((ConstraintLayout) rootView, birdsSVGAImage, box1AV,
          box2AV, box3AV, fertilizationLayout, fertilizerAnimTV, fertilizerLayout, fertilizerTV,
          fertilizingAV, fertilizingLayout, grassIV, treeGroup, treeLockLayout, treeProgress,
          treeProgressTV, treeSVGAImage, treeUpAV, treeUpBirdsSVGAImage);
    }
    // getResourceName converts the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
