/*
 * Binds the views of one item layout to typed fields. inflate builds the view tree from
 * R.layout.X0 and hands it to bind, which looks up the divider view under R.id.m4 and the text
 * view under R.id.ae and stores them with the ConstraintLayout root. Callers can inflate a new
 * tree or bind one that already exists, and either way a returned binding holds every view,
 * because bind throws if one is missing.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogBottomActionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView tvActionName;

  private DialogBottomActionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull TextView tvActionName) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.tvActionName = tvActionName;
  }

  @NonNull
  public static DialogBottomActionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomActionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the inflater returns the layout's own root, which
    // bind needs; passing true would return the parent instead. The parent still supplies the
    // layout parameters.
    View root = inflater.inflate(R.layout.X0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomActionsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m4;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ae;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      return new DialogBottomActionsItemBinding((ConstraintLayout) rootView, dividerLine,
          tvActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
