/*
 * Holds typed references to the child views of layout R.layout.c0, whose root is a
 * ConstraintLayout. inflate creates the view tree and passes its root to bind, and bind can be
 * used alone on a tree inflated elsewhere. bind looks up 24 child views by ID in a fixed order and
 * also stores the root itself in the field root. It builds the object only when every lookup
 * succeeds, and otherwise it throws with the first ID that was not found. Because of this, getRoot
 * and root return the same ConstraintLayout.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.level.views.LevelRewardItemView;

public final class ActivityLevelTreasureBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; the field root holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like pEnd, pStart, vEnd and vStart, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View bgLevelTitle;

  @NonNull
  public final LinearLayout containerLevels;

  @NonNull
  public final ConstraintLayout containerReward;

  @NonNull
  public final ConstraintLayout containerUser;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevelExplain;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final View pEnd;

  @NonNull
  public final View pStart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LevelRewardItemView rewardOne;

  /**
   * The reward fields are declared and passed in the order One, Three, Two, and the constructor
   * call in bind uses that same order; because all three share a type, swapping two of them would
   * still compile.
   */
  @NonNull
  public final LevelRewardItemView rewardThree;

  @NonNull
  public final LevelRewardItemView rewardTwo;

  /**
   * Not found through ViewBindings but taken from the root passed to bind, so it can never cause
   * the missing-view error.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvLevelCurrent;

  @NonNull
  public final TextView tvLevelListTitle;

  @NonNull
  public final TextView tvLevelNext;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRewardMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vEnd;

  @NonNull
  public final View vStart;

  /**
   * Only bind calls this, and only after every lookup is non-null, so no public field can be null.
   */
  private ActivityLevelTreasureBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLevelTitle,
      @NonNull LinearLayout containerLevels, @NonNull ConstraintLayout containerReward,
      @NonNull ConstraintLayout containerUser, @NonNull ScrollView content,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivLevel, @NonNull ImageView ivLevelExplain, @NonNull ImageView ivProgress,
      @NonNull View pEnd, @NonNull View pStart, @NonNull ProgressBar progressBar,
      @NonNull LevelRewardItemView rewardOne, @NonNull LevelRewardItemView rewardThree,
      @NonNull LevelRewardItemView rewardTwo, @NonNull ConstraintLayout root,
      @NonNull TextView tvLevelCurrent, @NonNull TextView tvLevelListTitle,
      @NonNull TextView tvLevelNext, @NonNull TextView tvName, @NonNull TextView tvRewardMore,
      @NonNull AppCompatTextView tvTitle, @NonNull View vEnd, @NonNull View vStart) {
    this.rootView = rootView;
    this.bgLevelTitle = bgLevelTitle;
    this.containerLevels = containerLevels;
    this.containerReward = containerReward;
    this.containerUser = containerUser;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivLevel = ivLevel;
    this.ivLevelExplain = ivLevelExplain;
    this.ivProgress = ivProgress;
    this.pEnd = pEnd;
    this.pStart = pStart;
    this.progressBar = progressBar;
    this.rewardOne = rewardOne;
    this.rewardThree = rewardThree;
    this.rewardTwo = rewardTwo;
    this.root = root;
    this.tvLevelCurrent = tvLevelCurrent;
    this.tvLevelListTitle = tvLevelListTitle;
    this.tvLevelNext = tvLevelNext;
    this.tvName = tvName;
    this.tvRewardMore = tvRewardMore;
    this.tvTitle = tvTitle;
    this.vEnd = vEnd;
    this.vStart = vStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the field root.
    return rootView;
  }

  @NonNull
  public static ActivityLevelTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no container LayoutParams and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so this call returns the layout's own root
    // instead of the parent; the parent, if given, only provides LayoutParams.
    View root = inflater.inflate(R.layout.c0, parent, false);
    // A true attachToParent requires a non-null parent, because otherwise addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelTreasureBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out with id set to the ID it just tried, and the code after this
    // block uses that ID for the error message.
    missingId: {
      id = R.id.o3;
      View bgLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelTitle == null) {
        break missingId;
      }

      id = R.id.W9;
      LinearLayout containerLevels = ViewBindings.findChildViewById(rootView, id);
      if (containerLevels == null) {
        break missingId;
      }

      id = R.id.aa;
      ConstraintLayout containerReward = ViewBindings.findChildViewById(rootView, id);
      if (containerReward == null) {
        break missingId;
      }

      id = R.id.ca;
      ConstraintLayout containerUser = ViewBindings.findChildViewById(rootView, id);
      if (containerUser == null) {
        break missingId;
      }

      id = R.id.da;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.wo;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Bo;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.Hr;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.Mr;
      ImageView ivLevelExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelExplain == null) {
        break missingId;
      }

      id = R.id.It;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.aC;
      View pEnd = ViewBindings.findChildViewById(rootView, id);
      if (pEnd == null) {
        break missingId;
      }

      id = R.id.bC;
      View pStart = ViewBindings.findChildViewById(rootView, id);
      if (pStart == null) {
        break missingId;
      }

      id = R.id.MD;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pF;
      LevelRewardItemView rewardOne = ViewBindings.findChildViewById(rootView, id);
      if (rewardOne == null) {
        break missingId;
      }

      id = R.id.qF;
      LevelRewardItemView rewardThree = ViewBindings.findChildViewById(rootView, id);
      if (rewardThree == null) {
        break missingId;
      }

      id = R.id.rF;
      LevelRewardItemView rewardTwo = ViewBindings.findChildViewById(rootView, id);
      if (rewardTwo == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups: a root that is not a ConstraintLayout fails
      // here with a ClassCastException only after the first 16 lookups succeed, while a view
      // missing earlier is still reported as missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.AU;
      TextView tvLevelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCurrent == null) {
        break missingId;
      }

      id = R.id.CU;
      TextView tvLevelListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelListTitle == null) {
        break missingId;
      }

      id = R.id.EU;
      TextView tvLevelNext = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelNext == null) {
        break missingId;
      }

      id = R.id.wV;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.dX;
      TextView tvRewardMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMore == null) {
        break missingId;
      }

      id = R.id.rZ;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // For example, if every lookup before this one succeeds and R.id.V10 is absent, id still
      // equals R.id.V10 at the break, so that is the name in the error.
      id = R.id.V10;
      View vEnd = ViewBindings.findChildViewById(rootView, id);
      if (vEnd == null) {
        break missingId;
      }

      id = R.id.s30;
      View vStart = ViewBindings.findChildViewById(rootView, id);
      if (vStart == null) {
        break missingId;
      }

      // This is the same cast of the same object already stored in root, so it cannot fail here
      // once the cast before it has passed.
      return new ActivityLevelTreasureBinding((ConstraintLayout) rootView, bgLevelTitle,
          containerLevels, containerReward, containerUser, content, ivAvatar, ivBack, ivLevel,
          ivLevelExplain, ivProgress, pEnd, pStart, progressBar, rewardOne, rewardThree, rewardTwo,
          root, tvLevelCurrent, tvLevelListTitle, tvLevelNext, tvName, tvRewardMore, tvTitle, vEnd,
          vStart);
    }
    // getResourceName gives the ID in package:type/entry form, and it throws
    // Resources.NotFoundException if the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare nothing and the failure reaches the caller directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
