/*
 * Wraps the view tree of layout R.layout.xd in an object whose final fields point straight at its
 * child views, so callers do no lookups of their own. Both inflate methods build the tree and pass
 * its root to bind, and bind can also wrap a tree that was inflated elsewhere. bind looks up
 * twenty child views by id in a fixed order and creates the object only if every one is found. The
 * first id that is not found stops it with a NullPointerException naming that id. Once built, the
 * object holds no other state, and getRoot returns the same root every time.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.room.view.gradual.views.SVGAPackage;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * An instance exists only after bind has found every child, so none of the public fields is null
 * when read, and they never change after that.
 */
public final class RoomLinkBossSeatViewBinding implements ViewBinding {
  /**
   * The top view of the layout, reachable only through getRoot. bind casts the given root to
   * ConstraintLayout, so a tree with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout anchorGiftReceivedContainer;

  @NonNull
  public final CardView cardCover;

  /**
   * clSeatPos, ivBossSeat and tvHostTag belong to this seat layout only; the couple seat binding
   * has none of them and has its own seat-specific views instead.
   */
  @NonNull
  public final ConstraintLayout clSeatPos;

  @NonNull
  public final AppCompatImageView imgAnchorAvatar;

  @NonNull
  public final ImageView imgAnchorGiftReceived;

  @NonNull
  public final AppCompatImageView imgAudioStatus;

  @NonNull
  public final ImageView imgEmoticon;

  @NonNull
  public final AppCompatImageView ivBossSeat;

  @NonNull
  public final AppCompatImageView ivDiceResult;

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
  public final AppCompatTextView tvHostTag;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * known to be non-null; the constructor just stores them as given.
   */
  private RoomLinkBossSeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout anchorGiftReceivedContainer, @NonNull CardView cardCover,
      @NonNull ConstraintLayout clSeatPos, @NonNull AppCompatImageView imgAnchorAvatar,
      @NonNull ImageView imgAnchorGiftReceived, @NonNull AppCompatImageView imgAudioStatus,
      @NonNull ImageView imgEmoticon, @NonNull AppCompatImageView ivBossSeat,
      @NonNull AppCompatImageView ivDiceResult, @NonNull AppCompatImageView ivMicPos,
      @NonNull AppCompatImageView ivSex, @NonNull AppCompatImageView ivSlotResult1,
      @NonNull AppCompatImageView ivSlotResult2, @NonNull SVGAPackage mSVGAImage,
      @NonNull LottieAnimationView micRipple, @NonNull ConstraintLayout nameContainer,
      @NonNull SVGAImageView svgInteractive, @NonNull TextView tvAnchorGiftReceived,
      @NonNull TextView tvAnchorNickname, @NonNull AppCompatTextView tvHostTag) {
    this.rootView = rootView;
    this.anchorGiftReceivedContainer = anchorGiftReceivedContainer;
    this.cardCover = cardCover;
    this.clSeatPos = clSeatPos;
    this.imgAnchorAvatar = imgAnchorAvatar;
    this.imgAnchorGiftReceived = imgAnchorGiftReceived;
    this.imgAudioStatus = imgAudioStatus;
    this.imgEmoticon = imgEmoticon;
    this.ivBossSeat = ivBossSeat;
    this.ivDiceResult = ivDiceResult;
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
    this.tvHostTag = tvHostTag;
  }

  /**
   * Returns the view that was passed to bind, the only view that is not looked up by id.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container,
   * and the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static RoomLinkBossSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkBossSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params to the root;
    // attaching happens separately just below.
    View root = inflater.inflate(R.layout.xd, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a child is missing the exception is thrown even
    // though the root is already in parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a ConstraintLayout holding all twenty children, or
   * the lookups below fail or the final cast throws.
   */
  @NonNull
  public static RoomLinkBossSeatViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id holding the view that was not
      // found. Example: if R.id.K1 is found but R.id.y5 is not, the break at the cardCover check
      // leaves id equal to R.id.y5, and the message names that resource. The order of these steps
      // decides which id is reported when several are missing.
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

      id = R.id.j8;
      ConstraintLayout clSeatPos = ViewBindings.findChildViewById(rootView, id);
      if (clSeatPos == null) {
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

      id = R.id.Qo;
      AppCompatImageView ivBossSeat = ViewBindings.findChildViewById(rootView, id);
      if (ivBossSeat == null) {
        break missingId;
      }

      id = R.id.hq;
      AppCompatImageView ivDiceResult = ViewBindings.findChildViewById(rootView, id);
      if (ivDiceResult == null) {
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

      id = R.id.MT;
      AppCompatTextView tvHostTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTag == null) {
        break missingId;
      }

      // Reached only after all twenty lookups have returned a view.
      return new RoomLinkBossSeatViewBinding((ConstraintLayout) rootView,
          anchorGiftReceivedContainer, cardCover, clSeatPos, imgAnchorAvatar,
          imgAnchorGiftReceived, imgAudioStatus, imgEmoticon, ivBossSeat, ivDiceResult, ivMicPos,
          ivSex, ivSlotResult1, ivSlotResult2, mSVGAImage, micRipple, nameContainer, svgInteractive,
          tvAnchorGiftReceived, tvAnchorNickname, tvHostTag);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message, and throws Resources.NotFoundException itself if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers of bind and inflate never
    // get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
