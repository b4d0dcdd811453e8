/*
 * Binds a screen built around a WebView to typed fields, along with a background image and an
 * inner ConstraintLayout. inflate inflates the layout and passes its root to bind. bind looks up
 * the children in a fixed order and creates the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ActivityH5GameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Private, so a binding exists only after bind has confirmed every view.
   */
  private ActivityH5GameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIV,
      @NonNull ConstraintLayout container, @NonNull WebView mWebView,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.container = container;
    this.mWebView = mWebView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5GameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5GameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view; when attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5GameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root is cast, so a missing bgIV is reported even when the root
      // is not a ConstraintLayout.
      id = R.id.i3;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      // The root itself becomes container, because findChildViewById does not return the root; a
      // root of another type throws ClassCastException at this step.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ly;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      // A descendant found by id, distinct from container, which is the root.
      id = R.id.py;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      return new ActivityH5GameBinding((ConstraintLayout) rootView, bgIV, container, mWebView,
          mainContainer);
    }
    // id still holds the value from the failed lookup, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
