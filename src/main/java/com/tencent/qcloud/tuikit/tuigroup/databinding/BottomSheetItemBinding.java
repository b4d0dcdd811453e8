/*
 * Binds a single list row for the bottom sheet: a FrameLayout root wrapping one TextView. inflate
 * creates the row, and bind looks up the text view, throwing a NullPointerException with its
 * resource name when it is absent.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuigroup.R;

public final class BottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sheetItem;

  private BottomSheetItemBinding(@NonNull FrameLayout rootView, @NonNull TextView sheetItem) {
    this.rootView = rootView;
    this.sheetItem = sheetItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is handled by addView, so root stays the row
    // itself.
    View root = inflater.inflate(R.layout.bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemBinding bind(@NonNull View rootView) {
    // With just one view to find, a plain if check stands in for the labelled block that the
    // multi-view bindings use.
    int id = R.id.sheet_item;
    TextView sheetItem = ViewBindings.findChildViewById(rootView, id);
    if (sheetItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout for this cast to succeed.
    return new BottomSheetItemBinding((FrameLayout) rootView, sheetItem);
  }
}
