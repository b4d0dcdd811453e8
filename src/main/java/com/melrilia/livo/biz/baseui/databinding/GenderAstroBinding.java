/*
 * Keeps the ConstraintLayout root of a small layout with its two bound children, an ImageView and
 * a TextView, found once by id. inflate builds the tree from the layout resource and passes the
 * root to bind, which can also wrap an existing tree. bind returns a binding only when both
 * children exist, otherwise it throws naming the first missing id.
 */
package com.melrilia.livo.biz.baseui.databinding;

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

import com.melrilia.livo.biz.baseui.R;

public final class GenderAstroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPublisherGender;

  @NonNull
  public final TextView tvPublisherAstro;

  @NonNull
  public static GenderAstroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false so the inflater returns the inflated root for bind. Attaching happens
   * through addView only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static GenderAstroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.W1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private GenderAstroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPublisherGender, @NonNull TextView tvPublisherAstro) {
    this.rootView = rootView;
    this.imgPublisherGender = imgPublisherGender;
    this.tvPublisherAstro = tvPublisherAstro;
  }

  /**
   * R.id.j6 is checked before R.id.He. When both are missing, only R.id.j6 appears in the
   * exception message.
   */
  @NonNull
  public static GenderAstroBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.j6;
      ImageView imgPublisherGender = ViewBindings.findChildViewById(rootView, id);
      if (imgPublisherGender == null) {
        break missingId;
      }

      id = R.id.He;
      TextView tvPublisherAstro = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisherAstro == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with ClassCastException.
      return new GenderAstroBinding((ConstraintLayout) rootView, imgPublisherGender,
          tvPublisherAstro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
