/*
 * Gives typed access to the four children of the layout R.layout.f4 under a ConstraintLayout root:
 * two image views, a Space and a GradientTextView from the app's own view package. Inflation and
 * binding share one path, since both inflate overloads hand the new root to bind.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogCerSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSuccessClose;

  @NonNull
  public final AppCompatImageView ivSuccessImage;

  /**
   * A Space draws nothing, yet bind requires it like any other child, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space spaceEnd;

  /**
   * Uses the project's own GradientTextView class. The layout must declare that class or a
   * subclass at R.id.CY, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final GradientTextView tvSuccessMsg;

  private DialogCerSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSuccessClose, @NonNull AppCompatImageView ivSuccessImage,
      @NonNull Space spaceEnd, @NonNull GradientTextView tvSuccessMsg) {
    this.rootView = rootView;
    this.ivSuccessClose = ivSuccessClose;
    this.ivSuccessImage = ivSuccessImage;
    this.spaceEnd = spaceEnd;
    this.tvSuccessMsg = tvSuccessMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCerSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCerSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.f4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCerSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported after the break.
    int id;
    // Checks run in field order. A layout lacking both R.id.Yu and R.id.CK reports only R.id.Yu,
    // the first one reached.
    missingId: {
      id = R.id.Xu;
      AppCompatImageView ivSuccessClose = ViewBindings.findChildViewById(rootView, R.id.Xu);
      if (ivSuccessClose == null) {
        break missingId;
      }

      id = R.id.Yu;
      AppCompatImageView ivSuccessImage = ViewBindings.findChildViewById(rootView, R.id.Yu);
      if (ivSuccessImage == null) {
        break missingId;
      }

      id = R.id.CK;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, R.id.CK);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.CY;
      GradientTextView tvSuccessMsg = ViewBindings.findChildViewById(rootView, R.id.CY);
      if (tvSuccessMsg == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new DialogCerSuccessBinding((ConstraintLayout) rootView, ivSuccessClose, ivSuccessImage,
          spaceEnd, tvSuccessMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
