/*
 * Binds one layout's ConstraintLayout root and four children, a Space, two AppCompatTextViews and
 * a plain View. Construction always goes inflate, then bind, then the private constructor. bind
 * checks the children in field order and throws NullPointerException naming the first missing id,
 * so a finished binding holds no nulls.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class LayoutCommentPhrasesFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An android Space draws nothing and only occupies room, but bind still requires it to be
   * present.
   */
  @NonNull
  public final Space spaceBottom8;

  @NonNull
  public final AppCompatTextView tvFailMsg;

  @NonNull
  public final AppCompatTextView tvFailTip;

  @NonNull
  public final View vFail;

  @NonNull
  public static LayoutCommentPhrasesFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentPhrasesFailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
    // The parent, if any, only provides layout params here; attachment happens in the next step,
    // so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.J9, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutCommentPhrasesFailBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull Space spaceBottom8,
                                          @NonNull AppCompatTextView tvFailMsg,
                                          @NonNull AppCompatTextView tvFailTip, @NonNull View vFail) {
    this.rootView = rootView;
    this.spaceBottom8 = spaceBottom8;
    this.tvFailMsg = tvFailMsg;
    this.tvFailTip = tvFailTip;
    this.vFail = vFail;
  }

  /**
   * bind can be called on any already-inflated tree whose root is a ConstraintLayout and contains
   * all four ids, not only one made by inflate.
   */
  @NonNull
  public static LayoutCommentPhrasesFailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.lK;
      Space spaceBottom8 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom8 == null) {
        break missingId;
      }

      // The same R.id.ES is bound as tvFailMsg in LayoutCertificationCenterContentBinding.
      id = R.id.ES;
      AppCompatTextView tvFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFailMsg == null) {
        break missingId;
      }

      id = R.id.FS;
      AppCompatTextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      id = R.id.W10;
      View vFail = ViewBindings.findChildViewById(rootView, id);
      if (vFail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException once
      // every lookup has passed.
      return new LayoutCommentPhrasesFailBinding((ConstraintLayout) rootView, spaceBottom8,
          tvFailMsg, tvFailTip, vFail);
    }
    // For example, if the Space and both text views are found but R.id.W10 is absent, id still
    // holds R.id.W10 and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
