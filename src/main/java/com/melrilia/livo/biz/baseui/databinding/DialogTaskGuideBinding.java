/*
 * Binds one layout into typed fields for a root RelativeLayout, an ImageView, two FrameLayouts and
 * a TextView. inflate builds the tree from R.layout.I1 and passes its root to bind, which finds
 * the four children by id and builds the object only when all of them exist.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogTaskGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final FrameLayout contentFL;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final FrameLayout goIV;

  /**
   * Private, and bind is the only caller, so all five references are non-null.
   */
  private DialogTaskGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIV,
      @NonNull FrameLayout contentFL, @NonNull TextView contentTV, @NonNull FrameLayout goIV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.contentFL = contentFL;
    this.contentTV = contentTV;
    this.goIV = goIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that root stays the inflated layout. A non-null parent here only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.I1, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskGuideBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.u3;
      FrameLayout contentFL = ViewBindings.findChildViewById(rootView, id);
      if (contentFL == null) {
        break missingId;
      }

      id = R.id.y3;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.D5;
      FrameLayout goIV = ViewBindings.findChildViewById(rootView, id);
      if (goIV == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout and runs only once all four children are found.
      return new DialogTaskGuideBinding((RelativeLayout) rootView, closeIV, contentFL, contentTV,
          goIV);
    }
    // id is the constant of the first missing child; for example, with only goIV absent it is
    // R.id.D5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
