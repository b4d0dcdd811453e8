/*
 * Gives typed, final references to the children of a gift-item layout. That layout holds
 * separately bound pairs such as cardTag and cardTagSelect, giftSelectedContainer and
 * giftUnselectedContainer, and imgGiftIcon and imgGiftIconSelected. inflate inflates the layout
 * resource and passes its root to bind, and bind can also be called directly on a view that
 * already holds that layout. bind resolves twenty-three children by id in a fixed order and uses
 * the root itself as clGiftRoot. It then either builds the binding through the private constructor
 * or throws, naming the first id not found.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.gift.R;

/**
 * Many fields match BizGiftItem1Binding in name and type. This class adds the Select and Selected
 * views, the two containers, the tag cards, space and two plain Views.
 */
public final class BizGiftItemBinding implements ViewBinding {
  /**
   * Same object as clGiftRoot; private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTag;

  @NonNull
  public final CardView cardTagSelect;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout clGiftRoot;

  @NonNull
  public final ConstraintLayout giftSelectedContainer;

  @NonNull
  public final ConstraintLayout giftUnselectedContainer;

  @NonNull
  public final RoundRectImageView imgGiftIcon;

  @NonNull
  public final RoundRectImageView imgGiftIconSelected;

  @NonNull
  public final AppCompatImageView ivBlueDiamond;

  @NonNull
  public final AppCompatImageView ivBlueDiamondSelect;

  @NonNull
  public final AppCompatImageView ivGiftLove;

  @NonNull
  public final AppCompatImageView ivGiftLoveLock;

  @NonNull
  public final AppCompatTextView ivTagName;

  @NonNull
  public final AppCompatTextView ivTagNameSelect;

  @NonNull
  public final AppCompatImageView ivTimeIcon;

  @NonNull
  public final Space space;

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
  public final TextView tvGiftStarSelected;

  @NonNull
  public final TextView tvTimeStar;

  /**
   * vBlueDiamondPlaceholder and vGiftBg are typed only as View, so callers need a cast for any
   * subclass API.
   */
  @NonNull
  public final View vBlueDiamondPlaceholder;

  @NonNull
  public final View vGiftBg;

