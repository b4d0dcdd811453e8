/*
 * Binds R.layout.i1, whose ConstraintLayout root holds a FrameLayout found by ID. Both inflate
 * overloads end in bind, which is the only caller of the private constructor.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogDecoEntryEffectPreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public static DialogDecoEntryEffectPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecoEntryEffectPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; inflating with attach false keeps the returned
    // view the layout root.
    View root = inflater.inflate(R.layout.i1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogDecoEntryEffectPreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.container = container;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static DialogDecoEntryEffectPreBinding bind(@NonNull View rootView) {
    // container is rootView itself, cast first, so a root that is not a ConstraintLayout throws
    // ClassCastException before the child lookup runs; container and getRoot return the same
    // object.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id = R.id.f8;
    FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
    // There is only one lookup, so a null result throws at once with the resource name of R.id.f8
    // in the message.
    if (mainLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogDecoEntryEffectPreBinding((ConstraintLayout) rootView, container, mainLayout);
  }
}
