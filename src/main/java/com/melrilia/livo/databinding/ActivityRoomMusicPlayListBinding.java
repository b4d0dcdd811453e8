/*
 * Holds typed references to the views of one inflated layout, so callers read fields instead of
 * searching the view tree themselves. Control runs from inflate to bind to the private
 * constructor. inflate builds the view tree, bind looks up each required child by id, and the
 * constructor stores each one in a final field that is never reassigned. If any required child is
 * absent, bind throws instead of returning a partly filled object, so every public field is
 * non-null once an instance exists. getRoot hands back the top-level ConstraintLayout.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityRoomMusicPlayListBinding implements ViewBinding {
  /**
   * The inflated top-level view is kept private and reached through getRoot. It is the same object
   * that clRoot holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPlaying;

  @NonNull
  public final ConstraintLayout clEmpty;

  /**
   * This field is not found by id: bind casts the root itself to fill it, so it always refers to
   * the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flEmptyView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivAddMusic;

  @NonNull
  public final AppCompatImageView ivPlayingAction;

  /**
   * Typed as a LottieAnimationView rather than an image view, so it is driven through that
   * library's animation methods.
   */
  @NonNull
  public final LottieAnimationView ivPlayingImage;

  @NonNull
  public final AppCompatTextView ivPlayingName;

  @NonNull
  public final AppCompatImageView ivPlayingPointer;

  @NonNull
  public final AppCompatTextView ivPlayingTime;

  @NonNull
  public final RecyclerView rvMusicList;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvAddMusic;

  @NonNull
  public final AppCompatTextView tvAddMusicBt;

  @NonNull
  public final View vAddClick;

  private ActivityRoomMusicPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPlaying, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flEmptyView,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivAddMusic,
      @NonNull AppCompatImageView ivPlayingAction, @NonNull LottieAnimationView ivPlayingImage,
      @NonNull AppCompatTextView ivPlayingName, @NonNull AppCompatImageView ivPlayingPointer,
      @NonNull AppCompatTextView ivPlayingTime, @NonNull RecyclerView rvMusicList,
      @NonNull TopBarView topBar, @NonNull AppCompatTextView tvAddMusic,
      @NonNull AppCompatTextView tvAddMusicBt, @NonNull View vAddClick) {
    this.rootView = rootView;
    this.cardPlaying = cardPlaying;
    this.clEmpty = clEmpty;
    this.clRoot = clRoot;
    this.flEmptyView = flEmptyView;
    this.ivAdd = ivAdd;
    this.ivAddMusic = ivAddMusic;
    this.ivPlayingAction = ivPlayingAction;
    this.ivPlayingImage = ivPlayingImage;
    this.ivPlayingName = ivPlayingName;
    this.ivPlayingPointer = ivPlayingPointer;
    this.ivPlayingTime = ivPlayingTime;
    this.rvMusicList = rvMusicList;
    this.topBar = topBar;
    this.tvAddMusic = tvAddMusic;
    this.tvAddMusicBt = tvAddMusicBt;
    this.vAddClick = vAddClick;
  }

  @NonNull
  public static ActivityRoomMusicPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from any container. Use
    // the three-argument form when a parent exists, so the root's layout attributes are honoured.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityRoomMusicPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the explicit addView below, so the returned view is always this
    // layout's root and never the parent.
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a lookup fails the exception is thrown after the
      // view is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomMusicPlayListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. Only a complete set of views reaches the return inside it. Lookups run in field
    // order, so when several views are missing, the first one in this sequence is the one
    // reported.
    missingId: {
      id = R.id.I5;
      CardView cardPlaying = ViewBindings.findChildViewById(rootView, id);
      if (cardPlaying == null) {
        break missingId;
      }

      id = R.id.b7;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout therefore
      // fails here with ClassCastException, before any later lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ze;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = R.id.Xn;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.co;
      AppCompatImageView ivAddMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMusic == null) {
        break missingId;
      }

      id = R.id.zt;
      AppCompatImageView ivPlayingAction = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingAction == null) {
        break missingId;
      }

      id = R.id.At;
      LottieAnimationView ivPlayingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingImage == null) {
        break missingId;
      }

      id = R.id.Bt;
      AppCompatTextView ivPlayingName = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingName == null) {
        break missingId;
      }

      id = R.id.Ct;
      AppCompatImageView ivPlayingPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingPointer == null) {
        break missingId;
      }

      id = R.id.Dt;
      AppCompatTextView ivPlayingTime = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingTime == null) {
        break missingId;
      }

      id = R.id.bH;
      RecyclerView rvMusicList = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicList == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.MP;
      AppCompatTextView tvAddMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMusic == null) {
        break missingId;
      }

      id = R.id.NP;
      AppCompatTextView tvAddMusicBt = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMusicBt == null) {
        break missingId;
      }

      id = R.id.b10;
      View vAddClick = ViewBindings.findChildViewById(rootView, id);
      if (vAddClick == null) {
        break missingId;
      }

      // The root is cast a second time here to fill the rootView field; it is the same object
      // already held in clRoot.
      return new ActivityRoomMusicPlayListBinding((ConstraintLayout) rootView, cardPlaying,
          clEmpty, clRoot, flEmptyView, ivAdd, ivAddMusic, ivPlayingAction, ivPlayingImage,
          ivPlayingName, ivPlayingPointer, ivPlayingTime, rvMusicList, topBar, tvAddMusic,
          tvAddMusicBt, vAddClick);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
