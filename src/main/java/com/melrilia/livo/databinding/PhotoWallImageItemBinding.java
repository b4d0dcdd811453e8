/*
 * Gives typed, final references to the views of one layout whose root is a ConstraintLayout
 * holding a card and five image views. The two-argument inflate builds the tree from R.layout.Sc,
 * adds it to a parent only when asked, and passes the root to bind. The one-argument overload
 * delegates to it. bind looks up each required child by id, in field order, and either builds the
 * binding through the private constructor or throws, naming the first id it could not find.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class PhotoWallImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final ImageView imgDynamicAddpic;

  @NonNull
  public final AppCompatImageView imgDynamicPic;

  @NonNull
  public final AppCompatImageView imgDynamicPicPlaceholder;

  @NonNull
  public final AppCompatImageView imgDynamicPicPlaceholderImage;

  @NonNull
  public final ImageView imgPicDelete;

  /**
   * Private, so an instance exists only once bind has found every child, and the fields are not
   * reassigned afterwards.
   */
  private PhotoWallImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContent, @NonNull ImageView imgDynamicAddpic,
      @NonNull AppCompatImageView imgDynamicPic,
      @NonNull AppCompatImageView imgDynamicPicPlaceholder,
      @NonNull AppCompatImageView imgDynamicPicPlaceholderImage, @NonNull ImageView imgPicDelete) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.imgDynamicAddpic = imgDynamicAddpic;
    this.imgDynamicPic = imgDynamicPic;
    this.imgDynamicPicPlaceholder = imgDynamicPicPlaceholder;
    this.imgDynamicPicPlaceholderImage = imgDynamicPicPlaceholderImage;
    this.imgPicDelete = imgPicDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoWallImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoWallImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, because inflating with true would return the
    // parent instead of the new view. A given parent still supplies layout params, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.Sc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoWallImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still holding that lookup's id, so the message names
    // it. For example, if x5 is found but vk is not, id is R.id.vk when the block exits.
    missingId: {
      id = R.id.x5;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.vk;
      ImageView imgDynamicAddpic = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicAddpic == null) {
        break missingId;
      }

      id = R.id.Bk;
      AppCompatImageView imgDynamicPic = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPic == null) {
        break missingId;
      }

      id = R.id.Ck;
      AppCompatImageView imgDynamicPicPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPicPlaceholder == null) {
        break missingId;
      }

      id = R.id.Dk;
      AppCompatImageView imgDynamicPicPlaceholderImage = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPicPlaceholderImage == null) {
        break missingId;
      }

      id = R.id.fl;
      ImageView imgPicDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgPicDelete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PhotoWallImageItemBinding((ConstraintLayout) rootView, cardContent, imgDynamicAddpic,
          imgDynamicPic, imgDynamicPicPlaceholder, imgDynamicPicPlaceholderImage, imgPicDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
