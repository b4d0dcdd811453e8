/*
 * Binds the root and three child views of the R.layout.dd layout into final fields, one of them
 * typed as RoundRectImageView. inflate creates the tree, adds it to the parent only when
 * attachToParent is set, and passes it to bind. bind checks the ids vk, Bk and fl in that order
 * and throws for the first one that is absent.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class PublishDynamicImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDynamicAddpic;

  @NonNull
  public final RoundRectImageView imgDynamicPic;

  @NonNull
  public final ImageView imgPicDelete;

  private PublishDynamicImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDynamicAddpic, @NonNull RoundRectImageView imgDynamicPic,
      @NonNull ImageView imgPicDelete) {
    this.rootView = rootView;
    this.imgDynamicAddpic = imgDynamicAddpic;
    this.imgDynamicPic = imgDynamicPic;
    this.imgPicDelete = imgPicDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishDynamicImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishDynamicImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated view itself; addView then
    // attaches it when attachToParent is set.
    View root = inflater.inflate(R.layout.dd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishDynamicImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.vk;
      ImageView imgDynamicAddpic = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicAddpic == null) {
        break missingId;
      }

      id = R.id.Bk;
      // findChildViewById is generic, so the type of the local decides the cast. A view under Bk
      // that is not a RoundRectImageView throws ClassCastException rather than the missing-view
      // exception.
      RoundRectImageView imgDynamicPic = ViewBindings.findChildViewById(rootView, id);
      if (imgDynamicPic == null) {
        break missingId;
      }

      id = R.id.fl;
      ImageView imgPicDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgPicDelete == null) {
        break missingId;
      }

      return new PublishDynamicImageItemBinding((ConstraintLayout) rootView, imgDynamicAddpic,
          imgDynamicPic, imgPicDelete);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
