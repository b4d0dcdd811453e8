/*
 * Gives typed, final references to the children of one gift-item layout, so callers read fields
 * instead of searching the view tree. An instance comes from inflate, which inflates the layout
 * resource and hands its root to bind, or from bind called on a view that already holds that
 * layout. bind resolves nineteen children by id in a fixed order and uses the root itself as
 * clGiftRoot. It then either builds the binding through the private constructor or throws, naming
 * the first id it could not find.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.gift.R;

public final class BizGiftItem1Binding implements ViewBinding {
  /**
   * Same object as clGiftRoot; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bizBarrierGiftIcon;

  @NonNull
  public final Space bizSpaceBigIcon;

  @NonNull
  public final Space bizSpaceContent;

  @NonNull
  public final Space bizSpaceGiftName;

  @NonNull
  public final View bizVGiftBg;

  @NonNull
  public final ConstraintLayout clGiftItem;

  /**
   * Not found by id: bind stores the root view here, so this field and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clGiftRoot;

  @NonNull
  public final RoundRectImageView imgGiftIcon;

  @NonNull
  public final RoundRectImageView imgGiftSelectBigIcon;

  @NonNull
  public final AppCompatImageView ivBlueDiamond;

  @NonNull
  public final AppCompatImageView ivGiftLove;

  @NonNull
  public final AppCompatImageView ivGiftLoveLock;

  @NonNull
  public final AppCompatTextView ivTagName;

  @NonNull
  public final AppCompatImageView ivTimeIcon;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  @NonNull
  public final AppCompatTextView tvGiftLoveCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftSend;

  @NonNull
  public final TextView tvGiftStar;

  @NonNull
  public final TextView tvTimeStar;

  /**
   * Private, so every instance comes from bind after all lookups succeed. Arguments are positional
   * and several share a type, such as the four trailing TextViews, so swapping two of them in the
   * call in bind would still compile but wire the wrong views.
   */
  private BizGiftItem1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bizBarrierGiftIcon, @NonNull Space bizSpaceBigIcon,
      @NonNull Space bizSpaceContent, @NonNull Space bizSpaceGiftName, @NonNull View bizVGiftBg,
      @NonNull ConstraintLayout clGiftItem, @NonNull ConstraintLayout clGiftRoot,
      @NonNull RoundRectImageView imgGiftIcon, @NonNull RoundRectImageView imgGiftSelectBigIcon,
      @NonNull AppCompatImageView ivBlueDiamond, @NonNull AppCompatImageView ivGiftLove,
      @NonNull AppCompatImageView ivGiftLoveLock, @NonNull AppCompatTextView ivTagName,
      @NonNull AppCompatImageView ivTimeIcon, @NonNull AppCompatTextView tvGiftCount,
      @NonNull AppCompatTextView tvGiftLoveCount, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftSend, @NonNull TextView tvGiftStar, @NonNull TextView tvTimeStar) {
    this.rootView = rootView;
    this.bizBarrierGiftIcon = bizBarrierGiftIcon;
    this.bizSpaceBigIcon = bizSpaceBigIcon;
    this.bizSpaceContent = bizSpaceContent;
    this.bizSpaceGiftName = bizSpaceGiftName;
    this.bizVGiftBg = bizVGiftBg;
    this.clGiftItem = clGiftItem;
    this.clGiftRoot = clGiftRoot;
    this.imgGiftIcon = imgGiftIcon;
    this.imgGiftSelectBigIcon = imgGiftSelectBigIcon;
    this.ivBlueDiamond = ivBlueDiamond;
    this.ivGiftLove = ivGiftLove;
    this.ivGiftLoveLock = ivGiftLoveLock;
    this.ivTagName = ivTagName;
    this.ivTimeIcon = ivTimeIcon;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftLoveCount = tvGiftLoveCount;
    this.tvGiftName = tvGiftName;
    this.tvGiftSend = tvGiftSend;
    this.tvGiftStar = tvGiftStar;
    this.tvTimeStar = tvTimeStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to derive the root's layout params from, and the
   * root is left unattached for the caller to add.
   */
  @NonNull
  public static BizGiftItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizGiftItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent, yet leaves attaching to the flag below; parent may be null here.
    View root = inflater.inflate(R.layout.T, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout holding every child looked up below; a root of another
   * type fails on the cast with ClassCastException.
   */
  @NonNull
  public static BizGiftItem1Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. Example:
    // if P1, Y1 and Z1 resolve but a2 does not, the block exits with id equal to R.id.a2 and no
    // later lookup runs.
    missingId: {
      id = R.id.P1;
      // findChildViewById returns null when no descendant carries the id; a descendant with the id
      // but of another class throws ClassCastException at this typed assignment instead of
      // reaching the break.
      Barrier bizBarrierGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (bizBarrierGiftIcon == null) {
        break missingId;
      }

      id = R.id.Y1;
      Space bizSpaceBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (bizSpaceBigIcon == null) {
        break missingId;
      }

      id = R.id.Z1;
      Space bizSpaceContent = ViewBindings.findChildViewById(rootView, id);
      if (bizSpaceContent == null) {
        break missingId;
      }

      id = R.id.a2;
      Space bizSpaceGiftName = ViewBindings.findChildViewById(rootView, id);
      if (bizSpaceGiftName == null) {
        break missingId;
      }

      id = R.id.b2;
      View bizVGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (bizVGiftBg == null) {
        break missingId;
      }

      id = R.id.b3;
      ConstraintLayout clGiftItem = ViewBindings.findChildViewById(rootView, id);
      if (clGiftItem == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because the descendant search never
      // matches rootView itself.
      ConstraintLayout clGiftRoot = (ConstraintLayout) rootView;

      // V6, together with y7, O7, P7, h8, j8, Rf, Tf, Vf, Wf, Yf and Dg below, is also looked up
      // by BizGiftItemBinding with the same field name and view type.
      id = R.id.V6;
      RoundRectImageView imgGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftIcon == null) {
        break missingId;
      }

      id = R.id.X6;
      RoundRectImageView imgGiftSelectBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftSelectBigIcon == null) {
        break missingId;
      }

      id = R.id.y7;
      AppCompatImageView ivBlueDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueDiamond == null) {
        break missingId;
      }

      id = R.id.O7;
      AppCompatImageView ivGiftLove = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftLove == null) {
        break missingId;
      }

      id = R.id.P7;
      AppCompatImageView ivGiftLoveLock = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftLoveLock == null) {
        break missingId;
      }

      id = R.id.h8;
      AppCompatTextView ivTagName = ViewBindings.findChildViewById(rootView, id);
      if (ivTagName == null) {
        break missingId;
      }

      id = R.id.j8;
      AppCompatImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.Rf;
      AppCompatTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.Tf;
      AppCompatTextView tvGiftLoveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftLoveCount == null) {
        break missingId;
      }

      id = R.id.Vf;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.Wf;
      TextView tvGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSend == null) {
        break missingId;
      }

      id = R.id.Yf;
      TextView tvGiftStar = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftStar == null) {
        break missingId;
      }

      id = R.id.Dg;
      TextView tvTimeStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null, which is what backs the @NonNull
      // on every field.
      return new BizGiftItem1Binding((ConstraintLayout) rootView, bizBarrierGiftIcon,
          bizSpaceBigIcon, bizSpaceContent, bizSpaceGiftName, bizVGiftBg, clGiftItem, clGiftRoot,
          imgGiftIcon, imgGiftSelectBigIcon, ivBlueDiamond, ivGiftLove, ivGiftLoveLock, ivTagName,
          ivTimeIcon, tvGiftCount, tvGiftLoveCount, tvGiftName, tvGiftSend, tvGiftStar, tvTimeStar);
    }
    // Runs only after a break; getResourceName turns the failed numeric id into its
    // package:type/entry name for the message, so a layout missing a child fails at bind time
    // rather than when a field is later used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
