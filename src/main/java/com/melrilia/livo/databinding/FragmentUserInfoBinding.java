/*
 * Wraps the R.layout.P7 view tree, whose root is a NestedScrollView, and holds typed references to
 * that root and to 37 required descendant views. inflate builds the tree from a LayoutInflater and
 * hands its root to bind, and bind can also take an already inflated root. bind looks the IDs up
 * one at a time in a fixed order. It builds the holder only when every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing ID. The fields are final and
 * set once in the private constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.flow.FlowLayout;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class FragmentUserInfoBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot(). It is the view passed to bind,
   * not one found by lookup.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clGiftList;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as the app's own FlowLayout, so the view with R.id.V9 must be that class or a subclass.
   * A view of a different class fails the cast in bind.
   */
  @NonNull
  public final FlowLayout containerLabels;

  @NonNull
  public final ImageView guildIV;

  @NonNull
  public final TextView guildTV;

  @NonNull
  public final ImageView heightIV;

  @NonNull
  public final TextView heightTV;

  @NonNull
  public final ImageView infoIV;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatImageView ivGiftImage;

  @NonNull
  public final AppCompatImageView ivGiftImage1;

  @NonNull
  public final AppCompatImageView ivGiftImage2;

  @NonNull
  public final AppCompatImageView ivGiftImage3;

  @NonNull
  public final AppCompatImageView ivGiftRightArrow;

  @NonNull
  public final ImageView ivLabels;

  @NonNull
  public final ImageView ivLabelsAdd;

  @NonNull
  public final AppCompatTextView medalDescTV;

  @NonNull
  public final AppCompatImageView medalIV;

  @NonNull
  public final RecyclerView medalList;

  @NonNull
  public final ConstraintLayout medalListLayout;

  @NonNull
  public final AppCompatImageView medalRightArrowIV;

  /**
   * Held as a plain View, so any view class carrying R.id.dz satisfies bind. Only its presence is
   * checked.
   */
  @NonNull
  public final View medalWallView;

  @NonNull
  public final RelativeLayout rlLabels;

  @NonNull
  public final ImageView signLogoIV;

  @NonNull
  public final TextView signTV;

  /**
   * The three Space fields are required like every other field, even though a Space draws nothing.
   * Removing one from the layout makes bind throw.
   */
  @NonNull
  public final Space spaceGiftImage1;

  @NonNull
  public final Space spaceGiftImage2;

  @NonNull
  public final Space spaceGiftImage3;

  /**
   * The three gift counts use the app's GradientTextView, so the views at R.id.fT, R.id.gT and
   * R.id.hT must be of that class.
   */
  @NonNull
  public final GradientTextView tvGiftCount1;

  @NonNull
  public final GradientTextView tvGiftCount2;

  @NonNull
  public final GradientTextView tvGiftCount3;

  @NonNull
  public final AppCompatTextView tvGiftSchedule;

  @NonNull
  public final AppCompatTextView tvGiftWallTitle;

  @NonNull
  public final TextView tvLabels;

  @NonNull
  public final TextView tvLabelsEmptyTip;

  @NonNull
  public final ImageView weightIV;

  @NonNull
  public final TextView weightTV;

  /**
   * Only bind calls this private constructor, after all 37 lookups have returned non-null. Each
   * field therefore holds a view from the same tree, and none is null.
   */
  private FragmentUserInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clGiftList, @NonNull ConstraintLayout container,
      @NonNull FlowLayout containerLabels, @NonNull ImageView guildIV, @NonNull TextView guildTV,
      @NonNull ImageView heightIV, @NonNull TextView heightTV, @NonNull ImageView infoIV,
      @NonNull ConstraintLayout infoLayout, @NonNull AppCompatImageView ivGiftImage,
      @NonNull AppCompatImageView ivGiftImage1, @NonNull AppCompatImageView ivGiftImage2,
      @NonNull AppCompatImageView ivGiftImage3, @NonNull AppCompatImageView ivGiftRightArrow,
      @NonNull ImageView ivLabels, @NonNull ImageView ivLabelsAdd,
      @NonNull AppCompatTextView medalDescTV, @NonNull AppCompatImageView medalIV,
      @NonNull RecyclerView medalList, @NonNull ConstraintLayout medalListLayout,
      @NonNull AppCompatImageView medalRightArrowIV, @NonNull View medalWallView,
      @NonNull RelativeLayout rlLabels, @NonNull ImageView signLogoIV, @NonNull TextView signTV,
      @NonNull Space spaceGiftImage1, @NonNull Space spaceGiftImage2,
      @NonNull Space spaceGiftImage3, @NonNull GradientTextView tvGiftCount1,
      @NonNull GradientTextView tvGiftCount2, @NonNull GradientTextView tvGiftCount3,
      @NonNull AppCompatTextView tvGiftSchedule, @NonNull AppCompatTextView tvGiftWallTitle,
      @NonNull TextView tvLabels, @NonNull TextView tvLabelsEmptyTip, @NonNull ImageView weightIV,
      @NonNull TextView weightTV) {
    this.rootView = rootView;
    this.clGiftList = clGiftList;
    this.container = container;
    this.containerLabels = containerLabels;
    this.guildIV = guildIV;
    this.guildTV = guildTV;
    this.heightIV = heightIV;
    this.heightTV = heightTV;
    this.infoIV = infoIV;
    this.infoLayout = infoLayout;
    this.ivGiftImage = ivGiftImage;
    this.ivGiftImage1 = ivGiftImage1;
    this.ivGiftImage2 = ivGiftImage2;
    this.ivGiftImage3 = ivGiftImage3;
    this.ivGiftRightArrow = ivGiftRightArrow;
    this.ivLabels = ivLabels;
    this.ivLabelsAdd = ivLabelsAdd;
    this.medalDescTV = medalDescTV;
    this.medalIV = medalIV;
    this.medalList = medalList;
    this.medalListLayout = medalListLayout;
    this.medalRightArrowIV = medalRightArrowIV;
    this.medalWallView = medalWallView;
    this.rlLabels = rlLabels;
    this.signLogoIV = signLogoIV;
    this.signTV = signTV;
    this.spaceGiftImage1 = spaceGiftImage1;
    this.spaceGiftImage2 = spaceGiftImage2;
    this.spaceGiftImage3 = spaceGiftImage3;
    this.tvGiftCount1 = tvGiftCount1;
    this.tvGiftCount2 = tvGiftCount2;
    this.tvGiftCount3 = tvGiftCount3;
    this.tvGiftSchedule = tvGiftSchedule;
    this.tvGiftWallTitle = tvGiftWallTitle;
    this.tvLabels = tvLabels;
    this.tvLabelsEmptyTip = tvLabelsEmptyTip;
    this.weightIV = weightIV;
    this.weightTV = weightTV;
  }

  /**
   * Returns the NestedScrollView given to bind. Every looked-up view sits beneath it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The inflater then has no parent from which to
    // build layout params for the root, and the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. The parent is used only to create
    // the root's layout params, and adding the root is left to the explicit branch below.
    View root = inflater.inflate(R.layout.P7, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A non-null parent is then a precondition, since
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return and jumps to
    // the throw, with id still holding the ID just tested.
    missingId: {
      // IDs are checked in this fixed order, and checking stops at the first missing one. A layout
      // lacking several of these views reports only the earliest in the sequence.
      id = R.id.j7;
      // The target type is inferred from the declaration. A view that has this ID but is not a
      // ConstraintLayout raises ClassCastException here rather than the missing-view exception.
      ConstraintLayout clGiftList = ViewBindings.findChildViewById(rootView, id);
      if (clGiftList == null) {
        break missingId;
      }

      id = R.id.Q9;
      // Unlike the root, container is found by lookup, so it must be a ConstraintLayout beneath
      // the NestedScrollView.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.V9;
      FlowLayout containerLabels = ViewBindings.findChildViewById(rootView, id);
      if (containerLabels == null) {
        break missingId;
      }

      id = R.id.Pi;
      ImageView guildIV = ViewBindings.findChildViewById(rootView, id);
      if (guildIV == null) {
        break missingId;
      }

      id = R.id.Qi;
      TextView guildTV = ViewBindings.findChildViewById(rootView, id);
      if (guildTV == null) {
        break missingId;
      }

      id = R.id.Vi;
      ImageView heightIV = ViewBindings.findChildViewById(rootView, id);
      if (heightIV == null) {
        break missingId;
      }

      id = R.id.Wi;
      TextView heightTV = ViewBindings.findChildViewById(rootView, id);
      if (heightTV == null) {
        break missingId;
      }

      id = R.id.xm;
      ImageView infoIV = ViewBindings.findChildViewById(rootView, id);
      if (infoIV == null) {
        break missingId;
      }

      id = R.id.ym;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.Rq;
      AppCompatImageView ivGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage == null) {
        break missingId;
      }

      id = R.id.Sq;
      // The numbered gift views are each a separate required ID and bind has no loop over them.
      // Adding a fourth means a new field, a new lookup and a new constructor parameter.
      AppCompatImageView ivGiftImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage1 == null) {
        break missingId;
      }

      id = R.id.Tq;
      AppCompatImageView ivGiftImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage2 == null) {
        break missingId;
      }

      id = R.id.Uq;
      AppCompatImageView ivGiftImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImage3 == null) {
        break missingId;
      }

      id = R.id.Xq;
      AppCompatImageView ivGiftRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftRightArrow == null) {
        break missingId;
      }

      id = R.id.yr;
      ImageView ivLabels = ViewBindings.findChildViewById(rootView, id);
      if (ivLabels == null) {
        break missingId;
      }

      id = R.id.zr;
      ImageView ivLabelsAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelsAdd == null) {
        break missingId;
      }

      id = R.id.Wy;
      AppCompatTextView medalDescTV = ViewBindings.findChildViewById(rootView, id);
      if (medalDescTV == null) {
        break missingId;
      }

      id = R.id.Xy;
      AppCompatImageView medalIV = ViewBindings.findChildViewById(rootView, id);
      if (medalIV == null) {
        break missingId;
      }

      id = R.id.Yy;
      // medalList is only located here. No adapter or layout manager is set on it in this class,
      // so that setup is left to whoever uses the binding.
      RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
      if (medalList == null) {
        break missingId;
      }

      id = R.id.Zy;
      ConstraintLayout medalListLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalListLayout == null) {
        break missingId;
      }

      id = R.id.az;
      AppCompatImageView medalRightArrowIV = ViewBindings.findChildViewById(rootView, id);
      if (medalRightArrowIV == null) {
        break missingId;
      }

      id = R.id.dz;
      // With View as the target type no cast can fail here, so only a null result stops binding.
      View medalWallView = ViewBindings.findChildViewById(rootView, id);
      if (medalWallView == null) {
        break missingId;
      }

      id = R.id.JF;
      RelativeLayout rlLabels = ViewBindings.findChildViewById(rootView, id);
      if (rlLabels == null) {
        break missingId;
      }

      id = R.id.zJ;
      ImageView signLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (signLogoIV == null) {
        break missingId;
      }

      id = R.id.AJ;
      TextView signTV = ViewBindings.findChildViewById(rootView, id);
      if (signTV == null) {
        break missingId;
      }

      id = R.id.IK;
      Space spaceGiftImage1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceGiftImage1 == null) {
        break missingId;
      }

      id = R.id.JK;
      Space spaceGiftImage2 = ViewBindings.findChildViewById(rootView, id);
      if (spaceGiftImage2 == null) {
        break missingId;
      }

      id = R.id.KK;
      Space spaceGiftImage3 = ViewBindings.findChildViewById(rootView, id);
      if (spaceGiftImage3 == null) {
        break missingId;
      }

      id = R.id.fT;
      GradientTextView tvGiftCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount1 == null) {
        break missingId;
      }

      id = R.id.gT;
      GradientTextView tvGiftCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount2 == null) {
        break missingId;
      }

      id = R.id.hT;
      GradientTextView tvGiftCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount3 == null) {
        break missingId;
      }

      id = R.id.rT;
      AppCompatTextView tvGiftSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSchedule == null) {
        break missingId;
      }

      id = R.id.wT;
      AppCompatTextView tvGiftWallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftWallTitle == null) {
        break missingId;
      }

      id = R.id.qU;
      TextView tvLabels = ViewBindings.findChildViewById(rootView, id);
      if (tvLabels == null) {
        break missingId;
      }

      id = R.id.rU;
      TextView tvLabelsEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelsEmptyTip == null) {
        break missingId;
      }

      // These last two lookups close the sequence. Reaching the return below means all 37 views
      // were found.
      id = R.id.X40;
      ImageView weightIV = ViewBindings.findChildViewById(rootView, id);
      if (weightIV == null) {
        break missingId;
      }

      id = R.id.Y40;
      TextView weightTV = ViewBindings.findChildViewById(rootView, id);
      if (weightTV == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups. A root that is not a NestedScrollView throws
      // ClassCastException even when every ID was found.
      return new FragmentUserInfoBinding((NestedScrollView) rootView, clGiftList, container,
          containerLabels, guildIV, guildTV, heightIV, heightTV, infoIV, infoLayout, ivGiftImage,
          ivGiftImage1, ivGiftImage2, ivGiftImage3, ivGiftRightArrow, ivLabels, ivLabelsAdd,
          medalDescTV, medalIV, medalList, medalListLayout, medalRightArrowIV, medalWallView,
          rlLabels, signLogoIV, signTV, spaceGiftImage1, spaceGiftImage2, spaceGiftImage3,
          tvGiftCount1, tvGiftCount2, tvGiftCount3, tvGiftSchedule, tvGiftWallTitle, tvLabels,
          tvLabelsEmptyTip, weightIV, weightTV);
    }
    // Example: if R.id.Sq is absent but R.id.Rq was found, the break comes right after id =
    // R.id.Sq. getResourceName then turns that ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
