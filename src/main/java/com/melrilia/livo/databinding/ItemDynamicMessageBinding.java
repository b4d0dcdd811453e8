/*
 * Binds the views of the layout R.layout.B8 into one object of typed, final references. Callers
 * either inflate, which builds the view tree and then hands it to bind, or call bind on a tree
 * they already have. bind looks up ten children by id in a fixed order and stops at the first one
 * that is missing. The root itself must be a ConstraintLayout, since bind casts it before building
 * the object.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

/**
 * Each field is set once, in the private constructor, so a binding always points at the same
 * views; a freshly inflated tree needs a new bind call.
 */
public final class ItemDynamicMessageBinding implements ViewBinding {
  /**
   * The tree's top view, kept private and exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardRightContent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvDynamicContent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View vTextBg;

  private ItemDynamicMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardRightContent, @NonNull ConstraintLayout clRoot,
      @NonNull RoundRectImageView ivAvatar, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivVideoPlay, @NonNull AppCompatTextView tvAction,
      @NonNull AppCompatTextView tvDynamicContent, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull View vTextBg) {
    this.rootView = rootView;
    this.cardRightContent = cardRightContent;
    this.clRoot = clRoot;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivVideoPlay = ivVideoPlay;
    this.tvAction = tvAction;
    this.tvDynamicContent = tvDynamicContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vTextBg = vTextBg;
  }

  /**
   * Returns the same root instance on every call, the one bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Passing parent still lets the
    // inflater build layout params for it, and the addView below then attaches the root. This way
    // inflate returns the item's own root rather than the parent, which is the tree bind needs.
    View root = inflater.inflate(R.layout.B8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // findChildViewById searches only below rootView, never rootView itself, which is why clRoot
    // must be a child with its own id. Example: if the ivAvatar lookup returns null, id still
    // holds R.id.wo when the break lands after the block, and the exception names that resource.
    missingId: {
      id = R.id.L5;
      CardView cardRightContent = ViewBindings.findChildViewById(rootView, id);
      if (cardRightContent == null) {
        break missingId;
      }

      id = R.id.e8;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.wo;
      RoundRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.pr;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.Kv;
      AppCompatImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.DP;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.mS;
      AppCompatTextView tvDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicContent == null) {
        break missingId;
      }

      id = R.id.wV;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.lZ;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.z30;
      View vTextBg = ViewBindings.findChildViewById(rootView, id);
      if (vTextBg == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ItemDynamicMessageBinding((ConstraintLayout) rootView, cardRightContent, clRoot,
          ivAvatar, ivImage, ivVideoPlay, tvAction, tvDynamicContent, tvName, tvTime, vTextBg);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
