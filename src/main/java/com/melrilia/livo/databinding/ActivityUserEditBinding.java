/*
 * Wraps the inflated user-edit layout and exposes each of its required child views as a typed,
 * final field, so callers avoid repeated findViewById lookups and casts. Callers get an instance
 * through inflate, which builds the tree from R.layout.activity_user_edit and hands it to bind, or
 * they call bind directly on a tree inflated elsewhere. bind looks up each id under the root in a
 * fixed order. At the first id that is absent it stops and throws a NullPointerException naming
 * that id. Only when every lookup succeeds is the root cast to LinearLayout and the private
 * constructor run; instances hold nothing beyond these view references.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.views.flow.FlowLayout;

/**
 * Implements ViewBinding, so code that accepts any binding can reach the layout's top view through
 * getRoot without knowing this class.
 */
public final class ActivityUserEditBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null on every instance: bind returns a binding only after finding this view and the view
   * for each other field, so callers need no null checks.
   */
  @NonNull
  public final LinearLayout avatarLayout;

  /**
   * Typed as the app's FlowLayout, so callers reach its API directly; the type comes from the
   * generic lookup in bind, so a view of another class under this id fails there with
   * ClassCastException.
   */
  @NonNull
  public final FlowLayout containerLabels;

  @NonNull
  public final ImageView editAvatarIV;

  /**
   * Each row such as this one is bound as a RelativeLayout plus a separately looked-up TextView,
   * like the height, location, name, sex, sign and weight pairs, so the text can be set without
   * walking the row's children.
   */
  @NonNull
  public final RelativeLayout editConstellLayout;

  @NonNull
  public final TextView editConstellView;

  @NonNull
  public final RelativeLayout editHeightLayout;

  @NonNull
  public final TextView editHeightView;

  @NonNull
  public final ImageView editLocationArrow;

  @NonNull
  public final RelativeLayout editLocationDisplayLayout;

  @NonNull
  public final ImageView editLocationIv;

  @NonNull
  public final RelativeLayout editLocationLayout;

  @NonNull
  public final TextView editLocationView;

  @NonNull
  public final RelativeLayout editNameLayout;

  @NonNull
  public final TextView editNameView;

  @NonNull
  public final ImageView editRightArrow1;

  @NonNull
  public final ImageView editRightArrow2;

  @NonNull
  public final ImageView editRightArrow4;

  @NonNull
  public final ImageView editRightArrow5;

  @NonNull
  public final ImageView editRightArrow6;

  @NonNull
  public final RelativeLayout editSexLayout;

  @NonNull
  public final TextView editSexView;

  @NonNull
  public final RelativeLayout editSignLayout;

  @NonNull
  public final TextView editSignView;

  @NonNull
  public final RelativeLayout editWeightLayout;

  @NonNull
  public final TextView editWeightView;

  @NonNull
  public final ImageView imgChooseImages;

  /**
   * Looked up as RoundRectImageView, so the layout must declare that class, or a subclass, for
   * this id or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundRectImageView imgMyAvatar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView infoTV;

  @NonNull
  public final ImageView ivLabelsAdd;

  @NonNull
  public final LinearLayout llPhotoWall;

  /**
   * The checked state lives in the Switch itself, not in this binding, so reading it through this
   * field gives the current on-screen value.
   */
  @NonNull
  public final Switch locationSwitch;

  @NonNull
  public final RelativeLayout rlLabels;

  /**
   * The binding supplies only the reference; a RecyclerView shows nothing until a layout manager
   * and an adapter are attached to it.
   */
  @NonNull
  public final RecyclerView rvPublishImages;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final TextView signTV;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvLabels;

  @NonNull
  public final TextView tvLabelsEmptyTip;

  @NonNull
  public final TextView userEditTips;

  /**
   * Private, so the only way to obtain an instance is through bind, either directly or via
   * inflate, which ensures every argument is non-null and was found under rootView.
   */
  private ActivityUserEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarLayout, @NonNull FlowLayout containerLabels,
      @NonNull ImageView editAvatarIV, @NonNull RelativeLayout editConstellLayout,
      @NonNull TextView editConstellView, @NonNull RelativeLayout editHeightLayout,
      @NonNull TextView editHeightView, @NonNull ImageView editLocationArrow,
      @NonNull RelativeLayout editLocationDisplayLayout, @NonNull ImageView editLocationIv,
      @NonNull RelativeLayout editLocationLayout, @NonNull TextView editLocationView,
      @NonNull RelativeLayout editNameLayout, @NonNull TextView editNameView,
      @NonNull ImageView editRightArrow1, @NonNull ImageView editRightArrow2,
      @NonNull ImageView editRightArrow4, @NonNull ImageView editRightArrow5,
      @NonNull ImageView editRightArrow6, @NonNull RelativeLayout editSexLayout,
      @NonNull TextView editSexView, @NonNull RelativeLayout editSignLayout,
      @NonNull TextView editSignView, @NonNull RelativeLayout editWeightLayout,
      @NonNull TextView editWeightView, @NonNull ImageView imgChooseImages,
      @NonNull RoundRectImageView imgMyAvatar, @NonNull LinearLayout infoLayout,
      @NonNull TextView infoTV, @NonNull ImageView ivLabelsAdd,
      @NonNull LinearLayout llPhotoWall, @NonNull Switch locationSwitch,
      @NonNull RelativeLayout rlLabels, @NonNull RecyclerView rvPublishImages,
      @NonNull LinearLayout signLayout, @NonNull TextView signTV, @NonNull TopBarView topBar,
      @NonNull TextView tvLabels, @NonNull TextView tvLabelsEmptyTip,
      @NonNull TextView userEditTips) {
    // Plain reference assignments with no checks or copies, so each field aliases a view in the
    // live tree and changes made through it show on screen.
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.containerLabels = containerLabels;
    this.editAvatarIV = editAvatarIV;
    this.editConstellLayout = editConstellLayout;
    this.editConstellView = editConstellView;
    this.editHeightLayout = editHeightLayout;
    this.editHeightView = editHeightView;
    this.editLocationArrow = editLocationArrow;
    this.editLocationDisplayLayout = editLocationDisplayLayout;
    this.editLocationIv = editLocationIv;
    this.editLocationLayout = editLocationLayout;
    this.editLocationView = editLocationView;
    this.editNameLayout = editNameLayout;
    this.editNameView = editNameView;
    this.editRightArrow1 = editRightArrow1;
    this.editRightArrow2 = editRightArrow2;
    this.editRightArrow4 = editRightArrow4;
    this.editRightArrow5 = editRightArrow5;
    this.editRightArrow6 = editRightArrow6;
    this.editSexLayout = editSexLayout;
    this.editSexView = editSexView;
    this.editSignLayout = editSignLayout;
    this.editSignView = editSignView;
    this.editWeightLayout = editWeightLayout;
    this.editWeightView = editWeightView;
    this.imgChooseImages = imgChooseImages;
    this.imgMyAvatar = imgMyAvatar;
    this.infoLayout = infoLayout;
    this.infoTV = infoTV;
    this.ivLabelsAdd = ivLabelsAdd;
    this.llPhotoWall = llPhotoWall;
    this.locationSwitch = locationSwitch;
    this.rlLabels = rlLabels;
    this.rvPublishImages = rvPublishImages;
    this.signLayout = signLayout;
    this.signTV = signTV;
    this.topBar = topBar;
    this.tvLabels = tvLabels;
    this.tvLabelsEmptyTip = tvLabelsEmptyTip;
    this.userEditTips = userEditTips;
  }

  /**
   * Narrows the return type to LinearLayout through a covariant override, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the root is inflated without a parent's
   * layout parameters and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent. The parent, if given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_user_edit, parent, false);
    // A parent is required whenever attachToParent is true; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserEditBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each lookup so that a break
    // leaves it naming the view that failed.
    int id;
    // The labeled block is the single exit for failures: any missing view jumps past the return to
    // the exception code below, and the lookups after it do not run.
    missingId: {
      // Lookups run in this fixed order, and the first missing view is the only one reported. For
      // example, if avatarLayout and containerLabels are found but editAvatarIV is not, id still
      // holds R.id.editAvatarIV when the break lands, so that id goes into the message.
      id = R.id.avatarLayout;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view there has the id.
      LinearLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.containerLabels;
      FlowLayout containerLabels = ViewBindings.findChildViewById(rootView, id);
      if (containerLabels == null) {
        break missingId;
      }

      id = R.id.editAvatarIV;
      ImageView editAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (editAvatarIV == null) {
        break missingId;
      }

      id = R.id.editConstellLayout;
      RelativeLayout editConstellLayout = ViewBindings.findChildViewById(rootView, id);
      if (editConstellLayout == null) {
        break missingId;
      }

      id = R.id.editConstellView;
      TextView editConstellView = ViewBindings.findChildViewById(rootView, id);
      if (editConstellView == null) {
        break missingId;
      }

      id = R.id.editHeightLayout;
      RelativeLayout editHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (editHeightLayout == null) {
        break missingId;
      }

      id = R.id.editHeightView;
      TextView editHeightView = ViewBindings.findChildViewById(rootView, id);
      if (editHeightView == null) {
        break missingId;
      }

      id = R.id.editLocationArrow;
      ImageView editLocationArrow = ViewBindings.findChildViewById(rootView, id);
      if (editLocationArrow == null) {
        break missingId;
      }

      id = R.id.editLocationDisplayLayout;
      RelativeLayout editLocationDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLocationDisplayLayout == null) {
        break missingId;
      }

      id = R.id.editLocationIv;
      ImageView editLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (editLocationIv == null) {
        break missingId;
      }

      id = R.id.editLocationLayout;
      RelativeLayout editLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLocationLayout == null) {
        break missingId;
      }

      id = R.id.editLocationView;
      TextView editLocationView = ViewBindings.findChildViewById(rootView, id);
      if (editLocationView == null) {
        break missingId;
      }

      id = R.id.editNameLayout;
      RelativeLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.editNameView;
      TextView editNameView = ViewBindings.findChildViewById(rootView, id);
      if (editNameView == null) {
        break missingId;
      }

      id = R.id.editRightArrow1;
      ImageView editRightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (editRightArrow1 == null) {
        break missingId;
      }

      id = R.id.editRightArrow2;
      ImageView editRightArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (editRightArrow2 == null) {
        break missingId;
      }

      id = R.id.editRightArrow4;
      ImageView editRightArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (editRightArrow4 == null) {
        break missingId;
      }

      id = R.id.editRightArrow5;
      ImageView editRightArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (editRightArrow5 == null) {
        break missingId;
      }

      id = R.id.editRightArrow6;
      ImageView editRightArrow6 = ViewBindings.findChildViewById(rootView, id);
      if (editRightArrow6 == null) {
        break missingId;
      }

      id = R.id.editSexLayout;
      RelativeLayout editSexLayout = ViewBindings.findChildViewById(rootView, id);
      if (editSexLayout == null) {
        break missingId;
      }

      id = R.id.editSexView;
      TextView editSexView = ViewBindings.findChildViewById(rootView, id);
      if (editSexView == null) {
        break missingId;
      }

      id = R.id.editSignLayout;
      RelativeLayout editSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (editSignLayout == null) {
        break missingId;
      }

      id = R.id.editSignView;
      TextView editSignView = ViewBindings.findChildViewById(rootView, id);
      if (editSignView == null) {
        break missingId;
      }

      id = R.id.editWeightLayout;
      RelativeLayout editWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (editWeightLayout == null) {
        break missingId;
      }

      id = R.id.editWeightView;
      TextView editWeightView = ViewBindings.findChildViewById(rootView, id);
      if (editWeightView == null) {
        break missingId;
      }

      id = R.id.imgChooseImages;
      ImageView imgChooseImages = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseImages == null) {
        break missingId;
      }

      // Resolved by the generic lookup as RoundRectImageView; an ImageView of another class under
      // this id throws here rather than reaching the missing-view message.
      id = R.id.imgMyAvatar;
      RoundRectImageView imgMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgMyAvatar == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.infoTV;
      TextView infoTV = ViewBindings.findChildViewById(rootView, id);
      if (infoTV == null) {
        break missingId;
      }

      id = R.id.ivLabelsAdd;
      ImageView ivLabelsAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelsAdd == null) {
        break missingId;
      }

      id = R.id.llPhotoWall;
      LinearLayout llPhotoWall = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoWall == null) {
        break missingId;
      }

      id = R.id.locationSwitch;
      Switch locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.rlLabels;
      RelativeLayout rlLabels = ViewBindings.findChildViewById(rootView, id);
      if (rlLabels == null) {
        break missingId;
      }

      id = R.id.rvPublishImages;
      RecyclerView rvPublishImages = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishImages == null) {
        break missingId;
      }

      id = R.id.signLayout;
      LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.signTV;
      TextView signTV = ViewBindings.findChildViewById(rootView, id);
      if (signTV == null) {
        break missingId;
      }

      // Looked up under the id topBar; the topBar field in ActivityUserVehicleBinding is found
      // under top_bar instead, so the two layouts do not share this id.
      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLabels;
      TextView tvLabels = ViewBindings.findChildViewById(rootView, id);
      if (tvLabels == null) {
        break missingId;
      }

      id = R.id.tvLabelsEmptyTip;
      TextView tvLabelsEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelsEmptyTip == null) {
        break missingId;
      }

      id = R.id.userEditTips;
      TextView userEditTips = ViewBindings.findChildViewById(rootView, id);
      if (userEditTips == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of the root to LinearLayout
      // comes last, so a root of another class throws ClassCastException only after all children
      // were found.
      return new ActivityUserEditBinding((LinearLayout) rootView, avatarLayout, containerLabels,
          editAvatarIV, editConstellLayout, editConstellView, editHeightLayout, editHeightView,
          editLocationArrow, editLocationDisplayLayout, editLocationIv, editLocationLayout,
          editLocationView, editNameLayout, editNameView, editRightArrow1, editRightArrow2,
          editRightArrow4, editRightArrow5, editRightArrow6, editSexLayout, editSexView,
          editSignLayout, editSignView, editWeightLayout, editWeightView, imgChooseImages,
          imgMyAvatar, infoLayout, infoTV, ivLabelsAdd, llPhotoWall, locationSwitch, rlLabels,
          rvPublishImages, signLayout, signTV, topBar, tvLabels, tvLabelsEmptyTip, userEditTips);
    }
    // getResourceName gives the full name, for example "com.melrilia.livo:id/editNameView", so the
    // message identifies the view even though only an int id was tracked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull promise, so no caller ever receives a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
