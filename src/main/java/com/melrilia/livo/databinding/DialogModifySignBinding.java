/*
 * Gives typed, ready-found references to the child views of one dialog layout, so callers read
 * fields instead of searching the view tree each time. The one-argument inflate delegates to the
 * three-argument inflate, which inflates R.layout.c5 and passes the new root to bind. bind looks
 * up every required child and calls the private constructor only when all of them are present. A
 * layout lacking any child fails with a NullPointerException naming the first absent id, and a
 * root that is not a ConstraintLayout fails on the cast in bind.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogModifySignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView editSizeView;

  /**
   * Only the reference is held; the binding sets no text, listeners or input limits on this view.
   */
  @NonNull
  public final EditText editView;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBlank;

  private DialogModifySignBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ConstraintLayout content,
      @NonNull TextView editSizeView, @NonNull EditText editView, @NonNull View topBar,
      @NonNull TextView tvTitle, @NonNull View vBlank) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.editSizeView = editSizeView;
    this.editView = editView;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the layout's own
    // root rather than the parent; a given parent still supplies layout params, and addView
    // attaches afterwards.
    View root = inflater.inflate(R.layout.c5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifySignBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m5;
      // findChildViewById returns null when no view under the root has the id; its generic result
      // is cast to the declared type, so a view of another type under this id throws
      // ClassCastException.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.C9;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.da;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.Zc;
      TextView editSizeView = ViewBindings.findChildViewById(rootView, id);
      if (editSizeView == null) {
        break missingId;
      }

      id = R.id.gd;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.VO;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.rZ;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.u10;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      return new DialogModifySignBinding((ConstraintLayout) rootView, cancel, confirm, content,
          editSizeView, editView, topBar, tvTitle, vBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
