/*
 * Inflates a layout whose root is a CardView and resolves six descendant views by id, including a
 * RecyclerView, a RichTextView and the DynamicHeaderView and DynamicFooterView widgets, into
 * public final fields. Both inflate overloads end in bind, which is the only caller of the private
 * constructor. Lookups run in a fixed order, and the first missing view ends binding with a
 * NullPointerException naming its resource.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.dynamic.view.DynamicFooterView;
import com.melrilia.livo.dynamic.view.DynamicHeaderView;
import com.shuyu.textutillib.RichTextView;

public final class DynamicImageTextItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View contentMask;

  @NonNull
  public final DynamicFooterView dynamicFooter;

  @NonNull
  public final DynamicHeaderView dynamicHeader;

  @NonNull
  public final RecyclerView rvDynamicImages;

  @NonNull
  public final TextView tvContentCollapse;

  @NonNull
  public final RichTextView tvDynamicContent;

  private DynamicImageTextItemBinding(@NonNull CardView rootView, @NonNull View contentMask,
      @NonNull DynamicFooterView dynamicFooter, @NonNull DynamicHeaderView dynamicHeader,
      @NonNull RecyclerView rvDynamicImages, @NonNull TextView tvContentCollapse,
      @NonNull RichTextView tvDynamicContent) {
    this.rootView = rootView;
    this.contentMask = contentMask;
    this.dynamicFooter = dynamicFooter;
    this.dynamicHeader = dynamicHeader;
    this.rvDynamicImages = rvDynamicImages;
    this.tvContentCollapse = tvContentCollapse;
    this.tvDynamicContent = tvDynamicContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Typed as CardView, unlike the ConstraintLayout roots of the other bindings here.
    return rootView;
  }

  @NonNull
  public static DynamicImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attaching is done by the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.D6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicImageTextItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so after a break it holds the failing one. If R.id.ma is
    // missing, the message names it and none of the five later lookups runs.
    missingId: {
      id = R.id.ma;
      View contentMask = ViewBindings.findChildViewById(rootView, id);
      if (contentMask == null) {
        break missingId;
      }

      id = R.id.lc;
      DynamicFooterView dynamicFooter = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFooter == null) {
        break missingId;
      }

      id = R.id.mc;
      DynamicHeaderView dynamicHeader = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeader == null) {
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
      RichTextView tvDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicContent == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, and a root that is not a CardView
      // throws ClassCastException here.
      return new DynamicImageTextItemBinding((CardView) rootView, contentMask, dynamicFooter,
          dynamicHeader, rvDynamicImages, tvContentCollapse, tvDynamicContent);
    }
    // getResourceName converts the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
