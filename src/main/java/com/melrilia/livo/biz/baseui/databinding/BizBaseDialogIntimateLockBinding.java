/*
 * Inflates or wraps a dialog layout and resolves its eight named child views into final fields, so
 * callers reach each view without findViewById. Creation goes through inflate, which always hands
 * the result to bind. bind checks each required view in a fixed order and fails with the resource
 * name of the first one that is absent, so a built instance never holds a null view.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class BizBaseDialogIntimateLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final ImageView titleIV;

  @NonNull
  public final TextView tvTitle;

  private BizBaseDialogIntimateLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIV, @NonNull TextView confirmTV, @NonNull TextView contentTV,
      @NonNull ConstraintLayout contentView, @NonNull TextView descTV,
      @NonNull LinearLayout rewardLayout, @NonNull ImageView titleIV, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.confirmTV = confirmTV;
    this.contentTV = contentTV;
    this.contentView = contentView;
    this.descTV = descTV;
    this.rewardLayout = rewardLayout;
    this.titleIV = titleIV;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizBaseDialogIntimateLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizBaseDialogIntimateLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without attaching it. It also keeps root as the returned view, so bind gets
    // the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.F, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizBaseDialogIntimateLockBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break out of this block leaves it holding the id that
    // failed. For example, if closeIV and confirmTV exist but contentTV does not, id is R.id.y3
    // when control reaches the throw.
    missingId: {
      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.W3;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.Ya;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.Fd;
      ImageView titleIV = ViewBindings.findChildViewById(rootView, id);
      if (titleIV == null) {
        break missingId;
      }

      id = R.id.Pe;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other view type makes this
      // throw ClassCastException, and only after all eight lookups have succeeded.
      return new BizBaseDialogIntimateLockBinding((ConstraintLayout) rootView, closeIV, confirmTV,
          contentTV, contentView, descTV, rewardLayout, titleIV, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
