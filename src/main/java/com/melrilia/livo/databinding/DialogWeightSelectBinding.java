/*
 * Binds a picker dialog's ConstraintLayout root and six required children to public final fields.
 * Both inflate overloads funnel into bind, which looks up the children in a fixed order and throws
 * on the first one missing, naming its resource.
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

public final class DialogWeightSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * Found by id beneath the root, so this is a separate inner ConstraintLayout, not the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Typed as the NumberPicker imported from com.loper7.date_time_picker rather than
   * android.widget.NumberPicker; a view of another class under this id fails the cast in bind.
   */
  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final View topBar;

  @NonNull
  public final View vBlank;

  private DialogWeightSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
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
  public static DialogWeightSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a null parent
    // is allowed only when it is false.
    View root = inflater.inflate(R.layout.q6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return with id set to the failing id; all six lookups must
    // succeed to construct the binding.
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

      // The root is cast here, after all lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new DialogWeightSelectBinding((ConstraintLayout) rootView, cancel, confirm, content,
          picker, topBar, vBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
