/*
 * Inflates or wraps the biz_im_source_dynamic layout and keeps typed references to eight views
 * found beneath its ConstraintLayout root. Among them are a RichTextView from the textutillib
 * library and three RoundRectImageView fields. Both inflate overloads end in bind, which can also
 * be called on a view inflated elsewhere. bind looks each id up in turn and calls the private
 * constructor only once all eight are found, so every public field is non-null.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.im.R;
import com.shuyu.textutillib.RichTextView;

public final class BizImSourceDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.container beneath rootView rather than taken from the root, so it is a
   * separate layout nested inside the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RichTextView dynamicContent;

  @NonNull
  public final CircleImageView imgProfileAvatar;

  @NonNull
  public final RoundRectImageView iv1;

  @NonNull
  public final RoundRectImageView iv2;

  @NonNull
  public final RoundRectImageView iv3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  /**
   * Only bind calls this, after every lookup has succeeded. The fields are assigned once and never
   * changed.
   */
  private BizImSourceDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RichTextView dynamicContent,
      @NonNull CircleImageView imgProfileAvatar, @NonNull RoundRectImageView iv1,
      @NonNull RoundRectImageView iv2, @NonNull RoundRectImageView iv3, @NonNull TextView tvName,
      @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.container = container;
    this.dynamicContent = dynamicContent;
    this.imgProfileAvatar = imgProfileAvatar;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.tvName = tvName;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImSourceDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImSourceDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // addView below does the attach and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.biz_im_source_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImSourceDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are tried in this order and the first null stops the search. If iv2 is absent,
      // container through iv1 are found, id is left at R.id.iv2, and iv3, tv_name and tv_source
      // are not looked up.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dynamic_content;
      RichTextView dynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContent == null) {
        break missingId;
      }

      id = R.id.img_profile_avatar;
      CircleImageView imgProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileAvatar == null) {
        break missingId;
      }

      id = R.id.iv1;
      RoundRectImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      RoundRectImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      RoundRectImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every child was found.
      return new BizImSourceDynamicBinding((ConstraintLayout) rootView, container, dynamicContent,
          imgProfileAvatar, iv1, iv2, iv3, tvName, tvSource);
    }
    // Converts the saved id to its package:type/entry name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
