/*
 * Gives typed access to six views of the layout R.layout.O4, including a NumberPicker, a confirm
 * and a cancel text view, and two plain View fields. inflate builds the tree and passes its root
 * to bind. bind finds each view by id in a fixed order and builds the immutable binding, or throws
 * naming the first id it could not find. The constructor is private, so bind is the only path that
 * creates an instance.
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

import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.melrilia.livo.R;

public final class DialogHeightSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final NumberPicker picker;

  /**
   * topBar and vBlank are typed only as View, so any view class at those ids satisfies the lookup.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final View vBlank;

  private DialogHeightSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ConstraintLayout content, @NonNull NumberPicker picker,
      @NonNull View topBar, @NonNull View vBlank) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.picker = picker;
    this.topBar = topBar;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeightSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeightSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is not attached yet, so the returned view is
    // the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.O4, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeightSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in the order below, and the first null one ends the block, so when several views
    // are absent only the earliest id in this order is reported.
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

      id = R.id.XC;
      // The assignment casts the found view to NumberPicker; a view of another class at this id
      // throws ClassCastException, not the missing-view exception.
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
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

      // Reached only when all six lookups succeeded; the root cast fails if the layout root is not
      // a ConstraintLayout.
      return new DialogHeightSelectBinding((ConstraintLayout) rootView, cancel, confirm, content,
          picker, topBar, vBlank);
    }
    // Builds the message from the resource name of the id that failed, for example R.id.VO if only
    // topBar was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
