/*
 * Binds a two-button dialog layout whose root is a LinearLayout and whose two TextViews are
 * cancelTV and deleteTV. inflate creates the tree and passes it to bind. bind looks up both
 * children by id and returns the binding, or throws with the name of the first missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogCallHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView deleteTV;

  /**
   * Private, so every instance is built by bind after both lookups have succeeded.
   */
  private DialogCallHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTV,
      @NonNull TextView deleteTV) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.deleteTV = deleteTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches afterwards so that bind
    // receives the dialog's own root.
    View root = inflater.inflate(R.layout.b4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallHistoryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // cancelTV is resolved first, so if both views are missing the error names its id.
    missingId: {
      id = R.id.o5;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.mb;
      TextView deleteTV = ViewBindings.findChildViewById(rootView, id);
      if (deleteTV == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this cast requires a LinearLayout root, or it throws
      // ClassCastException.
      return new DialogCallHistoryBinding((LinearLayout) rootView, cancelTV, deleteTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
