/*
 * Wraps the view tree of layout R.layout.yd in an object whose final fields point straight at its
 * twenty-one child views. The inflate methods build the tree and hand its root to bind, and bind
 * can also wrap a tree that was inflated elsewhere. bind looks up each child by id in a fixed
 * order and creates the object only if all are found, or else throws a NullPointerException naming
 * the first id that is missing. Compared with the boss seat binding, it has no clSeatPos,
 * ivBossSeat or tvHostTag. It adds imgSiteBox, imgSudGameCaptain, ivEmptySeat and tvSudGameStatus,
 * and it looks up the views the two share under the same ids.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Instances come only from bind, after every child has been found, so each public field is
 * non-null and fixed from then on.
 */
public final class RoomLinkCoupleSeatViewBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed only through getRoot. bind casts the given root to
   * ConstraintLayout, so a tree with a different root type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout anchorGiftReceivedContainer;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final AppCompatImageView imgAnchorAvatar;

  @NonNull
  public final ImageView imgAnchorGiftReceived;

  @NonNull
  public final AppCompatImageView imgAudioStatus;

  @NonNull
  public final ImageView imgEmoticon;

  @NonNull
  public final ImageView imgSiteBox;

  @NonNull
  public final ImageView imgSudGameCaptain;

  @NonNull
  public final AppCompatImageView ivDiceResult;

  @NonNull
  public final AppCompatImageView ivEmptySeat;

  @NonNull
  public final AppCompatImageView ivMicPos;

  @NonNull
  public final AppCompatImageView ivSex;

  @NonNull
  public final AppCompatImageView ivSlotResult1;

  @NonNull
  public final AppCompatImageView ivSlotResult2;

  @NonNull
  public final SVGAPackage mSVGAImage;

  @NonNull
  public final LottieAnimationView micRipple;

  @NonNull
  public final ConstraintLayout nameContainer;

  @NonNull
  public final SVGAImageView svgInteractive;

  @NonNull
  public final TextView tvAnchorGiftReceived;

  @NonNull
  public final TextView tvAnchorNickname;

  @NonNull
  public final TextView tvSudGameStatus;

  /**
   * Called only from bind once all twenty-one lookups have succeeded; it just stores the
   * arguments, and it checks nothing because bind has already done that.
   */
  private RoomLinkCoupleSeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout anchorGiftReceivedContainer, @NonNull CardView cardCover,
      @NonNull AppCompatImageView imgAnchorAvatar, @NonNull ImageView imgAnchorGiftReceived,
      @NonNull AppCompatImageView imgAudioStatus, @NonNull ImageView imgEmoticon,
      @NonNull ImageView imgSiteBox, @NonNull ImageView imgSudGameCaptain,
      @NonNull AppCompatImageView ivDiceResult, @NonNull AppCompatImageView ivEmptySeat,
      @NonNull AppCompatImageView ivMicPos, @NonNull AppCompatImageView ivSex,
      @NonNull AppCompatImageView ivSlotResult1, @NonNull AppCompatImageView ivSlotResult2,
      @NonNull SVGAPackage mSVGAImage, @NonNull LottieAnimationView micRipple,
      @NonNull ConstraintLayout nameContainer, @NonNull SVGAImageView svgInteractive,
      @NonNull TextView tvAnchorGiftReceived, @NonNull TextView tvAnchorNickname,
      @NonNull TextView tvSudGameStatus) {
    this.rootView = rootView;
    this.anchorGiftReceivedContainer = anchorGiftReceivedContainer;
    this.cardCover = cardCover;
    this.imgAnchorAvatar = imgAnchorAvatar;
    this.imgAnchorGiftReceived = imgAnchorGiftReceived;
    this.imgAudioStatus = imgAudioStatus;
    this.imgEmoticon = imgEmoticon;
    this.imgSiteBox = imgSiteBox;
    this.imgSudGameCaptain = imgSudGameCaptain;
    this.ivDiceResult = ivDiceResult;
    this.ivEmptySeat = ivEmptySeat;
    this.ivMicPos = ivMicPos;
    this.ivSex = ivSex;
    this.ivSlotResult1 = ivSlotResult1;
    this.ivSlotResult2 = ivSlotResult2;
    this.mSVGAImage = mSVGAImage;
    this.micRipple = micRipple;
    this.nameContainer = nameContainer;
    this.svgInteractive = svgInteractive;
    this.tvAnchorGiftReceived = tvAnchorGiftReceived;
    this.tvAnchorNickname = tvAnchorNickname;
    this.tvSudGameStatus = tvSudGameStatus;
  }

  /**
   * Returns the same root view that bind received; it is never looked up by id and never replaced.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no container layout params and the caller
   * must add getRoot to a parent itself.
   */
  @NonNull
  public static RoomLinkCoupleSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkCoupleSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent, when given, supply layout params without
    // adding the view yet; adding happens in the next step.
    View root = inflater.inflate(R.layout.yd, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is attached, so a missing child throws only after the root is
    // already in parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all required ids, whether it came
   * from the inflate methods or from elsewhere.
   */
  @NonNull
  public static RoomLinkCoupleSeatViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves behind the id that
      // failed. Example: if R.id.Cl is the first one not found, the imgSudGameCaptain check breaks
      // with id equal to R.id.Cl. Lookups after it never run, so a later missing id such as
      // R.id.DY is not reported in the same failure.
      id = R.id.K1;
      ConstraintLayout anchorGiftReceivedContainer = ViewBindings.findChildViewById(rootView, id);
      if (anchorGiftReceivedContainer == null) {
        break missingId;
      }

      id = R.id.y5;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.Pj;
      AppCompatImageView imgAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.Sj;
      ImageView imgAnchorGiftReceived = ViewBindings.findChildViewById(rootView, id);
      if (imgAnchorGiftReceived == null) {
        break missingId;
      }

      id = R.id.Xj;
      AppCompatImageView imgAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioStatus == null) {
        break missingId;
      }

      id = R.id.Fk;
      ImageView imgEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoticon == null) {
        break missingId;
      }

      // imgSiteBox, imgSudGameCaptain, ivEmptySeat and tvSudGameStatus are required here as well,
      // so a couple seat layout without any one of them fails binding.
      id = R.id.Bl;
      ImageView imgSiteBox = ViewBindings.findChildViewById(rootView, id);
      if (imgSiteBox == null) {
        break missingId;
      }

      id = R.id.Cl;
      ImageView imgSudGameCaptain = ViewBindings.findChildViewById(rootView, id);
      if (imgSudGameCaptain == null) {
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

      id = R.id.qs;
      AppCompatImageView ivMicPos = ViewBindings.findChildViewById(rootView, id);
      if (ivMicPos == null) {
        break missingId;
      }

      id = R.id.Iu;
      AppCompatImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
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

      id = R.id.vA;
      ConstraintLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.vM;
      SVGAImageView svgInteractive = ViewBindings.findChildViewById(rootView, id);
      if (svgInteractive == null) {
        break missingId;
      }

      id = R.id.gQ;
      TextView tvAnchorGiftReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorGiftReceived == null) {
        break missingId;
      }

      id = R.id.hQ;
      TextView tvAnchorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorNickname == null) {
        break missingId;
      }

      id = R.id.DY;
      TextView tvSudGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSudGameStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above has returned a view; the cast of rootView can still
      // throw if its root is not a ConstraintLayout.
      return new RoomLinkCoupleSeatViewBinding((ConstraintLayout) rootView,
          anchorGiftReceivedContainer, cardCover, imgAnchorAvatar, imgAnchorGiftReceived,
          imgAudioStatus, imgEmoticon, imgSiteBox, imgSudGameCaptain, ivDiceResult, ivEmptySeat,
          ivMicPos, ivSex, ivSlotResult1, ivSlotResult2, mSVGAImage, micRipple, nameContainer,
          svgInteractive, tvAnchorGiftReceived, tvAnchorNickname, tvSudGameStatus);
    }
    // Runs only after a break; getResourceName changes the numeric id into its resource name, and
    // throws Resources.NotFoundException itself if no name exists.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown instead of returning null, so no caller ever holds a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
