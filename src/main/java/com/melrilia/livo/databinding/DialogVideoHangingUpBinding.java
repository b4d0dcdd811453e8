/*
 * Wraps layout R.layout.m6 and exposes eight fields for its views. Seven of them come from id
 * lookups under the root, and container is the root itself. inflate produces a root and hands it
 * to bind. bind fills the fields in order, stops at the first id with no matching view and throws
 * with that id's resource name. When every lookup succeeds, bind passes the results to the private
 * constructor. Callers get fixed references and a getRoot that returns the same ConstraintLayout
 * as container.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogVideoHangingUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView closeIV;

  /**
   * container is the same object as rootView and getRoot, so it never fails a lookup and is not a
   * separate child view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final AppCompatTextView tvHangUpTitle;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final View vBottomPlaceholder;

  private DialogVideoHangingUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView closeIV,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivTopBg,
      @NonNull RecyclerView rvReason, @NonNull AppCompatTextView tvHangUpTitle,
      @NonNull AppCompatTextView tvSubmit, @NonNull View vBottomPlaceholder) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.closeIV = closeIV;
    this.container = container;
    this.ivTopBg = ivTopBg;
    this.rvReason = rvReason;
    this.tvHangUpTitle = tvHangUpTitle;
    this.tvSubmit = tvSubmit;
    this.vBottomPlaceholder = vBottomPlaceholder;
  }

  @NonNull
  public static DialogVideoHangingUpBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent and stays detached; layout attributes that depend on a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoHangingUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach even when requested, so bind always gets the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.m6, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoHangingUpBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the code after the block name the view whose lookup
    // returned null.
    missingId: {
      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.I8;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      // The container is the root layout itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Because container was cast from the root just above, a root that is not a ConstraintLayout
      // throws ClassCastException there, before this and the later lookups run. R.id.wv is the
      // same id the seven-day sign-in binding uses for its ivTopBg.
      id = R.id.wv;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.eH;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.IT;
      AppCompatTextView tvHangUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHangUpTitle == null) {
        break missingId;
      }

      id = R.id.xY;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.A10;
      View vBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPlaceholder == null) {
        break missingId;
      }

      // This runs only after all seven lookups succeed. rootView and container are passed as two
      // arguments but refer to one object.
      return new DialogVideoHangingUpBinding((ConstraintLayout) rootView, clContent, closeIV,
          container, ivTopBg, rvReason, tvHangUpTitle, tvSubmit, vBottomPlaceholder);
    }
    // For example, if R.id.IT is absent, id is R.id.IT here, and tvSubmit and vBottomPlaceholder
    // are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
