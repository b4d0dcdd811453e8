/*
 * Collects fourteen typed child references from the layout R.layout.oa, plus the root, into
 * immutable public fields. The children include two card-like containers, a FlexboxLayout, several
 * image views, a SexView, two Space views, a name text and an ImgPagerView. The inflate overloads
 * build the tree and hand it to bind, which can also be used alone on an already inflated root.
 * bind checks children one by one in declaration order, so both the work done and the error
 * reported depend on where the first missing id sits. The root is cast to ConstraintLayout only
 * after all fourteen children are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;
import com.melrilia.livo.main.my.views.ImgPagerView;

public final class LayoutVideoCallUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCallUserInfo;

  @NonNull
  public final RoundRectFrameLayout cardUserWall;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final RoundRectImageView ivCallAvatar;

  @NonNull
  public final AppCompatImageView ivCallReal;

  @NonNull
  public final AppCompatImageView ivLevelCharm;

  @NonNull
  public final AppCompatImageView ivLevelWealth;

  @NonNull
  public final AppCompatImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivSvip;

  @NonNull
  public final SexView sexViewCall;

  /**
   * Space views draw nothing but are still required. If either is missing from the layout, bind
   * throws at its id.
   */
  @NonNull
  public final Space spaceCall30;

  @NonNull
  public final Space spaceInfo30;

  @NonNull
  public final AppCompatTextView tvCallName;

  @NonNull
  public final ImgPagerView vpPhoto;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling.
   */
  private LayoutVideoCallUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCallUserInfo, @NonNull RoundRectFrameLayout cardUserWall,
      @NonNull FlexboxLayout flexContainer, @NonNull RoundRectImageView ivCallAvatar,
      @NonNull AppCompatImageView ivCallReal, @NonNull AppCompatImageView ivLevelCharm,
      @NonNull AppCompatImageView ivLevelWealth, @NonNull AppCompatImageView ivMedal,
      @NonNull AppCompatImageView ivSvip, @NonNull SexView sexViewCall, @NonNull Space spaceCall30,
      @NonNull Space spaceInfo30, @NonNull AppCompatTextView tvCallName,
      @NonNull ImgPagerView vpPhoto) {
    this.rootView = rootView;
    this.cardCallUserInfo = cardCallUserInfo;
    this.cardUserWall = cardUserWall;
    this.flexContainer = flexContainer;
    this.ivCallAvatar = ivCallAvatar;
    this.ivCallReal = ivCallReal;
    this.ivLevelCharm = ivLevelCharm;
    this.ivLevelWealth = ivLevelWealth;
    this.ivMedal = ivMedal;
    this.ivSvip = ivSvip;
    this.sexViewCall = sexViewCall;
    this.spaceCall30 = spaceCall30;
    this.spaceInfo30 = spaceInfo30;
    this.tvCallName = tvCallName;
    this.vpPhoto = vpPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. parent, when given, only supplies layout params,
    // and addView below does the attaching, so attachToParent true with a null parent is not
    // supported.
    View root = inflater.inflate(R.layout.oa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallUserInfoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Assignments cast each found view to its declared type. A view present under the right id but
    // of another class throws ClassCastException rather than reaching the named-id message.
    missingId: {
      id = R.id.w5;
      CardView cardCallUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardCallUserInfo == null) {
        break missingId;
      }

      id = R.id.Q5;
      RoundRectFrameLayout cardUserWall = ViewBindings.findChildViewById(rootView, id);
      if (cardUserWall == null) {
        break missingId;
      }

      // Worked case: if R.id.w5 and R.id.Q5 resolve but R.id.Le does not, the block exits with id
      // equal to R.id.Le, and the eleven later lookups never run.
      id = R.id.Le;
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = R.id.Xo;
      RoundRectImageView ivCallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCallAvatar == null) {
        break missingId;
      }

      id = R.id.Zo;
      AppCompatImageView ivCallReal = ViewBindings.findChildViewById(rootView, id);
      if (ivCallReal == null) {
        break missingId;
      }

      id = R.id.Lr;
      AppCompatImageView ivLevelCharm = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCharm == null) {
        break missingId;
      }

      id = R.id.Wr;
      AppCompatImageView ivLevelWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelWealth == null) {
        break missingId;
      }

      id = R.id.gs;
      AppCompatImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.av;
      AppCompatImageView ivSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      id = R.id.jJ;
      // SexView is a custom type, so the view under R.id.jJ must be that class or a subclass for
      // this assignment to succeed.
      SexView sexViewCall = ViewBindings.findChildViewById(rootView, id);
      if (sexViewCall == null) {
        break missingId;
      }

      id = R.id.nK;
      Space spaceCall30 = ViewBindings.findChildViewById(rootView, id);
      if (spaceCall30 == null) {
        break missingId;
      }

      id = R.id.PK;
      Space spaceInfo30 = ViewBindings.findChildViewById(rootView, id);
      if (spaceInfo30 == null) {
        break missingId;
      }

      id = R.id.UQ;
      AppCompatTextView tvCallName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallName == null) {
        break missingId;
      }

      // This is the last lookup. A failure here means all thirteen earlier views were found and
      // are discarded with the exception.
      id = R.id.P40;
      ImgPagerView vpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoto == null) {
        break missingId;
      }

      // Reached only after all fourteen null checks pass. The root cast runs here, so a wrongly
      // typed root surfaces as ClassCastException only when every child exists.
      return new LayoutVideoCallUserInfoBinding((ConstraintLayout) rootView, cardCallUserInfo,
          cardUserWall, flexContainer, ivCallAvatar, ivCallReal, ivLevelCharm, ivLevelWealth,
          ivMedal, ivSvip, sexViewCall, spaceCall30, spaceInfo30, tvCallName, vpPhoto);
    }
    // getResourceName gives the id's package:type/entry name, which is joined onto the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
