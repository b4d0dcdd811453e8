/*
 * Resolves 23 required child views of one ConstraintLayout-rooted layout into final fields in a
 * single pass. They include a CardView, two nested ConstraintLayouts, three constraint Groups, two
 * LottieAnimationViews, a SeekBar, and plain image, text and View children. inflate creates the
 * tree and calls bind, and bind can also take a tree inflated elsewhere. All lookups happen once
 * in declaration order, and the first absent id stops binding, so either every field is set or no
 * binding object exists.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;

public final class RoomMusicPlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPlayingView;

  @NonNull
  public final ConstraintLayout clMin;

  /**
   * clRoot is looked up below rootView by its own id rather than taken from the root cast. It
   * therefore refers to a nested layout, not to the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Toggling
   * groupAction, groupContent or groupEmptyView therefore shows or hides several children at once.
   */
  @NonNull
  public final Group groupAction;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupEmptyView;

  @NonNull
  public final AppCompatImageView ivEmptyImage;

  /**
   * Declared as an AppCompatTextView, so text rather than image APIs apply to it.
   */
  @NonNull
  public final AppCompatTextView ivEmptyImageAdd;

  @NonNull
  public final AppCompatImageView ivLoopStatus;

  /**
   * Typed as LottieAnimationView rather than a plain image view, so it can play an animation. The
   * same holds for ivPlayingImage.
   */
  @NonNull
  public final LottieAnimationView ivMinPlayingImage;

  @NonNull
  public final AppCompatImageView ivMinPlayingPointer;

  @NonNull
  public final AppCompatImageView ivMusicPlayList;

  @NonNull
  public final AppCompatImageView ivPlayNext;

  @NonNull
  public final AppCompatImageView ivPlayPre;

  @NonNull
  public final AppCompatImageView ivPlaying;

  @NonNull
  public final LottieAnimationView ivPlayingImage;

  @NonNull
  public final AppCompatImageView ivPlayingPointer;

  @NonNull
  public final AppCompatImageView ivVolume;

  /**
   * Bound as a SeekBar. The binding registers no listener, so progress changes reach other code
   * only through listeners the caller adds.
   */
  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final AppCompatTextView tvEmptyImageText;

  @NonNull
  public final AppCompatTextView tvPlayingName;

  @NonNull
  public final AppCompatTextView tvPlayingTime;

  @NonNull
  public final View vMusicPlayListClick;

  /**
   * Private, so the only way to obtain an instance is bind, which ensures every argument was
   * found. Arguments are stored unchanged.
   */
  private RoomMusicPlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPlayingView, @NonNull ConstraintLayout clMin,
      @NonNull ConstraintLayout clRoot, @NonNull Group groupAction, @NonNull Group groupContent,
      @NonNull Group groupEmptyView, @NonNull AppCompatImageView ivEmptyImage,
      @NonNull AppCompatTextView ivEmptyImageAdd, @NonNull AppCompatImageView ivLoopStatus,
      @NonNull LottieAnimationView ivMinPlayingImage,
      @NonNull AppCompatImageView ivMinPlayingPointer,
      @NonNull AppCompatImageView ivMusicPlayList, @NonNull AppCompatImageView ivPlayNext,
      @NonNull AppCompatImageView ivPlayPre, @NonNull AppCompatImageView ivPlaying,
      @NonNull LottieAnimationView ivPlayingImage, @NonNull AppCompatImageView ivPlayingPointer,
      @NonNull AppCompatImageView ivVolume, @NonNull SeekBar sbVolume,
      @NonNull AppCompatTextView tvEmptyImageText, @NonNull AppCompatTextView tvPlayingName,
      @NonNull AppCompatTextView tvPlayingTime, @NonNull View vMusicPlayListClick) {
    this.rootView = rootView;
    this.cardPlayingView = cardPlayingView;
    this.clMin = clMin;
    this.clRoot = clRoot;
    this.groupAction = groupAction;
    this.groupContent = groupContent;
    this.groupEmptyView = groupEmptyView;
    this.ivEmptyImage = ivEmptyImage;
    this.ivEmptyImageAdd = ivEmptyImageAdd;
    this.ivLoopStatus = ivLoopStatus;
    this.ivMinPlayingImage = ivMinPlayingImage;
    this.ivMinPlayingPointer = ivMinPlayingPointer;
    this.ivMusicPlayList = ivMusicPlayList;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPre = ivPlayPre;
    this.ivPlaying = ivPlaying;
    this.ivPlayingImage = ivPlayingImage;
    this.ivPlayingPointer = ivPlayingPointer;
    this.ivVolume = ivVolume;
    this.sbVolume = sbVolume;
    this.tvEmptyImageText = tvEmptyImageText;
    this.tvPlayingName = tvPlayingName;
    this.tvPlayingTime = tvPlayingTime;
    this.vMusicPlayListClick = vMusicPlayListClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMusicPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and its root layout
    // parameters have no parent to be built from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMusicPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true. With attachToParent false, the parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.ce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMusicPlayViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order below fixes which id is reported when several are absent. If both J5 and
    // C20 were missing, id would be left at J5, since the block exits at the first failure and
    // never reaches later lookups.
    missingId: {
      id = R.id.J5;
      CardView cardPlayingView = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayingView == null) {
        break missingId;
      }

      id = R.id.E7;
      ConstraintLayout clMin = ViewBindings.findChildViewById(rootView, id);
      if (clMin == null) {
        break missingId;
      }

      id = R.id.e8;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.Vg;
      Group groupAction = ViewBindings.findChildViewById(rootView, id);
      if (groupAction == null) {
        break missingId;
      }

      id = R.id.oh;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.vh;
      Group groupEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyView == null) {
        break missingId;
      }

      id = R.id.Aq;
      AppCompatImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.Bq;
      // findChildViewById returns the type it is assigned to. A view of another class under Bq
      // therefore fails here with ClassCastException, not with the missing-view message.
      AppCompatTextView ivEmptyImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImageAdd == null) {
        break missingId;
      }

      id = R.id.fs;
      AppCompatImageView ivLoopStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLoopStatus == null) {
        break missingId;
      }

      id = R.id.ss;
      LottieAnimationView ivMinPlayingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMinPlayingImage == null) {
        break missingId;
      }

      id = R.id.ts;
      AppCompatImageView ivMinPlayingPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivMinPlayingPointer == null) {
        break missingId;
      }

      id = R.id.xs;
      AppCompatImageView ivMusicPlayList = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlayList == null) {
        break missingId;
      }

      id = R.id.vt;
      AppCompatImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.wt;
      AppCompatImageView ivPlayPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPre == null) {
        break missingId;
      }

      id = R.id.yt;
      AppCompatImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.At;
      LottieAnimationView ivPlayingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingImage == null) {
        break missingId;
      }

      id = R.id.Ct;
      AppCompatImageView ivPlayingPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingPointer == null) {
        break missingId;
      }

      id = R.id.Ov;
      AppCompatImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.FH;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.zS;
      AppCompatTextView tvEmptyImageText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyImageText == null) {
        break missingId;
      }

      id = R.id.uW;
      AppCompatTextView tvPlayingName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingName == null) {
        break missingId;
      }

      id = R.id.vW;
      AppCompatTextView tvPlayingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingTime == null) {
        break missingId;
      }

      id = R.id.C20;
      View vMusicPlayListClick = ViewBindings.findChildViewById(rootView, id);
      if (vMusicPlayListClick == null) {
        break missingId;
      }

      // Only reached after all 23 lookups succeeded. The root is then cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new RoomMusicPlayViewBinding((ConstraintLayout) rootView, cardPlayingView, clMin,
          clRoot, groupAction, groupContent, groupEmptyView, ivEmptyImage, ivEmptyImageAdd,
          ivLoopStatus, ivMinPlayingImage, ivMinPlayingPointer, ivMusicPlayList, ivPlayNext,
          ivPlayPre, ivPlaying, ivPlayingImage, ivPlayingPointer, ivVolume, sbVolume,
          tvEmptyImageText, tvPlayingName, tvPlayingTime, vMusicPlayListClick);
    }
    // Runs only after a break, so id is the failed lookup. getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
