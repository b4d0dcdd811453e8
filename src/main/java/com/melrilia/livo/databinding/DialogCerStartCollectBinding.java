/*
 * Binds the layout R.layout.e4 to typed references: a ConstraintLayout root holding two inner
 * ConstraintLayouts, two AppCompatImageViews, two AppCompatTextViews and one plain TextView. Both
 * inflate overloads finish in bind. bind resolves the seven children in a fixed order and either
 * returns a complete binding or throws, so a caller never gets a partly filled instance.
 */
package com.melrilia.livo.databinding;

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

import com.melrilia.livo.R;

public final class DialogCerStartCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCollect;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivBgStartCollect;

  @NonNull
  public final AppCompatImageView ivCollectClose;

  @NonNull
  public final AppCompatTextView tvStartCollect;

  @NonNull
  public final AppCompatTextView tvStartCollectMsg;

  /**
   * Typed as a plain TextView, unlike the AppCompatTextView labels. bind assigns the lookup result
   * to this type, so the layout must declare a TextView or a subclass at R.id.rZ, or the
   * assignment fails with a ClassCastException.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogCerStartCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCollect, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView ivBgStartCollect, @NonNull AppCompatImageView ivCollectClose,
      @NonNull AppCompatTextView tvStartCollect, @NonNull AppCompatTextView tvStartCollectMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCollect = clCollect;
    this.contentLayout = contentLayout;
    this.ivBgStartCollect = ivBgStartCollect;
    this.ivCollectClose = ivCollectClose;
    this.tvStartCollect = tvStartCollect;
    this.tvStartCollectMsg = tvStartCollectMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCerStartCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCerStartCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCerStartCollectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported after the break.
    int id;
    // The label is only a break target: a null lookup jumps past the return with id naming the
    // view that failed. With clCollect and contentLayout present but R.id.Ko absent, id stays
    // R.id.Ko and no further views are searched.
    missingId: {
      id = R.id.W6;
      ConstraintLayout clCollect = ViewBindings.findChildViewById(rootView, R.id.W6);
      if (clCollect == null) {
        break missingId;
      }

      id = R.id.la;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.la);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Ko;
      AppCompatImageView ivBgStartCollect = ViewBindings.findChildViewById(rootView, R.id.Ko);
      if (ivBgStartCollect == null) {
        break missingId;
      }

      id = R.id.Op;
      AppCompatImageView ivCollectClose = ViewBindings.findChildViewById(rootView, R.id.Op);
      if (ivCollectClose == null) {
        break missingId;
      }

      id = R.id.qY;
      AppCompatTextView tvStartCollect = ViewBindings.findChildViewById(rootView, R.id.qY);
      if (tvStartCollect == null) {
        break missingId;
      }

      id = R.id.rY;
      AppCompatTextView tvStartCollectMsg = ViewBindings.findChildViewById(rootView, R.id.rY);
      if (tvStartCollectMsg == null) {
        break missingId;
      }

      id = R.id.rZ;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.rZ);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCerStartCollectBinding((ConstraintLayout) rootView, clCollect,
          contentLayout, ivBgStartCollect, ivCollectClose, tvStartCollect, tvStartCollectMsg,
          tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so a broken layout
    // reports the first absent view by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
