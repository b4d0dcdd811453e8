/*
 * Binds layout R.layout.N for a balance display: an inner container, an arrow image, a balance
 * text and a dot image. inflate builds the tree and passes the root to bind. bind finds the four
 * children in a fixed order and stores them through the private constructor. If any child is
 * missing, an exception stops the binding, so a returned instance has every view.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;

public final class BizGiftBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout giftBalanceContainer;

  @NonNull
  public final ImageView imgBalanceRightArrow;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final ImageView vBalanceDot;

  @NonNull
  public static BizGiftBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets bind work on the layout root; attaching afterwards needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftBalanceBinding bind(@NonNull View rootView) {
    int id;
    // The order is container, arrow, text, dot, and each id is recorded before its lookup. If the
    // first three are found and vBalanceDot is missing, id holds R.id.bh, so the message names it.
    // A missing container stops at R.id.j6 and the later children are never checked.
    missingId: {
      id = R.id.j6;
      ConstraintLayout giftBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftBalanceContainer == null) {
        break missingId;
      }

      id = R.id.T6;
      ImageView imgBalanceRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBalanceRightArrow == null) {
        break missingId;
      }

      id = R.id.Af;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.bh;
      ImageView vBalanceDot = ViewBindings.findChildViewById(rootView, id);
      if (vBalanceDot == null) {
        break missingId;
      }

      // Both the root and giftBalanceContainer are ConstraintLayouts. A root of any other type
      // throws ClassCastException at this cast.
      return new BizGiftBalanceBinding((ConstraintLayout) rootView, giftBalanceContainer,
          imgBalanceRightArrow, tvBalance, vBalanceDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizGiftBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout giftBalanceContainer,
      @NonNull ImageView imgBalanceRightArrow, @NonNull TextView tvBalance,
      @NonNull ImageView vBalanceDot) {
    this.rootView = rootView;
    this.giftBalanceContainer = giftBalanceContainer;
    this.imgBalanceRightArrow = imgBalanceRightArrow;
    this.tvBalance = tvBalance;
    this.vBalanceDot = vBalanceDot;
  }
}
