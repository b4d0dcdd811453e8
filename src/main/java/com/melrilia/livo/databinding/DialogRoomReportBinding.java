/*
 * Binds R.layout.Y5, a ConstraintLayout root holding a FrameLayout and a title text view, to two
 * final fields. bind checks both child ids and throws with the first missing one. If both are
 * found, it casts the root and calls the private constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flReportContent;

  @NonNull
  public final AppCompatTextView tvReportTitle;

  private DialogRoomReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flReportContent, @NonNull AppCompatTextView tvReportTitle) {
    this.rootView = rootView;
    this.flReportContent = flReportContent;
    this.tvReportTitle = tvReportTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.Y5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomReportBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block knows which view was absent.
    int id;
    missingId: {
      id = R.id.Fe;
      FrameLayout flReportContent = ViewBindings.findChildViewById(rootView, id);
      if (flReportContent == null) {
        break missingId;
      }

      id = R.id.ZW;
      AppCompatTextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException at this point and not with the missing-id
      // message.
      return new DialogRoomReportBinding((ConstraintLayout) rootView, flReportContent,
          tvReportTitle);
    }
    // Example: if R.id.Fe resolves and R.id.ZW does not, id still equals R.id.ZW here, so the
    // message shows its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
