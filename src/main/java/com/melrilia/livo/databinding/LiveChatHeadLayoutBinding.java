/*
 * Wraps one inflated layout (R.layout.cb) whose root is a ConstraintLayout, and keeps direct,
 * final references to ten of its child views so callers need no repeated lookups. Both inflate
 * overloads end in bind, and a view inflated elsewhere can also be passed straight to bind. bind
 * searches for every child in a fixed order and builds the binding only when all are found;
 * otherwise it throws an exception naming the first ID it could not find. The other chat bindings
 * in this package call bind on their included head view, so a failure here surfaces through them
 * as well.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding keeps pointing at the same views for its whole life.
 */
public final class LiveChatHeadLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final RoundRectImageView imgChatAvatar;

  @NonNull
  public final AppCompatImageView ivLevelCharm;

  @NonNull
  public final AppCompatImageView ivLevelWealth;

  @NonNull
  public final AppCompatImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivSex;

  @NonNull
  public final AppCompatImageView ivSvip;

  @NonNull
  public final Space space4Start;

  @NonNull
  public final AppCompatTextView tvChatNickname;

  @NonNull
  public final AppCompatTextView tvNewTag;

  /**
   * Only stores references and checks nothing, so bind is the sole place that guarantees none of
   * them is null.
   */
  private LiveChatHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexContainer, @NonNull RoundRectImageView imgChatAvatar,
      @NonNull AppCompatImageView ivLevelCharm, @NonNull AppCompatImageView ivLevelWealth,
      @NonNull AppCompatImageView ivMedal, @NonNull AppCompatImageView ivSex,
      @NonNull AppCompatImageView ivSvip, @NonNull Space space4Start,
      @NonNull AppCompatTextView tvChatNickname, @NonNull AppCompatTextView tvNewTag) {
    this.rootView = rootView;
    this.flexContainer = flexContainer;
    this.imgChatAvatar = imgChatAvatar;
    this.ivLevelCharm = ivLevelCharm;
    this.ivLevelWealth = ivLevelWealth;
    this.ivMedal = ivMedal;
    this.ivSex = ivSex;
    this.ivSvip = ivSvip;
    this.space4Start = space4Start;
    this.tvChatNickname = tvChatNickname;
    this.tvNewTag = tvNewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LiveChatHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even with a parent so that the inflater takes layout params from parent but
    // returns the layout root itself, which bind needs; with true it would return the parent.
    View root = inflater.inflate(R.layout.cb, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatHeadLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each step stores its ID in id before searching, and the first null breaks out and skips all
    // later lookups; for example, if both ivSex and tvNewTag are absent, the message names the ID
    // looked up for ivSex because it is checked first.
    missingId: {
      id = R.id.Le;
      // The lookup is generic, so a view with this ID but another class fails with a
      // ClassCastException on assignment instead of being reported as missing.
      FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = R.id.ek;
      RoundRectImageView imgChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgChatAvatar == null) {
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

      id = R.id.Iu;
      AppCompatImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.av;
      AppCompatImageView ivSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      id = R.id.cK;
      Space space4Start = ViewBindings.findChildViewById(rootView, id);
      if (space4Start == null) {
        break missingId;
      }

      id = R.id.zR;
      AppCompatTextView tvChatNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvChatNickname == null) {
        break missingId;
      }

      id = R.id.AV;
      AppCompatTextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout root itself to
      // be a ConstraintLayout.
      return new LiveChatHeadLayoutBinding((ConstraintLayout) rootView, flexContainer,
          imgChatAvatar, ivLevelCharm, ivLevelWealth, ivMedal, ivSex, ivSvip, space4Start,
          tvChatNickname, tvNewTag);
    }
    // Reachable only through a break, so id is the first ID not found, and its resource name makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
