/*
 * Binds the banner sub-item layout R.layout.Hc, whose root is a ConstraintLayout, to nine typed
 * child views: six AppCompatImageViews, a RoundRectImageView, an SVGAImageView and an
 * AppCompatTextView. Both inflate overloads finish in bind, which resolves each id in field order
 * and builds the instance only when all nine are present. The references are final, so a binding
 * stays tied to the one view tree it was made from, and a new tree needs a new bind call.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class PartyBannerSubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBannerItem;

  @NonNull
  public final AppCompatImageView ivEmptyUser;

  @NonNull
  public final AppCompatImageView ivEmptyView;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final AppCompatImageView ivSexView;

  @NonNull
  public final SVGAImageView mSVGAImage;

  @NonNull
  public final AppCompatTextView tvNickName;

  /**
   * Typed as an AppCompatImageView; the layout must hold an image view with this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView vNameBg;

  private PartyBannerSubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivBannerItem,
      @NonNull AppCompatImageView ivEmptyUser, @NonNull AppCompatImageView ivEmptyView,
      @NonNull AppCompatImageView ivPlaceholder, @NonNull AppCompatImageView ivSexView,
      @NonNull SVGAImageView mSVGAImage, @NonNull AppCompatTextView tvNickName,
      @NonNull AppCompatImageView vNameBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBannerItem = ivBannerItem;
    this.ivEmptyUser = ivEmptyUser;
    this.ivEmptyView = ivEmptyView;
    this.ivPlaceholder = ivPlaceholder;
    this.ivSexView = ivSexView;
    this.mSVGAImage = mSVGAImage;
    this.tvNickName = tvNickName;
    this.vNameBg = vNameBg;
  }

  @NonNull
  public static PartyBannerSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyBannerSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the item root; when attachToParent is true the
    // root is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.Hc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyBannerSubItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. If ivAvatar is found but ivBannerItem is not,
      // id holds R.id.Eo when control leaves the block, and the error names it.
      id = R.id.wo;
      RoundRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Eo;
      AppCompatImageView ivBannerItem = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerItem == null) {
        break missingId;
      }

      id = R.id.Dq;
      AppCompatImageView ivEmptyUser = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyUser == null) {
        break missingId;
      }

      id = R.id.Eq;
      AppCompatImageView ivEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyView == null) {
        break missingId;
      }

      id = R.id.nt;
      AppCompatImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.Lu;
      AppCompatImageView ivSexView = ViewBindings.findChildViewById(rootView, id);
      if (ivSexView == null) {
        break missingId;
      }

      id = R.id.Xx;
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      id = R.id.DV;
      AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.D20;
      AppCompatImageView vNameBg = ViewBindings.findChildViewById(rootView, id);
      if (vNameBg == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters; six of them share the type
      // AppCompatImageView, so a swap would compile and bind the wrong views.
      return new PartyBannerSubItemBinding((ConstraintLayout) rootView, ivAvatar, ivBannerItem,
          ivEmptyUser, ivEmptyView, ivPlaceholder, ivSexView, mSVGAImage, tvNickName, vNameBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
