/*
 * Holds typed references to one seat layout's views so callers skip repeated lookups. A caller can
 * use an inflate overload, which inflates the layout and passes the new view to bind, or call bind
 * directly on a view already inflated. bind resolves eleven required children by id and passes
 * them, with the root cast to ConstraintLayout, to the private constructor. The fields are final
 * and none is null, because the constructor is reached only after every lookup has succeeded.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.room.view.gradual.views.SVGAPackage;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomLinkPkTopSeatViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and handed out through getRoot, which is the
   * one accessor the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final AppCompatImageView imgAnchorAvatar;

  @NonNull
  public final AppCompatImageView imgAudioStatus;

  @NonNull
  public final AppCompatImageView imgEmoticon;

  @NonNull
  public final AppCompatImageView ivDiceResult;

  @NonNull
  public final AppCompatImageView ivEmptySeat;

  @NonNull
  public final AppCompatImageView ivSlotResult1;

  @NonNull
  public final AppCompatImageView ivSlotResult2;

  /**
   * SVGAPackage is an app view class. findChildViewById returns an unchecked generic type, so if
   * the view with this id is some other class, the failure shows up in bind as a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final SVGAPackage mSVGAImage;

  @NonNull
  public final LottieAnimationView micRipple;

  @NonNull
  public final SVGAImageView svgInteractive;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private RoomLinkPkTopSeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCover, @NonNull AppCompatImageView imgAnchorAvatar,
      @NonNull AppCompatImageView imgAudioStatus, @NonNull AppCompatImageView imgEmoticon,
      @NonNull AppCompatImageView ivDiceResult, @NonNull AppCompatImageView ivEmptySeat,
      @NonNull AppCompatImageView ivSlotResult1, @NonNull AppCompatImageView ivSlotResult2,
      @NonNull SVGAPackage mSVGAImage, @NonNull LottieAnimationView micRipple,
      @NonNull SVGAImageView svgInteractive) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.imgAnchorAvatar = imgAnchorAvatar;
    this.imgAudioStatus = imgAudioStatus;
    this.imgEmoticon = imgEmoticon;
    this.ivDiceResult = ivDiceResult;
    this.ivEmptySeat = ivEmptySeat;
    this.ivSlotResult1 = ivSlotResult1;
    this.ivSlotResult2 = ivSlotResult2;
    this.mSVGAImage = mSVGAImage;
    this.micRipple = micRipple;
    this.svgInteractive = svgInteractive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkPkTopSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's XML
    // layout attributes are dropped. The caller must attach the view and supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkPkTopSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent is used only to build layout
    // params. The addView call below does the attaching, which lets bind receive the same
    // detached-then-attached root in both cases.
    View root = inflater.inflate(R.layout.zd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkPkTopSeatViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order, and the first null stops the search. If several children are
    // missing, only the earliest is reported. For example, with both Pj and Xj absent, the
    // exception names Pj's resource, because the break happens before id is reassigned to Xj.
    missingId: {
      id = R.id.y5;
      // findChildViewById searches the views below rootView, not rootView itself, so a matching id
      // on the root would not satisfy this lookup.
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.Pj;
      AppCompatImageView imgAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.Xj;
      AppCompatImageView imgAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioStatus == null) {
        break missingId;
      }

      id = R.id.Fk;
      AppCompatImageView imgEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoticon == null) {
        break missingId;
      }

      id = R.id.hq;
      AppCompatImageView ivDiceResult = ViewBindings.findChildViewById(rootView, id);
      if (ivDiceResult == null) {
        break missingId;
      }

      id = R.id.Cq;
      AppCompatImageView ivEmptySeat = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySeat == null) {
        break missingId;
      }

      id = R.id.Qu;
      AppCompatImageView ivSlotResult1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotResult1 == null) {
        break missingId;
      }

      id = R.id.Ru;
      AppCompatImageView ivSlotResult2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotResult2 == null) {
        break missingId;
      }

      id = R.id.Xx;
      SVGAPackage mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      id = R.id.mz;
      LottieAnimationView micRipple = ViewBindings.findChildViewById(rootView, id);
      if (micRipple == null) {
        break missingId;
      }

      id = R.id.vM;
      SVGAImageView svgInteractive = ViewBindings.findChildViewById(rootView, id);
      if (svgInteractive == null) {
        break missingId;
      }

      // The cast runs only after all children are found. A layout whose root is not a
      // ConstraintLayout therefore fails here with ClassCastException instead of a missing-view
      // message.
      return new RoomLinkPkTopSeatViewBinding((ConstraintLayout) rootView, cardCover,
          imgAnchorAvatar, imgAudioStatus, imgEmoticon, ivDiceResult, ivEmptySeat, ivSlotResult1,
          ivSlotResult2, mSVGAImage, micRipple, svgInteractive);
    }
    // getResourceName turns the numeric id left by the break into its package:type/name form, so
    // the message shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as an immediate exception at bind time, rather than as a null
    // field that would fail later in caller code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
