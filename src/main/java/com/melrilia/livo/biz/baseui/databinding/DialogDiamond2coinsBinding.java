/*
 * Gives typed, non-null references to the children of layout R.layout.n1, so callers use fields
 * instead of looking each view up by id. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves the seven required children in a fixed order and only then calls the
 * private constructor. bind can also be called on a tree inflated elsewhere. Every reference is
 * set once, so an instance stays tied to the one tree it was bound to.
 */
package com.melrilia.livo.biz.baseui.databinding;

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

import com.melrilia.livo.biz.baseui.R;

public final class DialogDiamond2coinsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final AppCompatTextView tvFreeChatTip;

  /**
   * Private, so instances come only from bind, after bind has checked every argument for null.
   */
  private DialogDiamond2coinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmTV, @NonNull TextView contentTV,
      @NonNull ConstraintLayout contentView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivTopBg, @NonNull TextView titleTV,
      @NonNull AppCompatTextView tvFreeChatTip) {
    this.rootView = rootView;
    this.confirmTV = confirmTV;
    this.contentTV = contentTV;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.titleTV = titleTV;
    this.tvFreeChatTip = tvFreeChatTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root's layout_ attributes produce no layout params, and
   * the caller must attach the returned root itself.
   */
  @NonNull
  public static DialogDiamond2coinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes LayoutInflater return the layout root rather than the
   * parent, and bind needs that root. The parent still supplies layout params, and addView
   * attaches the root afterwards only when asked.
   */
  @NonNull
  public static DialogDiamond2coinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. For example, if confirmTV is found but
   * contentTV is not, id still holds R.id.y3 at the break, the message names that resource, and
   * the last five ids are never checked. A root that is not a ConstraintLayout fails the final
   * cast with ClassCastException.
   */
  @NonNull
  public static DialogDiamond2coinsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.o3;
      AppCompatTextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.y3;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.z3;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.G6;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.b7;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.Gd;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.ne;
      AppCompatTextView tvFreeChatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChatTip == null) {
        break missingId;
      }

      return new DialogDiamond2coinsBinding((ConstraintLayout) rootView, confirmTV, contentTV,
          contentView, ivClose, ivTopBg, titleTV, tvFreeChatTip);
    }
    // Turns the id into its full package:type/entry name, so the message is readable rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
