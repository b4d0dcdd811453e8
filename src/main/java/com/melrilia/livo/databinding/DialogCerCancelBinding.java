/*
 * Binds a two-option dialog layout with a LinearLayout root and two TextViews. inflate creates the
 * tree and hands it to bind. bind finds cancelTV and tvCancelCer by id and returns the binding, or
 * throws naming the first id it could not resolve.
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

public final class DialogCerCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView tvCancelCer;

  /**
   * Called only from bind, after both lookups have returned non-null.
   */
  private DialogCerCancelBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTV,
      @NonNull TextView tvCancelCer) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.tvCancelCer = tvCancelCer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCerCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCerCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView does the attaching below, so bind always sees the inflated root and not the parent.
    View root = inflater.inflate(R.layout.c4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCerCancelBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Uses the same R.id constant as cancelTV in DialogCallHistoryBinding, so each layout needs
      // a view with that id somewhere under its root.
      id = R.id.o5;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.fR;
      TextView tvCancelCer = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelCer == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a LinearLayout.
      return new DialogCerCancelBinding((LinearLayout) rootView, cancelTV, tvCancelCer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
