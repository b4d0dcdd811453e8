/*
 * Binds one dialog layout, whose root is a ConstraintLayout, to seven typed child views: two text
 * views, two image views, a LinearLayout, a RecyclerView and a checkable text button. The two
 * inflate methods create the view tree and pass it to bind, while bind can also be called directly
 * on a tree that already exists. bind resolves the children in a fixed order and throws on the
 * first one it cannot find, so a caller gets either a fully populated binding or an exception. All
 * references are final and are fixed when the binding is built.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomHomeownerLevelUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLevelOwnerTop;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final AppCompatTextView tvCheck;

  @NonNull
  public static DialogRoomHomeownerLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the view detached; the layout_
    // attributes on the layout's root are then ignored.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomHomeownerLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets bind receive the
    // inflated root itself rather than the parent. Passing a true flag with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.B5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only bind calls this, after checking each argument for null, which is what lets the fields
   * carry their non-null annotations.
   */
  private DialogRoomHomeownerLevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTV, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivLevelOwnerTop, @NonNull LinearLayout llTitleContent,
      @NonNull RecyclerView rvContent, @NonNull TextView titleTV,
      @NonNull AppCompatTextView tvCheck) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.ivClose = ivClose;
    this.ivLevelOwnerTop = ivLevelOwnerTop;
    this.llTitleContent = llTitleContent;
    this.rvContent = rvContent;
    this.titleTV = titleTV;
    this.tvCheck = tvCheck;
  }

  @NonNull
  public static DialogRoomHomeownerLevelUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the earliest in
      // this sequence is reported.
      id = R.id.qa;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.Kp;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Rr;
      AppCompatImageView ivLevelOwnerTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelOwnerTop == null) {
        break missingId;
      }

      id = R.id.kx;
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      // The RecyclerView is only located here; it gets no adapter or layout manager from this
      // class.
      id = R.id.JG;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.BO;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.BR;
      AppCompatTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast throws ClassCastException if the root of the
      // inflated view is not a ConstraintLayout.
      return new DialogRoomHomeownerLevelUpgradeBinding((ConstraintLayout) rootView, contentTV,
          ivClose, ivLevelOwnerTop, llTitleContent, rvContent, titleTV, tvCheck);
    }
    // On failure, id still holds the value set just before the break, and its resource name goes
    // into the exception message; for example, a missing close icon reports the close icon's id
    // even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
