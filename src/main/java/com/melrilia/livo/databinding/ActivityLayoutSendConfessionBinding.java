/*
 * Holds typed references to the child views of the layout R.layout.b0, so callers can use fields
 * instead of looking views up by ID. inflate builds the view tree and passes its root to bind, and
 * bind can also be called on its own with a tree inflated elsewhere. bind looks up 26 child views
 * by ID in a fixed order and creates the object only when all of them are found, so every public
 * field is non-null once an instance exists. getRoot returns the outer RelativeLayout that all
 * these views were found under.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityLayoutSendConfessionBinding implements ViewBinding {
  /**
   * The view that was handed to bind, cast to RelativeLayout; every other field was found by
   * searching under this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardCoverLeft;

  @NonNull
  public final CardView cardCoverRight;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final EditText contentET;

  @NonNull
  public final FrameLayout contentFL;

  /**
   * Required like every other view even though a Guideline draws nothing, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineTop21;

  @NonNull
  public final AppCompatImageView imgAnchorAvatarLeft;

  @NonNull
  public final AppCompatImageView imgAnchorAvatarRight;

  @NonNull
  public final TextView intimacyTV;

  @NonNull
  public final AppCompatImageView ivRoomBg;

  @NonNull
  public final AppCompatImageView ivRoomStaticBg;

  @NonNull
  public final AppCompatImageView ivSexLeft;

  @NonNull
  public final AppCompatImageView ivSexRight;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final ImageView refreshIV;

  @NonNull
  public final TextView sizeTV;

  /**
   * The four SVGAImageView fields are only stored here, and nothing in this code starts or stops
   * their playback.
   */
  @NonNull
  public final SVGAImageView svgaCoupleBg;

  @NonNull
  public final SVGAImageView svgaLeft;

  @NonNull
  public final SVGAImageView svgaLink;

  @NonNull
  public final SVGAImageView svgaRight;

  @NonNull
  public final TextView tipsTV;

  @NonNull
  public final GradientTextView titleTV;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvNicknameLeft;

  @NonNull
  public final TextView tvNicknameRight;

  @NonNull
  public final AppCompatTextView tvRoomTips;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has returned non-null.
   */
  private ActivityLayoutSendConfessionBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardCoverLeft, @NonNull CardView cardCoverRight,
      @NonNull TextView confirmTV, @NonNull EditText contentET, @NonNull FrameLayout contentFL,
      @NonNull Guideline guidelineTop21, @NonNull AppCompatImageView imgAnchorAvatarLeft,
      @NonNull AppCompatImageView imgAnchorAvatarRight, @NonNull TextView intimacyTV,
      @NonNull AppCompatImageView ivRoomBg, @NonNull AppCompatImageView ivRoomStaticBg,
      @NonNull AppCompatImageView ivSexLeft, @NonNull AppCompatImageView ivSexRight,
      @NonNull RecyclerView mList, @NonNull ImageView refreshIV, @NonNull TextView sizeTV,
      @NonNull SVGAImageView svgaCoupleBg, @NonNull SVGAImageView svgaLeft,
      @NonNull SVGAImageView svgaLink, @NonNull SVGAImageView svgaRight, @NonNull TextView tipsTV,
      @NonNull GradientTextView titleTV, @NonNull TopBarView topBar,
      @NonNull TextView tvNicknameLeft, @NonNull TextView tvNicknameRight,
      @NonNull AppCompatTextView tvRoomTips) {
    // Several parameters share a type (for example eight TextView-typed ones), so the argument
    // order in bind must match this parameter list exactly, because a swap would still compile and
    // bind the wrong view to a field.
    this.rootView = rootView;
    this.cardCoverLeft = cardCoverLeft;
    this.cardCoverRight = cardCoverRight;
    this.confirmTV = confirmTV;
    this.contentET = contentET;
    this.contentFL = contentFL;
    this.guidelineTop21 = guidelineTop21;
    this.imgAnchorAvatarLeft = imgAnchorAvatarLeft;
    this.imgAnchorAvatarRight = imgAnchorAvatarRight;
    this.intimacyTV = intimacyTV;
    this.ivRoomBg = ivRoomBg;
    this.ivRoomStaticBg = ivRoomStaticBg;
    this.ivSexLeft = ivSexLeft;
    this.ivSexRight = ivSexRight;
    this.mList = mList;
    this.refreshIV = refreshIV;
    this.sizeTV = sizeTV;
    this.svgaCoupleBg = svgaCoupleBg;
    this.svgaLeft = svgaLeft;
    this.svgaLink = svgaLink;
    this.svgaRight = svgaRight;
    this.tipsTV = tipsTV;
    this.titleTV = titleTV;
    this.topBar = topBar;
    this.tvNicknameLeft = tvNicknameLeft;
    this.tvNicknameRight = tvNicknameRight;
    this.tvRoomTips = tvRoomTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call, and that instance is the one inflate attached to
    // the parent, if it attached one.
    return rootView;
  }

  @NonNull
  public static ActivityLayoutSendConfessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root gets no LayoutParams from a container and is
    // not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutSendConfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent, which is the view bind needs; the parent is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.b0, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this branch throws
    // a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutSendConfessionBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // and the code after the block turns that ID into the error; reaching the return inside the
    // block skips that code.
    missingId: {
      // For example, if R.id.z5 is found but R.id.A5 is not, the break happens while id equals
      // R.id.A5, and the message names that resource and no later one.
      id = R.id.z5;
      CardView cardCoverLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardCoverLeft == null) {
        break missingId;
      }

      id = R.id.A5;
      CardView cardCoverRight = ViewBindings.findChildViewById(rootView, id);
      if (cardCoverRight == null) {
        break missingId;
      }

      id = R.id.E9;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.fa;
      EditText contentET = ViewBindings.findChildViewById(rootView, id);
      if (contentET == null) {
        break missingId;
      }

      id = R.id.ga;
      FrameLayout contentFL = ViewBindings.findChildViewById(rootView, id);
      if (contentFL == null) {
        break missingId;
      }

      id = R.id.Oi;
      Guideline guidelineTop21 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop21 == null) {
        break missingId;
      }

      id = R.id.Qj;
      AppCompatImageView imgAnchorAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgAnchorAvatarLeft == null) {
        break missingId;
      }

      id = R.id.Rj;
      AppCompatImageView imgAnchorAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAnchorAvatarRight == null) {
        break missingId;
      }

      id = R.id.Pm;
      TextView intimacyTV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyTV == null) {
        break missingId;
      }

      id = R.id.fu;
      AppCompatImageView ivRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBg == null) {
        break missingId;
      }

      id = R.id.lu;
      AppCompatImageView ivRoomStaticBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomStaticBg == null) {
        break missingId;
      }

      id = R.id.Ju;
      AppCompatImageView ivSexLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSexLeft == null) {
        break missingId;
      }

      id = R.id.Ku;
      AppCompatImageView ivSexRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSexRight == null) {
        break missingId;
      }

      id = R.id.Tx;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.IE;
      ImageView refreshIV = ViewBindings.findChildViewById(rootView, id);
      if (refreshIV == null) {
        break missingId;
      }

      id = R.id.EJ;
      TextView sizeTV = ViewBindings.findChildViewById(rootView, id);
      if (sizeTV == null) {
        break missingId;
      }

      id = R.id.yM;
      SVGAImageView svgaCoupleBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaCoupleBg == null) {
        break missingId;
      }

      id = R.id.zM;
      SVGAImageView svgaLeft = ViewBindings.findChildViewById(rootView, id);
      if (svgaLeft == null) {
        break missingId;
      }

      id = R.id.DM;
      SVGAImageView svgaLink = ViewBindings.findChildViewById(rootView, id);
      if (svgaLink == null) {
        break missingId;
      }

      id = R.id.FM;
      SVGAImageView svgaRight = ViewBindings.findChildViewById(rootView, id);
      if (svgaRight == null) {
        break missingId;
      }

      id = R.id.kO;
      TextView tipsTV = ViewBindings.findChildViewById(rootView, id);
      if (tipsTV == null) {
        break missingId;
      }

      id = R.id.BO;
      GradientTextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.FV;
      TextView tvNicknameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameLeft == null) {
        break missingId;
      }

      id = R.id.GV;
      TextView tvNicknameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameRight == null) {
        break missingId;
      }

      id = R.id.DX;
      AppCompatTextView tvRoomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTips == null) {
        break missingId;
      }

      // The cast runs only after all 26 lookups succeed, so a root that is not a RelativeLayout
      // fails with a ClassCastException rather than the missing-view error.
      return new ActivityLayoutSendConfessionBinding((RelativeLayout) rootView, cardCoverLeft,
          cardCoverRight, confirmTV, contentET, contentFL, guidelineTop21, imgAnchorAvatarLeft,
          imgAnchorAvatarRight, intimacyTV, ivRoomBg, ivRoomStaticBg, ivSexLeft, ivSexRight, mList,
          refreshIV, sizeTV, svgaCoupleBg, svgaLeft, svgaLink, svgaRight, tipsTV, titleTV, topBar,
          tvNicknameLeft, tvNicknameRight, tvRoomTips);
    }
    // getResources().getResourceName turns the integer ID into its package:type/entry form, and it
    // throws Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so neither inflate nor bind declares it, and it reaches the
    // caller unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
