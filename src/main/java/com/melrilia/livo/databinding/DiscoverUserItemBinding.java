/*
 * Gives typed access to the twenty views of a user item that includes an avatar, a party section
 * and ConstraintLayout helpers. The two inflate overloads build the tree and delegate to bind.
 * bind looks up every view by id in a fixed order and passes them all to the private constructor,
 * or throws naming the first missing id. Several ids, such as those for the living animation,
 * certification, location, sex, tag and online status views, are the same ones the male user item
 * binding looks up.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView;
import com.melrilia.livo.biz.baseui.widget.main.MainPartyTagView;
import com.melrilia.livo.biz.baseui.widget.main.SayHiView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class DiscoverUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLiving;

  /**
   * The barriers only give other views an edge to constrain against and show no content. They are
   * still required, so a layout without them fails to bind.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final Barrier barrierTop;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting it
   * here shows or hides that whole set at once.
   */
  @NonNull
  public final Group groupParty;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCertification;

  @NonNull
  public final SayHiView ivHi;

  @NonNull
  public final LivePowerRoundedView ivLiving;

  @NonNull
  public final TextView locationTV;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final Space space12;

  /**
   * The male user item binding looks up this same id as MainRoomTagView. Each layout must hold the
   * class its binding declares, or the lookup's cast fails.
   */
  @NonNull
  public final MainPartyTagView tagView;

  @NonNull
  public final GradientTextView tvParty;

  @NonNull
  public final AppCompatTextView tvUserMsg;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View userItemBg;

  @NonNull
  public final View vOnlineStatus;

  @NonNull
  public final View vPartyBg;

  /**
   * Private, so instances exist only after bind has found all twenty views; no argument is checked
   * here.
   */
  private DiscoverUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLiving, @NonNull Barrier barrierBottom,
      @NonNull Barrier barrierEnd, @NonNull Barrier barrierStart, @NonNull Barrier barrierTop,
      @NonNull Group groupParty, @NonNull CircleImageView ivAvatar,
      @NonNull AppCompatImageView ivCertification, @NonNull SayHiView ivHi,
      @NonNull LivePowerRoundedView ivLiving, @NonNull TextView locationTV,
      @NonNull SexView sexView, @NonNull Space space12, @NonNull MainPartyTagView tagView,
      @NonNull GradientTextView tvParty, @NonNull AppCompatTextView tvUserMsg,
      @NonNull TextView tvUserName, @NonNull View userItemBg, @NonNull View vOnlineStatus,
      @NonNull View vPartyBg) {
    this.rootView = rootView;
    this.animLiving = animLiving;
    this.barrierBottom = barrierBottom;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
    this.barrierTop = barrierTop;
    this.groupParty = groupParty;
    this.ivAvatar = ivAvatar;
    this.ivCertification = ivCertification;
    this.ivHi = ivHi;
    this.ivLiving = ivLiving;
    this.locationTV = locationTV;
    this.sexView = sexView;
    this.space12 = space12;
    this.tagView = tagView;
    this.tvParty = tvParty;
    this.tvUserMsg = tvUserMsg;
    this.tvUserName = tvUserName;
    this.userItemBg = userItemBg;
    this.vOnlineStatus = vOnlineStatus;
    this.vPartyBg = vPartyBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, and the returned
    // root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent while keeping
    // inflate's return value the item root. That is the view bind needs to search.
    View root = inflater.inflate(R.layout.t6, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      // The barriers and the group are looked up before the content views, so a layout missing
      // both a barrier and content reports the barrier.
      id = R.id.R1;
      // The generic lookup casts to the local's declared type, so a view of the wrong class throws
      // ClassCastException instead of reaching the break.
      LottieAnimationView animLiving = ViewBindings.findChildViewById(rootView, id);
      if (animLiving == null) {
        break missingId;
      }

      id = R.id.K2;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.Q2;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.V2;
      Barrier barrierStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      id = R.id.Z2;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.hi;
      Group groupParty = ViewBindings.findChildViewById(rootView, id);
      if (groupParty == null) {
        break missingId;
      }

      id = R.id.wo;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.up;
      AppCompatImageView ivCertification = ViewBindings.findChildViewById(rootView, id);
      if (ivCertification == null) {
        break missingId;
      }

      id = R.id.gr;
      SayHiView ivHi = ViewBindings.findChildViewById(rootView, id);
      if (ivHi == null) {
        break missingId;
      }

      id = R.id.ds;
      LivePowerRoundedView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.Cx;
      TextView locationTV = ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.kJ;
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.YJ;
      Space space12 = ViewBindings.findChildViewById(rootView, id);
      if (space12 == null) {
        break missingId;
      }

      id = R.id.qN;
      MainPartyTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.WV;
      GradientTextView tvParty = ViewBindings.findChildViewById(rootView, id);
      if (tvParty == null) {
        break missingId;
      }

      id = R.id.OZ;
      AppCompatTextView tvUserMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMsg == null) {
        break missingId;
      }

      id = R.id.PZ;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.Q00;
      View userItemBg = ViewBindings.findChildViewById(rootView, id);
      if (userItemBg == null) {
        break missingId;
      }

      id = R.id.J20;
      View vOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (vOnlineStatus == null) {
        break missingId;
      }

      id = R.id.K20;
      View vPartyBg = ViewBindings.findChildViewById(rootView, id);
      if (vPartyBg == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed, and needs the root itself to be a
      // ConstraintLayout, or the cast throws.
      return new DiscoverUserItemBinding((ConstraintLayout) rootView, animLiving, barrierBottom,
          barrierEnd, barrierStart, barrierTop, groupParty, ivAvatar, ivCertification, ivHi,
          ivLiving, locationTV, sexView, space12, tagView, tvParty, tvUserMsg, tvUserName,
          userItemBg, vOnlineStatus, vPartyBg);
    }
    // For example, if every view except vPartyBg exists, the break happens at the last lookup, and
    // the message names the final id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
