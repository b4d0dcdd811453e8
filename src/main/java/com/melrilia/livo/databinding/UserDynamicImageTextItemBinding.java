/*
 * Holds typed references to the views of a LinearLayout-rooted layout. These are a CardView, a
 * DynamicFooterView, a UserDynamicHeaderView, an AppCompatImageView, a RecyclerView, a TextView, a
 * RichTextView and two plain Views. The root itself is exposed twice, once through getRoot and
 * once as the public field container. inflate creates the tree unattached, attaches it only on
 * request and passes it to bind. bind resolves nine ids in declaration order and stops at the
 * first missing one.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.dynamic.view.DynamicFooterView;
import com.melrilia.livo.main.my.dynamic.view.UserDynamicHeaderView;
import com.shuyu.textutillib.RichTextView;

public final class UserDynamicImageTextItemBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardContent;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot() always refer
   * to the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DynamicFooterView dynamicFooter;

  @NonNull
  public final UserDynamicHeaderView dynamicHeader;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final RecyclerView rvDynamicImages;

  @NonNull
  public final TextView tvContentCollapse;

  @NonNull
  public final RichTextView tvDynamicContent;

  @NonNull
  public final View vTopBg;

  @NonNull
  public final View viewSpace;

  private UserDynamicImageTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardContent, @NonNull LinearLayout container,
      @NonNull DynamicFooterView dynamicFooter, @NonNull UserDynamicHeaderView dynamicHeader,
      @NonNull AppCompatImageView ivTop, @NonNull RecyclerView rvDynamicImages,
      @NonNull TextView tvContentCollapse, @NonNull RichTextView tvDynamicContent,
      @NonNull View vTopBg, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.container = container;
    this.dynamicFooter = dynamicFooter;
    this.dynamicHeader = dynamicHeader;
    this.ivTop = ivTop;
    this.rvDynamicImages = rvDynamicImages;
    this.tvContentCollapse = tvContentCollapse;
    this.tvDynamicContent = tvDynamicContent;
    this.vTopBg = vTopBg;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDynamicImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDynamicImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDynamicImageTextItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.x5;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found that way; it
      // is cast directly. A root of another type throws ClassCastException here, after the card
      // lookup has already succeeded.
      LinearLayout container = (LinearLayout) rootView;

      // The first null ends the block, so when several views are absent only the earliest is
      // reported; for example, if both the footer and vTopBg are missing, the message names the
      // footer's id.
      id = R.id.lc;
      DynamicFooterView dynamicFooter = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFooter == null) {
        break missingId;
      }

      id = R.id.mc;
      UserDynamicHeaderView dynamicHeader = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeader == null) {
        break missingId;
      }

      id = R.id.vv;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.KG;
      RecyclerView rvDynamicImages = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicImages == null) {
        break missingId;
      }

      id = R.id.SR;
      TextView tvContentCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCollapse == null) {
        break missingId;
      }

      id = R.id.mS;
      // Declared as RichTextView, so whatever view the layout holds under this id must be that
      // type.
      RichTextView tvDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicContent == null) {
        break missingId;
      }

      id = R.id.E30;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.u40;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Past all nine checks, every field the constructor receives is non-null.
      return new UserDynamicImageTextItemBinding((LinearLayout) rootView, cardContent, container,
          dynamicFooter, dynamicHeader, ivTop, rvDynamicImages, tvContentCollapse,
          tvDynamicContent, vTopBg, viewSpace);
    }
    // id holds the failed lookup; getResourceName converts it to a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
