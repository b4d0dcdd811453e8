/*
 * Binds the views of one layout resource, a ConstraintLayout root holding a WrapContentTextView
 * and two image icons, to typed fields. It resolves the same ids, r5, ld and pi, as
 * BizImHolderAudioCallBinding, but from its own layout, so the two classes differ in which
 * resource inflate reads. bind throws on the first id absent and otherwise passes the views to the
 * private constructor.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;
import com.melrilia.livo.biz.im.view.WrapContentTextView;

public final class BizImHolderCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind fills it from the cast root because the child lookup
   * never returns the root.
   */
  @NonNull
  public final ConstraintLayout callContainer;

  @NonNull
  public final WrapContentTextView contentTV;

  @NonNull
  public final ImageView leftIconIV;

  @NonNull
  public final ImageView rightIconIV;

  @NonNull
  public static BizImHolderCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImHolderCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens after, and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImHolderCallBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout callContainer = (ConstraintLayout) rootView;

      id = R.id.r5;
      // Lookups run in the order listed, so when several views are absent only the first, here
      // contentTV, is reported.
      WrapContentTextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.ld;
      ImageView leftIconIV = ViewBindings.findChildViewById(rootView, id);
      if (leftIconIV == null) {
        break missingId;
      }

      id = R.id.pi;
      ImageView rightIconIV = ViewBindings.findChildViewById(rootView, id);
      if (rightIconIV == null) {
        break missingId;
      }

      return new BizImHolderCallBinding((ConstraintLayout) rootView, callContainer, contentTV,
          leftIconIV, rightIconIV);
    }
    // id holds whichever lookup failed; getResourceName turns it into the name used in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizImHolderCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callContainer, @NonNull WrapContentTextView contentTV,
      @NonNull ImageView leftIconIV, @NonNull ImageView rightIconIV) {
    this.rootView = rootView;
    this.callContainer = callContainer;
    this.contentTV = contentTV;
    this.leftIconIV = leftIconIV;
    this.rightIconIV = rightIconIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