  /**
   * Private, so instances come only from bind after every lookup succeeds. Its twenty-five
   * parameters are positional and many share a type (five TextViews and five AppCompatImageViews),
   * so the argument order in bind must match this list exactly; a swap between same-typed views
   * compiles but wires the wrong child.
   */
  private BizGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardTag,
      @NonNull CardView cardTagSelect, @NonNull ConstraintLayout clGiftRoot,
      @NonNull ConstraintLayout giftSelectedContainer,
      @NonNull ConstraintLayout giftUnselectedContainer, @NonNull RoundRectImageView imgGiftIcon,
      @NonNull RoundRectImageView imgGiftIconSelected, @NonNull AppCompatImageView ivBlueDiamond,
      @NonNull AppCompatImageView ivBlueDiamondSelect, @NonNull AppCompatImageView ivGiftLove,
      @NonNull AppCompatImageView ivGiftLoveLock, @NonNull AppCompatTextView ivTagName,
      @NonNull AppCompatTextView ivTagNameSelect, @NonNull AppCompatImageView ivTimeIcon,
      @NonNull Space space, @NonNull AppCompatTextView tvGiftCount,
      @NonNull AppCompatTextView tvGiftLoveCount, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftSend, @NonNull TextView tvGiftStar,
      @NonNull TextView tvGiftStarSelected, @NonNull TextView tvTimeStar,
      @NonNull View vBlueDiamondPlaceholder, @NonNull View vGiftBg) {
    this.rootView = rootView;
    this.cardTag = cardTag;
    this.cardTagSelect = cardTagSelect;
    this.clGiftRoot = clGiftRoot;
    this.giftSelectedContainer = giftSelectedContainer;
    this.giftUnselectedContainer = giftUnselectedContainer;
    this.imgGiftIcon = imgGiftIcon;
    this.imgGiftIconSelected = imgGiftIconSelected;
    this.ivBlueDiamond = ivBlueDiamond;
    this.ivBlueDiamondSelect = ivBlueDiamondSelect;
    this.ivGiftLove = ivGiftLove;
    this.ivGiftLoveLock = ivGiftLoveLock;
    this.ivTagName = ivTagName;
    this.ivTagNameSelect = ivTagNameSelect;
    this.ivTimeIcon = ivTimeIcon;
    this.space = space;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftLoveCount = tvGiftLoveCount;
    this.tvGiftName = tvGiftName;
    this.tvGiftSend = tvGiftSend;
    this.tvGiftStar = tvGiftStar;
    this.tvGiftStarSelected = tvGiftStarSelected;
    this.tvTimeStar = tvTimeStar;
    this.vBlueDiamondPlaceholder = vBlueDiamondPlaceholder;
    this.vGiftBg = vGiftBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent there is no container to derive the root's layout params from, and the root
   * stays unattached for the caller to add.
   */
  @NonNull
  public static BizGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach set to false gets layout params built for that
    // parent, while the flag below alone decides attachment; parent may be null.
    View root = inflater.inflate(R.layout.S, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; otherwise the cast that fills clGiftRoot throws
   * ClassCastException, once cardTag and cardTagSelect have been found.
   */
  @NonNull
  public static BizGiftItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the failing id. Example:
    // with C2 and D2 present but n6 absent, the block exits with id equal to R.id.n6, and none of
    // the twenty later lookups runs.
    missingId: {
      id = R.id.C2;
      // findChildViewById returns null when no descendant has the id; a descendant with the id but
      // of a different class throws ClassCastException at this typed assignment instead of
      // reaching the break.
      CardView cardTag = ViewBindings.findChildViewById(rootView, id);
      if (cardTag == null) {
        break missingId;
      }

      id = R.id.D2;
      CardView cardTagSelect = ViewBindings.findChildViewById(rootView, id);
      if (cardTagSelect == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the descendant search never matches
      // rootView itself.
      ConstraintLayout clGiftRoot = (ConstraintLayout) rootView;

      id = R.id.n6;
      ConstraintLayout giftSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftSelectedContainer == null) {
        break missingId;
      }

      id = R.id.o6;
      ConstraintLayout giftUnselectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftUnselectedContainer == null) {
        break missingId;
      }

      // V6 and the later ids shared with BizGiftItem1Binding map to fields of the same name and
      // type there. The others from here on (W6, z7, i8, xd, Zf, fh, nh) appear only in this
      // binding.
      id = R.id.V6;
      RoundRectImageView imgGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftIcon == null) {
        break missingId;
      }

      id = R.id.W6;
      RoundRectImageView imgGiftIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftIconSelected == null) {
        break missingId;
      }

      id = R.id.y7;
      AppCompatImageView ivBlueDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueDiamond == null) {
        break missingId;
      }

      id = R.id.z7;
      AppCompatImageView ivBlueDiamondSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueDiamondSelect == null) {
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

      id = R.id.i8;
      AppCompatTextView ivTagNameSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivTagNameSelect == null) {
        break missingId;
      }

      id = R.id.j8;
      AppCompatImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.xd;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      id = R.id.Zf;
      TextView tvGiftStarSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftStarSelected == null) {
        break missingId;
      }

      id = R.id.Dg;
      TextView tvTimeStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStar == null) {
        break missingId;
      }

      id = R.id.fh;
      View vBlueDiamondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vBlueDiamondPlaceholder == null) {
        break missingId;
      }

      id = R.id.nh;
      View vGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (vGiftBg == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null, which backs the @NonNull on
      // every field.
      return new BizGiftItemBinding((ConstraintLayout) rootView, cardTag, cardTagSelect,
          clGiftRoot, giftSelectedContainer, giftUnselectedContainer, imgGiftIcon,
          imgGiftIconSelected, ivBlueDiamond, ivBlueDiamondSelect, ivGiftLove, ivGiftLoveLock,
          ivTagName, ivTagNameSelect, ivTimeIcon, space, tvGiftCount, tvGiftLoveCount, tvGiftName,
          tvGiftSend, tvGiftStar, tvGiftStarSelected, tvTimeStar, vBlueDiamondPlaceholder, vGiftBg);
    }
    // Runs only after a break; getResourceName turns the failed numeric id into its
    // package:type/entry name for the message, so a layout missing a child fails here rather than
    // when a field is later used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
