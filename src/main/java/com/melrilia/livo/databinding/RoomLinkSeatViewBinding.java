/*
 * Holds typed references to the twenty-two required children of a fuller seat layout, alongside
 * its ConstraintLayout root. Eleven of the ids it looks up are the same constants
 * RoomLinkPkTopSeatViewBinding uses, and this layout adds gift, name, mic-position, sex, host-tag
 * and game-status views. Either inflate overload funnels into bind, which resolves each child by
 * id in field order and builds the binding through the private constructor only once all are
 * found. The first absent child ends the search with a NullPointerException naming its resource,
 * so a layout edit that drops or renames any of these ids breaks binding at run time.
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

public final class RoomLinkSeatViewBinding implements ViewBinding {
  /**
   * The layout's own root, distinct from the nested ConstraintLayouts below. It is returned by
   * getRoot and never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, not the root. Keeping the two separate lets callers
   * change this group without touching the whole seat.
   */
  @NonNull
  public final ConstraintLayout anchorGiftReceivedContainer;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ConstraintLayout clSeatPos;

  @NonNull
  public final AppCompatImageView imgAnchorAvatar;

  /**
   * Typed as plain ImageView, so any ImageView subclass with this id binds here. Fields typed
   * AppCompatImageView need that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView imgAnchorGiftReceived;

  @NonNull
  public final AppCompatImageView imgAudioStatus;

  @NonNull
  public final AppCompatImageView imgEmoticon;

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

  /**
   * Declared as plain TextView, unlike the AppCompatTextView fields, so any TextView subclass with
   * this id is accepted.
   */
  @NonNull
  public final TextView tvAnchorGiftReceived;

  @NonNull
  public final AppCompatTextView tvAnchorNickname;

  @NonNull
  public final AppCompatTextView tvHostTag;

  @NonNull
  public final TextView tvSudGameStatus;

  /**
   * Private; bind is its only caller and passes arguments in this exact order. Adding a field
   * means changing both the parameter list and the call in bind together.
   */
  private RoomLinkSeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout anchorGiftReceivedContainer, @NonNull CardView cardCover,
      @NonNull ConstraintLayout clSeatPos, @NonNull AppCompatImageView imgAnchorAvatar,
      @NonNull ImageView imgAnchorGiftReceived, @NonNull AppCompatImageView imgAudioStatus,
      @NonNull AppCompatImageView imgEmoticon, @NonNull ImageView imgSudGameCaptain,
      @NonNull AppCompatImageView ivDiceResult, @NonNull AppCompatImageView ivEmptySeat,
      @NonNull AppCompatImageView ivMicPos, @NonNull AppCompatImageView ivSex,
      @NonNull AppCompatImageView ivSlotResult1, @NonNull AppCompatImageView ivSlotResult2,
      @NonNull SVGAPackage mSVGAImage, @NonNull LottieAnimationView micRipple,
      @NonNull ConstraintLayout nameContainer, @NonNull SVGAImageView svgInteractive,
      @NonNull TextView tvAnchorGiftReceived, @NonNull AppCompatTextView tvAnchorNickname,
      @NonNull AppCompatTextView tvHostTag, @NonNull TextView tvSudGameStatus) {
    this.rootView = rootView;
    this.anchorGiftReceivedContainer = anchorGiftReceivedContainer;
    this.cardCover = cardCover;
    this.clSeatPos = clSeatPos;
    this.imgAnchorAvatar = imgAnchorAvatar;
    this.imgAnchorGiftReceived = imgAnchorGiftReceived;
    this.imgAudioStatus = imgAudioStatus;
    this.imgEmoticon = imgEmoticon;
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
    this.tvHostTag = tvHostTag;
    this.tvSudGameStatus = tvSudGameStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLinkSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLinkSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params during inflation. Attachment happens through
    // the addView call below, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.Bd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLinkSeatViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups follow field order, so K1 is checked before y5. If both are missing, the exception
    // names K1. The same layout missing y5 alone would name y5, since id is reassigned just before
    // each search.
    missingId: {
      id = R.id.K1;
      ConstraintLayout anchorGiftReceivedContainer = ViewBindings.findChildViewById(rootView, id);
      if (anchorGiftReceivedContainer == null) {
        break missingId;
      }

      // Same id constant as cardCover in RoomLinkPkTopSeatViewBinding. The search is confined to
      // this rootView, so sharing ids across the two layouts causes no cross-match.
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
      AppCompatImageView imgEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoticon == null) {
        break missingId;
      }

      // Stored as plain ImageView. This lookup only requires the view to be an ImageView or
      // subclass.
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

      // A nested container found by id, separate from the root and from
      // anchorGiftReceivedContainer, even though all three are ConstraintLayouts.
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
      AppCompatTextView tvAnchorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorNickname == null) {
        break missingId;
      }

      id = R.id.MT;
      AppCompatTextView tvHostTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTag == null) {
        break missingId;
      }

      // Last lookup. A failure here means the twenty-one earlier children were all present, and
      // the exception names only DY.
      id = R.id.DY;
      TextView tvSudGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSudGameStatus == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root cast comes last, so a wrong
      // root type shows as a ClassCastException and not as a missing-view message.
      return new RoomLinkSeatViewBinding((ConstraintLayout) rootView, anchorGiftReceivedContainer,
          cardCover, clSeatPos, imgAnchorAvatar, imgAnchorGiftReceived, imgAudioStatus, imgEmoticon,
          imgSudGameCaptain, ivDiceResult, ivEmptySeat, ivMicPos, ivSex, ivSlotResult1, ivSlotResult2,
          mSVGAImage, micRipple, nameContainer, svgInteractive, tvAnchorGiftReceived,
          tvAnchorNickname, tvHostTag, tvSudGameStatus);
    }
    // Converts the id left by the break into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
