/*
 * Gives typed access to the views of layout R.layout.D0: four CardView slots (three numbered and
 * one suffixed One), each paired with an image view, a placeholder image and a placeholder view,
 * plus text, like, video-play and spacing views. inflate builds the tree and always goes through
 * bind. bind looks up 26 children by ID, uses the root itself as momentContainer, and passes
 * everything to the private constructor. Binding stops with a NullPointerException naming the
 * first missing ID, so it never returns a partly filled instance.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImHolderMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper whose position follows the views it references. It still
   * has to exist in the tree, or binding fails.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final CardView cardDynamic1;

  @NonNull
  public final CardView cardDynamic2;

  @NonNull
  public final CardView cardDynamic3;

  @NonNull
  public final CardView cardDynamicOne;

  /**
   * Group is a ConstraintLayout helper. Setting its visibility applies to every view it
   * references, so callers can show or hide a set of views with one call.
   */
  @NonNull
  public final Group groupMoreImage;

  @NonNull
  public final Group groupOneImage;

  @NonNull
  public final AppCompatImageView ivDynamic1;

  @NonNull
  public final AppCompatImageView ivDynamic2;

  @NonNull
  public final AppCompatImageView ivDynamic3;

  @NonNull
  public final AppCompatImageView ivDynamicLike;

  @NonNull
  public final AppCompatImageView ivDynamicOne;

  @NonNull
  public final AppCompatImageView ivPlaceholder1;

  @NonNull
  public final AppCompatImageView ivPlaceholder2;

  @NonNull
  public final AppCompatImageView ivPlaceholder3;

  @NonNull
  public final AppCompatImageView ivPlaceholderOne;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  /**
   * Same object as rootView and getRoot(). bind fills it from the cast root instead of an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout momentContainer;

  @NonNull
  public final Space spaceTop12;

  @NonNull
  public final AppCompatTextView tvDynamicText;

  @NonNull
  public final AppCompatTextView tvDynamicTextOne;

  @NonNull
  public final AppCompatTextView tvLikeMsg;

  @NonNull
  public final View vMomentFromLine;

  @NonNull
  public final View vPlaceholder1;

  @NonNull
  public final View vPlaceholder2;

  @NonNull
  public final View vPlaceholder3;

  @NonNull
  public final View vPlaceholderOne;

  /**
   * Parameter order must match the argument order in bind's constructor call. Many neighbouring
   * parameters share a type, so swapping two would still compile and would bind the wrong views.
   */
  private BizImHolderMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull CardView cardDynamic1, @NonNull CardView cardDynamic2,
      @NonNull CardView cardDynamic3, @NonNull CardView cardDynamicOne,
      @NonNull Group groupMoreImage, @NonNull Group groupOneImage,
      @NonNull AppCompatImageView ivDynamic1, @NonNull AppCompatImageView ivDynamic2,
      @NonNull AppCompatImageView ivDynamic3, @NonNull AppCompatImageView ivDynamicLike,
      @NonNull AppCompatImageView ivDynamicOne, @NonNull AppCompatImageView ivPlaceholder1,
      @NonNull AppCompatImageView ivPlaceholder2, @NonNull AppCompatImageView ivPlaceholder3,
      @NonNull AppCompatImageView ivPlaceholderOne, @NonNull AppCompatImageView ivVideoPlay,
      @NonNull ConstraintLayout momentContainer, @NonNull Space spaceTop12,
      @NonNull AppCompatTextView tvDynamicText, @NonNull AppCompatTextView tvDynamicTextOne,
      @NonNull AppCompatTextView tvLikeMsg, @NonNull View vMomentFromLine,
      @NonNull View vPlaceholder1, @NonNull View vPlaceholder2, @NonNull View vPlaceholder3,
      @NonNull View vPlaceholderOne) {
    // All 28 arguments are non-null when this runs, because bind returns early with an exception
    // on any failed lookup.
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.cardDynamic1 = cardDynamic1;
    this.cardDynamic2 = cardDynamic2;
    this.cardDynamic3 = cardDynamic3;
    this.cardDynamicOne = cardDynamicOne;
    this.groupMoreImage = groupMoreImage;
    this.groupOneImage = groupOneImage;
    this.ivDynamic1 = ivDynamic1;
    this.ivDynamic2 = ivDynamic2;
    this.ivDynamic3 = ivDynamic3;
    this.ivDynamicLike = ivDynamicLike;
    this.ivDynamicOne = ivDynamicOne;
    this.ivPlaceholder1 = ivPlaceholder1;
    this.ivPlaceholder2 = ivPlaceholder2;
    this.ivPlaceholder3 = ivPlaceholder3;
    this.ivPlaceholderOne = ivPlaceholderOne;
    this.ivVideoPlay = ivVideoPlay;
    this.momentContainer = momentContainer;
    this.spaceTop12 = spaceTop12;
    this.tvDynamicText = tvDynamicText;
    this.tvDynamicTextOne = tvDynamicTextOne;
    this.tvLikeMsg = tvLikeMsg;
    this.vMomentFromLine = vMomentFromLine;
    this.vPlaceholder1 = vPlaceholder1;
    this.vPlaceholder2 = vPlaceholder2;
    this.vPlaceholder3 = vPlaceholder3;
    this.vPlaceholderOne = vPlaceholderOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_* attributes are not turned into layout params. The
   * caller supplies params when adding getRoot() to a container.
   */
  @NonNull
  public static BizImHolderMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImHolderMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only shapes layout params, and the addView below
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the root's descendants, not the root itself, which is why
   * momentContainer is taken by casting the root. The root must be a ConstraintLayout.
   */
  @NonNull
  public static BizImHolderMomentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.T1;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.e3;
      CardView cardDynamic1 = ViewBindings.findChildViewById(rootView, id);
      if (cardDynamic1 == null) {
        break missingId;
      }

      id = R.id.f3;
      CardView cardDynamic2 = ViewBindings.findChildViewById(rootView, id);
      if (cardDynamic2 == null) {
        break missingId;
      }

      id = R.id.g3;
      CardView cardDynamic3 = ViewBindings.findChildViewById(rootView, id);
      if (cardDynamic3 == null) {
        break missingId;
      }

      id = R.id.h3;
      CardView cardDynamicOne = ViewBindings.findChildViewById(rootView, id);
      if (cardDynamicOne == null) {
        break missingId;
      }

      // Group and Barrier are found like ordinary views because ConstraintLayout helpers are View
      // subclasses placed in the tree.
      id = R.id.z9;
      Group groupMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (groupMoreImage == null) {
        break missingId;
      }

      id = R.id.F9;
      Group groupOneImage = ViewBindings.findChildViewById(rootView, id);
      if (groupOneImage == null) {
        break missingId;
      }

      id = R.id.Rb;
      AppCompatImageView ivDynamic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamic1 == null) {
        break missingId;
      }

      id = R.id.Sb;
      AppCompatImageView ivDynamic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamic2 == null) {
        break missingId;
      }

      id = R.id.Tb;
      AppCompatImageView ivDynamic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamic3 == null) {
        break missingId;
      }

      id = R.id.Ub;
      AppCompatImageView ivDynamicLike = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicLike == null) {
        break missingId;
      }

      id = R.id.Vb;
      AppCompatImageView ivDynamicOne = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicOne == null) {
        break missingId;
      }

      id = R.id.yc;
      AppCompatImageView ivPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.zc;
      AppCompatImageView ivPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.Ac;
      AppCompatImageView ivPlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder3 == null) {
        break missingId;
      }

      id = R.id.Cc;
      AppCompatImageView ivPlaceholderOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholderOne == null) {
        break missingId;
      }

      id = R.id.Yc;
      AppCompatImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // For a root that is not a ConstraintLayout, this cast throws ClassCastException after the
      // seventeen lookups above succeed. A missing view among those seventeen is reported first.
      ConstraintLayout momentContainer = (ConstraintLayout) rootView;

      // A Space takes room in the layout but draws nothing. It is still required, so removing it
      // from the layout makes binding fail.
      id = R.id.tk;
      Space spaceTop12 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop12 == null) {
        break missingId;
      }

      id = R.id.Vm;
      AppCompatTextView tvDynamicText = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicText == null) {
        break missingId;
      }

      id = R.id.Wm;
      AppCompatTextView tvDynamicTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicTextOne == null) {
        break missingId;
      }

      id = R.id.yn;
      AppCompatTextView tvLikeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeMsg == null) {
        break missingId;
      }

      // This lookup and the next four use plain View, so they accept any widget with the ID and
      // fail only when the ID is absent. The typed lookups above would also fail if the widget's
      // class changed.
      id = R.id.cp;
      View vMomentFromLine = ViewBindings.findChildViewById(rootView, id);
      if (vMomentFromLine == null) {
        break missingId;
      }

      id = R.id.ep;
      View vPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.fp;
      View vPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.gp;
      View vPlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder3 == null) {
        break missingId;
      }

      id = R.id.hp;
      View vPlaceholderOne = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholderOne == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view, so the result has no null field.
      return new BizImHolderMomentBinding((ConstraintLayout) rootView, barrierTop, cardDynamic1,
          cardDynamic2, cardDynamic3, cardDynamicOne, groupMoreImage, groupOneImage, ivDynamic1,
          ivDynamic2, ivDynamic3, ivDynamicLike, ivDynamicOne, ivPlaceholder1, ivPlaceholder2,
          ivPlaceholder3, ivPlaceholderOne, ivVideoPlay, momentContainer, spaceTop12, tvDynamicText,
          tvDynamicTextOne, tvLikeMsg, vMomentFromLine, vPlaceholder1, vPlaceholder2, vPlaceholder3,
          vPlaceholderOne);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
