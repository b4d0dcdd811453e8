/*
 * Binds a ConstraintLayout-rooted card to typed fields: a nested content layout, three images and
 * four text views, one of them a GradientTextView. Both inflate overloads inflate the layout with
 * attach deferred, add it to the parent only when asked, and then call bind. bind casts the root
 * and looks up eight children one after another, stopping at the first that is missing. clContent
 * and getRoot() both return the same root object.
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
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class RoomRaffleGiftContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: it is the root itself, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRaffleGiftContent;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final AppCompatImageView ivGoldIcon;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvGiftGold;

  @NonNull
  public final GradientTextView tvGoldCount;

  @NonNull
  public final AppCompatTextView tvNickname;

  private RoomRaffleGiftContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRaffleGiftContent,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivGiftIcon,
      @NonNull AppCompatImageView ivGoldIcon, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvGiftGold, @NonNull GradientTextView tvGoldCount,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRaffleGiftContent = clRaffleGiftContent;
    this.ivBg = ivBg;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGoldIcon = ivGoldIcon;
    this.tvContent = tvContent;
    this.tvGiftGold = tvGiftGold;
    this.tvGoldCount = tvGoldCount;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static RoomRaffleGiftContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRaffleGiftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false on purpose, so inflate returns the layout's root and not the parent.
    // When the flag is set, addView does the attaching, and a null parent would throw there.
    View root = inflater.inflate(R.layout.ge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRaffleGiftContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id. If any lookup returns null, control leaves the
    // block, and that id names the failing view in the exception below.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.W7;
      // The lookup searches only the views under rootView, never rootView itself. The generic
      // return type is cast to the declared type on assignment, so a view of a different class
      // throws here.
      ConstraintLayout clRaffleGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (clRaffleGiftContent == null) {
        break missingId;
      }

      id = R.id.Fo;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.Qq;
      AppCompatImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.ar;
      AppCompatImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldIcon == null) {
        break missingId;
      }

      id = R.id.RR;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.lT;
      AppCompatTextView tvGiftGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftGold == null) {
        break missingId;
      }

      id = R.id.AT;
      // Looked up as the app's own GradientTextView, so the matching layout element must be that
      // class or a subclass.
      GradientTextView tvGoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCount == null) {
        break missingId;
      }

      id = R.id.EV;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Receives the same root twice, once as rootView and once as clContent.
      return new RoomRaffleGiftContentBinding((ConstraintLayout) rootView, clContent,
          clRaffleGiftContent, ivBg, ivGiftIcon, ivGoldIcon, tvContent, tvGiftGold, tvGoldCount,
          tvNickname);
    }
    // Reached only through a break, with id holding the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
