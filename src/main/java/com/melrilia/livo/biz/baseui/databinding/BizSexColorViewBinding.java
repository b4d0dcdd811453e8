/*
 * Binds layout L, whose four required children are an AppCompatImageView, a Space, an
 * AppCompatTextView and a plain View. bind checks them in the order X6, ec, be, qf and stops at
 * the first one missing. inflate only builds the tree and optionally attaches it before calling
 * bind. BizSexViewBinding looks up the same four ids with the same types, so either bind accepts
 * any ConstraintLayout root holding those ids, whichever layout it came from.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class BizSexColorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSex;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final View vSex;

  private BizSexColorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSex, @NonNull Space space, @NonNull AppCompatTextView tvAge,
      @NonNull View vSex) {
    this.rootView = rootView;
    this.ivSex = ivSex;
    this.space = space;
    this.tvAge = tvAge;
    this.vSex = vSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizSexColorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizSexColorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; when attachToParent is true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizSexColorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.X6;
      AppCompatImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ec;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.be;
      AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.qf;
      // vSex is typed as View, so this check accepts any view class carrying the qf id.
      View vSex = ViewBindings.findChildViewById(rootView, id);
      if (vSex == null) {
        break missingId;
      }

      return new BizSexColorViewBinding((ConstraintLayout) rootView, ivSex, space, tvAge, vSex);
    }
    // Only a break gets here; getResourceName turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
