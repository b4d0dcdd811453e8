/*
 * Builds a holder for a layout with a nested ConstraintLayout, an AppCompatEditText and three
 * AppCompatTextViews, all reachable through final fields. Either inflate overload inflates
 * R.layout.X8 and calls bind. bind searches for the five children in a fixed order and returns a
 * holder only if every one is present; otherwise it throws for the first one it could not find.
 * clRoot is looked up by its own ID under the root and is kept apart from rootView.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemReportInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.e8 under the root. getRoot returns rootView, not this field.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatEditText etInputReason;

  @NonNull
  public final AppCompatTextView tvInputCount;

  @NonNull
  public final AppCompatTextView tvOtherReportSymbol;

  @NonNull
  public final AppCompatTextView tvOtherReportTitle;

  @NonNull
  public static ItemReportInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens afterwards, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.X8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemReportInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatEditText etInputReason,
      @NonNull AppCompatTextView tvInputCount, @NonNull AppCompatTextView tvOtherReportSymbol,
      @NonNull AppCompatTextView tvOtherReportTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etInputReason = etInputReason;
    this.tvInputCount = tvInputCount;
    this.tvOtherReportSymbol = tvOtherReportSymbol;
    this.tvOtherReportTitle = tvOtherReportTitle;
  }

  @NonNull
  public static ItemReportInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // Lookups run in the order e8, Md, VT, UV, VV. If Md and UV are both absent, the exception
      // names Md, because the break leaves at the first failure.
      id = R.id.e8;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.Md;
      AppCompatEditText etInputReason = ViewBindings.findChildViewById(rootView, id);
      if (etInputReason == null) {
        break missingId;
      }

      id = R.id.VT;
      AppCompatTextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.UV;
      AppCompatTextView tvOtherReportSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherReportSymbol == null) {
        break missingId;
      }

      id = R.id.VV;
      AppCompatTextView tvOtherReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherReportTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every @NonNull field is set.
      return new ItemReportInputBinding((ConstraintLayout) rootView, clRoot, etInputReason,
          tvInputCount, tvOtherReportSymbol, tvOtherReportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
