/*
 * Binds one layout resource to typed fields: a ConstraintLayout root, a nested ConstraintLayout,
 * an image, three text views and a plain View. inflate builds the tree and bind resolves the six
 * children by id in a fixed order. The first absent child stops the lookup and is reported by
 * resource name; otherwise the private constructor stores every view. giftContainer and rootView
 * hold the same root object.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImHolderGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by lookup, unlike giftContainer, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clGiftFrom;

  /**
   * Same object as rootView; bind takes it from the cast root because the child search does not
   * match the root.
   */
  @NonNull
  public final ConstraintLayout giftContainer;

  @NonNull
  public final AppCompatImageView giftIconIV;

  @NonNull
  public final TextView giftNameTV;

  @NonNull
  public final TextView giftTitleTV;

  @NonNull
  public final AppCompatTextView tvGiftFromMsg;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View vGiftFromLine;

  @NonNull
  public static BizImHolderGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImHolderGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.x0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImHolderGiftBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This lookup runs before the root is cast, so a missing view with this id is reported even
      // when the root is not a ConstraintLayout.
      id = R.id.b4;
      ConstraintLayout clGiftFrom = ViewBindings.findChildViewById(rootView, id);
      if (clGiftFrom == null) {
        break missingId;
      }

      // The root cast sits after the first lookup; a root of the wrong class passes the b4 check
      // and then fails here with ClassCastException.
      ConstraintLayout giftContainer = (ConstraintLayout) rootView;

      id = R.id.l8;
      AppCompatImageView giftIconIV = ViewBindings.findChildViewById(rootView, id);
      if (giftIconIV == null) {
        break missingId;
      }

      id = R.id.r8;
      TextView giftNameTV = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTV == null) {
        break missingId;
      }

      id = R.id.s8;
      TextView giftTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleTV == null) {
        break missingId;
      }

      // Declared as AppCompatTextView, so a plain TextView under this id fails with
      // ClassCastException rather than the missing-view message.
      id = R.id.in;
      AppCompatTextView tvGiftFromMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftFromMsg == null) {
        break missingId;
      }

      id = R.id.Xo;
      View vGiftFromLine = ViewBindings.findChildViewById(rootView, id);
      if (vGiftFromLine == null) {
        break missingId;
      }

      return new BizImHolderGiftBinding((ConstraintLayout) rootView, clGiftFrom, giftContainer,
          giftIconIV, giftNameTV, giftTitleTV, tvGiftFromMsg, vGiftFromLine);
    }
    // id holds the lookup that failed; for example, with the icon and name present but the title
    // text absent, id is R.id.s8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizImHolderGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiftFrom, @NonNull ConstraintLayout giftContainer,
      @NonNull AppCompatImageView giftIconIV, @NonNull TextView giftNameTV,
      @NonNull TextView giftTitleTV, @NonNull AppCompatTextView tvGiftFromMsg,
      @NonNull View vGiftFromLine) {
    this.rootView = rootView;
    this.clGiftFrom = clGiftFrom;
    this.giftContainer = giftContainer;
    this.giftIconIV = giftIconIV;
    this.giftNameTV = giftNameTV;
    this.giftTitleTV = giftTitleTV;
    this.tvGiftFromMsg = tvGiftFromMsg;
    this.vGiftFromLine = vGiftFromLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
