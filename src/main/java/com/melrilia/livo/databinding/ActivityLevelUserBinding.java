/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes its child views as typed
 * final fields, so callers can skip repeated findViewById calls. Either inflate overload builds
 * the view tree and hands it to bind. bind looks up every required child by resource id in a fixed
 * order and passes them all to the private constructor. If any lookup fails, no instance is
 * created; bind instead throws a NullPointerException naming the first missing id. Once built, the
 * binding only reads its fields, and getRoot returns the same root view that bind was given.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.level.views.LevelRewardItemView;

public final class ActivityLevelUserBinding implements ViewBinding {
  /**
   * The view passed to bind, kept for getRoot; it is the same object as the public root field,
   * because both are cast from one rootView argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLevelTitle;

  @NonNull
  public final LinearLayout containerLevels;

  @NonNull
  public final ConstraintLayout containerProgress;

  @NonNull
  public final ConstraintLayout containerReward;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBg;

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
  public final ArcProgress progressBar;

  @NonNull
  public final LevelRewardItemView rewardOne;

  @NonNull
  public final LevelRewardItemView rewardThree;

  @NonNull
  public final LevelRewardItemView rewardTwo;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelCurrent;

  @NonNull
  public final TextView tvLevelListTitle;

  @NonNull
  public final TextView tvLevelNext;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRewardMore;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTxtLevel;

  @NonNull
  public final TextView tvTxtTable;

  @NonNull
  public final View vEnd;

  @NonNull
  public final View vStart;

  private ActivityLevelUserBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLevelTitle,
      @NonNull LinearLayout containerLevels, @NonNull ConstraintLayout containerProgress,
      @NonNull ConstraintLayout containerReward, @NonNull ScrollView content,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivLevel, @NonNull ImageView ivLevelExplain,
      @NonNull ImageView ivProgress, @NonNull View pEnd, @NonNull View pStart,
      @NonNull ArcProgress progressBar, @NonNull LevelRewardItemView rewardOne,
      @NonNull LevelRewardItemView rewardThree, @NonNull LevelRewardItemView rewardTwo,
      @NonNull ConstraintLayout root, @NonNull TextView tvLevel, @NonNull TextView tvLevelCurrent,
      @NonNull TextView tvLevelListTitle, @NonNull TextView tvLevelNext, @NonNull TextView tvName,
      @NonNull TextView tvProgress, @NonNull TextView tvRewardMore, @NonNull TextView tvRewardTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvTxtLevel, @NonNull TextView tvTxtTable,
      @NonNull View vEnd, @NonNull View vStart) {
    this.rootView = rootView;
    this.bgLevelTitle = bgLevelTitle;
    this.containerLevels = containerLevels;
    this.containerProgress = containerProgress;
    this.containerReward = containerReward;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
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
    this.tvLevel = tvLevel;
    this.tvLevelCurrent = tvLevelCurrent;
    this.tvLevelListTitle = tvLevelListTitle;
    this.tvLevelNext = tvLevelNext;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvRewardMore = tvRewardMore;
    this.tvRewardTitle = tvRewardTitle;
    this.tvTitle = tvTitle;
    this.tvTxtLevel = tvTxtLevel;
    this.tvTxtTable = tvTxtTable;
    this.vEnd = vEnd;
    this.vStart = vStart;
  }

  /**
   * Returns the outermost view of the binding; an activity would pass this to setContentView, and
   * it is the view added to the parent when attachToParent is true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout params from, so layout_*
   * attributes on the layout's root element are not applied until the caller attaches the view to
   * a parent.
   */
  @NonNull
  public static ActivityLevelUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's layout params. Passing attachToParent as
   * true with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static ActivityLevelUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.d0, parent, false);
    // Adds the root by hand, after inflation, which has the same effect as letting the inflater
    // attach it while still keeping a handle on the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, for example one from a fragment's onCreateView or a
   * RecyclerView item. It throws a ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityLevelUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that was not
    // found; only a full pass reaches the return inside.
    missingId: {
      id = R.id.o3;
      // ViewBindings.findChildViewById searches the subtrees of rootView's children, not rootView
      // itself. Its generic return type is cast at this assignment, so a view of a different class
      // under this id throws a ClassCastException here rather than returning null.
      View bgLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelTitle == null) {
        break missingId;
      }

      id = R.id.W9;
      LinearLayout containerLevels = ViewBindings.findChildViewById(rootView, id);
      if (containerLevels == null) {
        break missingId;
      }

      id = R.id.Z9;
      ConstraintLayout containerProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      id = R.id.aa;
      ConstraintLayout containerReward = ViewBindings.findChildViewById(rootView, id);
      if (containerReward == null) {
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

      id = R.id.Fo;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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
      // ArcProgress is a third-party view, and it must appear in the layout under this id with
      // this exact class, or the assignment's cast fails.
      ArcProgress progressBar = ViewBindings.findChildViewById(rootView, id);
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

      // Needs no null check, because rootView is annotated non-null and is the layout root itself.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.zU;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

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

      id = R.id.DW;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.dX;
      TextView tvRewardMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMore == null) {
        break missingId;
      }

      id = R.id.eX;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.rZ;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.DZ;
      TextView tvTxtLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtLevel == null) {
        break missingId;
      }

      id = R.id.EZ;
      TextView tvTxtTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtTable == null) {
        break missingId;
      }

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

      // Passes the cast rootView twice, once as the private rootView and once as root, so the two
      // fields always refer to the same view.
      return new ActivityLevelUserBinding((ConstraintLayout) rootView, bgLevelTitle,
          containerLevels, containerProgress, containerReward, content, ivAvatar, ivBack, ivBg,
          ivLevel, ivLevelExplain, ivProgress, pEnd, pStart, progressBar, rewardOne, rewardThree,
          rewardTwo, root, tvLevel, tvLevelCurrent, tvLevelListTitle, tvLevelNext, tvName,
          tvProgress, tvRewardMore, tvRewardTitle, tvTitle, tvTxtLevel, tvTxtTable, vEnd, vStart);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, so the message names the layout entry instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the checks run in declaration order, only the first missing view is reported. For
    // example, if the view for R.id.W9 is absent, bgLevelTitle is found, containerLevels comes
    // back null, and the message names R.id.W9 even if later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
