/*
 * Holds typed references to the views of layout R.layout.q4: a ConstraintLayout root, two
 * TextViews, an inner ConstraintLayout, a DateTimePicker and two plain views. Both inflate
 * overloads end in bind, and callers may also pass an already inflated view straight to bind. bind
 * looks up the six children in a fixed order. It builds an instance only when every child is
 * present, and otherwise throws with the resource name of the first one missing.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.loper7.date_time_picker.DateTimePicker;
import com.melrilia.livo.R;

/**
 * The constructor is private, so instances come only from bind. Every field of an instance is
 * therefore a non-null view from one inflated tree.
 */
@SuppressWarnings("ALL")
public final class DialogDateSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final DateTimePicker datePicker;

  @NonNull
  public final View topBar;

  @NonNull
  public final View vBlank;

  private DialogDateSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ConstraintLayout content,
      @NonNull DateTimePicker datePicker, @NonNull View topBar, @NonNull View vBlank) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.datePicker = datePicker;
    this.topBar = topBar;
    this.vBlank = vBlank;
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With attach
    // false, the call returns the layout's own root rather than the parent. Attaching is then done
    // by hand, and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.q4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break, id still names the view that
    // was not found. For example, with cancel present but confirm absent, the message gives the
    // resource name of R.id.C9.
    missingId: {
      id = R.id.m5;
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

      id = R.id.cb;
      DateTimePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.VO;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.u10;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // any ClassCastException from a root of another type.
      return new DialogDateSelectBinding((ConstraintLayout) rootView, cancel, confirm, content,
          datePicker, topBar, vBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
