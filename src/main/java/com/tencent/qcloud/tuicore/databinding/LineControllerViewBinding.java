/*
 * Wraps a single settings-row layout, a LinearLayout root with top and bottom divider Views, a
 * name and a content TextView, a RelativeLayout content area, a Switch, a right-arrow ImageView
 * and a disabling mask View. Both inflate methods end in bind, which resolves the eight children
 * one after another. It throws a NullPointerException carrying the resource name of the first
 * absent one. Every public field is therefore non-null on any binding this class hands out.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.R;

public final class LineControllerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type: this field and the other divider and mask fields are bound without a more
   * specific widget class.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout contentText;

  @NonNull
  public final View disableMask;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final View topLine;

  @NonNull
  public static LineControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachment happens below, so attachToParent true
    // with a null parent ends in NullPointerException from addView.
    View root = inflater.inflate(R.layout.line_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LineControllerViewBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull Switch btnSwitch, @NonNull TextView content, @NonNull RelativeLayout contentText,
      @NonNull View disableMask, @NonNull TextView name, @NonNull ImageView rightArrow,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnSwitch = btnSwitch;
    this.content = content;
    this.contentText = contentText;
    this.disableMask = disableMask;
    this.name = name;
    this.rightArrow = rightArrow;
    this.topLine = topLine;
  }

  @NonNull
  public static LineControllerViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups follow the field order, bottom_line first and top_line last. If bottom_line,
    // btnSwitch and content are found but contentText is missing, id equals R.id.contentText at
    // the break and that id is reported.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentText;
      RelativeLayout contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.disable_mask;
      View disableMask = ViewBindings.findChildViewById(rootView, id);
      if (disableMask == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root must be a LinearLayout for this cast to pass.
      return new LineControllerViewBinding((LinearLayout) rootView, bottomLine, btnSwitch, content,
          contentText, disableMask, name, rightArrow, topLine);
    }
    // getResourceName gives the full package:id/entry name, so a missing disable_mask shows up as
    // "Missing required view with ID: package:id/disable_mask".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
