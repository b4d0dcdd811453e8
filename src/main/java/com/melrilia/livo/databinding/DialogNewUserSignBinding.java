/*
 * Wraps one inflated dialog layout, R.layout.e5, and holds a typed reference to each of its
 * fifteen required child views, so callers skip repeated tree searches. Control runs from
 * inflate(inflater) to inflate(inflater, parent, attach) and then to bind. bind finds each child
 * by id in a fixed order and only then calls the private constructor. Among the children are
 * ConstraintLayout helpers, two Group fields and a Barrier, alongside image, text and Space views.
 * Any absent child aborts bind with a NullPointerException that names the first missing id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogNewUserSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier takes its position from the views it references; it draws nothing of its own.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * ConstraintLayout applies a Group's visibility to every view the group references, so callers
   * can toggle several views through this one field.
   */
  @NonNull
  public final Group groupSignSuccess;

  @NonNull
  public final Group groupTopSign;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGold;

  @NonNull
  public final AppCompatImageView ivSignSuccessTop;

  @NonNull
  public final AppCompatImageView ivTopBg;

  /**
   * A Space takes up layout room but draws nothing.
   */
  @NonNull
  public final Space spaceTop10;

  @NonNull
  public final AppCompatTextView tvGoldCount;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppCompatTextView tvSignMsg;

  @NonNull
  public final AppCompatTextView tvSignSuccessTitle;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind reaches this constructor, and only after all fifteen lookups succeed; the arguments
   * are stored as given, in the same order as the field declarations.
   */
  private DialogNewUserSignBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTop,
      @NonNull ConstraintLayout clContent, @NonNull Group groupSignSuccess,
      @NonNull Group groupTopSign, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivGold, @NonNull AppCompatImageView ivSignSuccessTop,
      @NonNull AppCompatImageView ivTopBg, @NonNull Space spaceTop10,
      @NonNull AppCompatTextView tvGoldCount, @NonNull AppCompatTextView tvSign,
      @NonNull AppCompatTextView tvSignMsg, @NonNull AppCompatTextView tvSignSuccessTitle,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.clContent = clContent;
    this.groupSignSuccess = groupSignSuccess;
    this.groupTopSign = groupTopSign;
    this.ivClose = ivClose;
    this.ivGold = ivGold;
    this.ivSignSuccessTop = ivSignSuccessTop;
    this.ivTopBg = ivTopBg;
    this.spaceTop10 = spaceTop10;
    this.tvGoldCount = tvGoldCount;
    this.tvSign = tvSign;
    this.tvSignMsg = tvSignMsg;
    this.tvSignSuccessTitle = tvSignSuccessTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot keeps the return value as the inflated root, which bind needs
    // to cast to ConstraintLayout; with true, inflate would return the parent instead. Attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.e5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be reported by name.
    int id;
    // The label wraps all lookups so that a break skips the constructor call and falls through to
    // the error path; the block can be left only by the return or a break.
    missingId: {
      id = R.id.Z2;
      // The generic findChildViewById casts its result to the variable's type, so a view of a
      // different class under this id throws ClassCastException rather than reaching the null
      // check.
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.qi;
      Group groupSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSignSuccess == null) {
        break missingId;
      }

      id = R.id.wi;
      Group groupTopSign = ViewBindings.findChildViewById(rootView, id);
      if (groupTopSign == null) {
        break missingId;
      }

      id = R.id.Kp;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Zq;
      AppCompatImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.Pu;
      AppCompatImageView ivSignSuccessTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSignSuccessTop == null) {
        break missingId;
      }

      id = R.id.wv;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.hL;
      Space spaceTop10 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop10 == null) {
        break missingId;
      }

      id = R.id.AT;
      AppCompatTextView tvGoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCount == null) {
        break missingId;
      }

      id = R.id.gY;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.jY;
      AppCompatTextView tvSignMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSignMsg == null) {
        break missingId;
      }

      id = R.id.kY;
      AppCompatTextView tvSignSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSuccessTitle == null) {
        break missingId;
      }

      id = R.id.qZ;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.rZ;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children have been found.
      return new DialogNewUserSignBinding((ConstraintLayout) rootView, barrierTop, clContent,
          groupSignSuccess, groupTopSign, ivClose, ivGold, ivSignSuccessTop, ivTopBg, spaceTop10,
          tvGoldCount, tvSign, tvSignMsg, tvSignSuccessTitle, tvTips, tvTitle);
    }
    // getResourceName yields the full package:type/entry form of the id and throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
