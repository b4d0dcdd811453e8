/*
 * Binds one layout's ConstraintLayout root and four children, a Barrier and three
 * AppCompatTextViews, to final typed fields. Both inflate overloads route through bind, which
 * checks the four ids in field order and throws on the first one absent. A returned binding
 * therefore never holds a null view.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class LayoutCertificationCenterContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier sits at the outermost edge of the views it references, so views
   * constrained to it move as those views change size.
   */
  @NonNull
  public final Barrier barrierBottomBt;

  @NonNull
  public final AppCompatTextView tvBt;

  @NonNull
  public final AppCompatTextView tvFailMsg;

  @NonNull
  public final AppCompatTextView tvSuccessMsg;

  @NonNull
  public static LayoutCertificationCenterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCertificationCenterContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without attaching. The attaching is done below, so bind gets the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.I9, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutCertificationCenterContentBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull Barrier barrierBottomBt,
                                                  @NonNull AppCompatTextView tvBt,
                                                  @NonNull AppCompatTextView tvFailMsg,
                                                  @NonNull AppCompatTextView tvSuccessMsg) {
    this.rootView = rootView;
    this.barrierBottomBt = barrierBottomBt;
    this.tvBt = tvBt;
    this.tvFailMsg = tvFailMsg;
    this.tvSuccessMsg = tvSuccessMsg;
  }

  @NonNull
  public static LayoutCertificationCenterContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.L2;
      Barrier barrierBottomBt = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomBt == null) {
        break missingId;
      }

      id = R.id.OQ;
      AppCompatTextView tvBt = ViewBindings.findChildViewById(rootView, id);
      if (tvBt == null) {
        break missingId;
      }

      // LayoutCommentPhrasesFailBinding looks up the same R.id.ES for its own tvFailMsg, so both
      // layouts declare a view under that id.
      id = R.id.ES;
      AppCompatTextView tvFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFailMsg == null) {
        break missingId;
      }

      id = R.id.CY;
      AppCompatTextView tvSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMsg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups have succeeded.
      return new LayoutCertificationCenterContentBinding((ConstraintLayout) rootView,
          barrierBottomBt, tvBt, tvFailMsg, tvSuccessMsg);
    }
    // For example, if the Barrier is found but R.id.OQ is not, id still equals R.id.OQ here and
    // the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
