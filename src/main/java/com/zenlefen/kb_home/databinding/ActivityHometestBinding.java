/*
 * Gives typed access to the activity_hometest layout: the inflate methods create the view tree and
 * pass its root to bind, which finds the TextView by id and throws if it is absent. bind can also
 * be called on its own for a tree that is already inflated.
 */
package com.zenlefen.kb_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlefen.kb_home.R;

/**
 * A view binding class for the layout/activity_hometest.xml layout file.
 */
public final class ActivityHometestBinding implements ViewBinding {
  /**
   * This {@link #rootView} field contains a {@link View} instance corresponding to the top boundary container view of the mapped layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
public static ActivityHometestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityHometestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    boolean attachToParent) {
  // Passing false lets the container supply layout params without attaching the root. Attaching
  // happens in the next step, so attachToParent true needs a non-null container.
  View root = inflater.inflate(R.layout.activity_hometest, container, false);
  if (attachToParent) {
    container.addView(root);
  }
  return bind(root);
}

private ActivityHometestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
  this.rootView = rootView;
  this.textView = textView;
}

@NonNull
public static ActivityHometestBinding bind(@NonNull View rootView) {
  int id;
  // id is set before each lookup, so after a break it still holds the id that was not found.
  missingId: {
    id = R.id.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      break missingId;
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityHometestBinding((ConstraintLayout) rootView, textView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
@Override
public ConstraintLayout getRoot() {
  return rootView;
}
}
