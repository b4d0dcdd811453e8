/*
 * Gives typed access to the sixteen required children of a view inflated from R.layout.Lc, whose
 * root is a ConstraintLayout. Both inflate overloads inflate that layout and pass the result to
 * bind, which looks up each child by id in a fixed order. It stops at the first child that is
 * absent, and otherwise calls the private constructor with every view found. Once built, the
 * instance only holds references: each field is final and set once, and nothing here changes the
 * views.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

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
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.MainRoomTagView;
import com.opensource.svgaplayer.SVGAImageView;

public final class PartySubItemBigImageListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same object that bind received, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  @NonNull
  public final CardView cardCover;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final RoundRectImageView ivPartyImage;

  @NonNull
  public final AppCompatImageView ivPkStateBg;

  @NonNull
  public final LottieAnimationView partyLuckyBagIV;

  @NonNull
  public final LottieAnimationView partyRedPacketIV;

  @NonNull
  public final RecyclerView rvOnlinePlayers;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space spaceStart110;

  @NonNull
  public final SVGAImageView svgaPkState;

  @NonNull
  public final MainRoomTagView tagView;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvPartyName;

  @NonNull
  public final View vLockBg;

  private PartySubItemBigImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull CardView cardCover,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivLock,
      @NonNull RoundRectImageView ivPartyImage, @NonNull AppCompatImageView ivPkStateBg,
      @NonNull LottieAnimationView partyLuckyBagIV, @NonNull LottieAnimationView partyRedPacketIV,
      @NonNull RecyclerView rvOnlinePlayers, @NonNull Space space4, @NonNull Space spaceStart110,
      @NonNull SVGAImageView svgaPkState, @NonNull MainRoomTagView tagView,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvPartyName,
      @NonNull View vLockBg) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.cardCover = cardCover;
    this.clContent = clContent;
    this.ivLock = ivLock;
    this.ivPartyImage = ivPartyImage;
    this.ivPkStateBg = ivPkStateBg;
    this.partyLuckyBagIV = partyLuckyBagIV;
    this.partyRedPacketIV = partyRedPacketIV;
    this.rvOnlinePlayers = rvOnlinePlayers;
    this.space4 = space4;
    this.spaceStart110 = spaceStart110;
    this.svgaPkState = svgaPkState;
    this.tagView = tagView;
    this.tvCount = tvCount;
    this.tvPartyName = tvPartyName;
    this.vLockBg = vLockBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PartySubItemBigImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartySubItemBigImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.Lc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PartySubItemBigImageListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup and declared outside the labeled block, so when a lookup returns
    // null and breaks out, id still refers to the view that was missing.
    int id;
    missingId: {
      id = R.id.R1;
      // findChildViewById is generic, so if a view under this id has another type, the assignment
      // throws ClassCastException instead of yielding null.
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.y5;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.es;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.Qs;
      RoundRectImageView ivPartyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyImage == null) {
        break missingId;
      }

      id = R.id.kt;
      AppCompatImageView ivPkStateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPkStateBg == null) {
        break missingId;
      }

      id = R.id.tC;
      LottieAnimationView partyLuckyBagIV = ViewBindings.findChildViewById(rootView, id);
      if (partyLuckyBagIV == null) {
        break missingId;
      }

      id = R.id.uC;
      LottieAnimationView partyRedPacketIV = ViewBindings.findChildViewById(rootView, id);
      if (partyRedPacketIV == null) {
        break missingId;
      }

      id = R.id.cH;
      RecyclerView rvOnlinePlayers = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlinePlayers == null) {
        break missingId;
      }

      id = R.id.bK;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.eL;
      Space spaceStart110 = ViewBindings.findChildViewById(rootView, id);
      if (spaceStart110 == null) {
        break missingId;
      }

      id = R.id.EM;
      SVGAImageView svgaPkState = ViewBindings.findChildViewById(rootView, id);
      if (svgaPkState == null) {
        break missingId;
      }

      id = R.id.qN;
      MainRoomTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.YR;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.YV;
      AppCompatTextView tvPartyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyName == null) {
        break missingId;
      }

      id = R.id.v20;
      View vLockBg = ViewBindings.findChildViewById(rootView, id);
      if (vLockBg == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new PartySubItemBigImageListBinding((ConstraintLayout) rootView, animLiving, cardCover,
          clContent, ivLock, ivPartyImage, ivPkStateBg, partyLuckyBagIV, partyRedPacketIV,
          rvOnlinePlayers, space4, spaceStart110, svgaPkState, tagView, tvCount, tvPartyName,
          vLockBg);
    }
    // Only reached through a break, so the lookup order decides which id is reported: if ivLock
    // and tvCount are both absent, R.id.es is checked first and is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
