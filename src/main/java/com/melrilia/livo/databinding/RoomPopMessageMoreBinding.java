/*
 * Binds a LinearLayout-rooted layout to typed fields: an arrow image, two text views and an inner
 * LinearLayout, so callers can reach them without their own lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves every required child in a fixed order and
 * creates the holder only once all of them are found. getRoot then returns the top view that bind
 * received.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomPopMessageMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final TextView atTV;

  @NonNull
  public final TextView copyTV;

  @NonNull
  public final LinearLayout topView;

  /**
   * Private, so bind is the only way to create an instance, and every field is set to a view that
   * has already been found.
   */
  private RoomPopMessageMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIV,
      @NonNull TextView atTV, @NonNull TextView copyTV, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.atTV = atTV;
    this.copyTV = copyTV;
    this.topView = topView;
  }

  @NonNull
  public static RoomPopMessageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the inflated root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPopMessageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attach is always false here and is done
    // just below instead. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPopMessageMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first child that could not
    // be found.
    missingId: {
      id = R.id.g2;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, R.id.g2);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.l2;
      TextView atTV = ViewBindings.findChildViewById(rootView, R.id.l2);
      if (atTV == null) {
        break missingId;
      }

      id = R.id.Aa;
      TextView copyTV = ViewBindings.findChildViewById(rootView, R.id.Aa);
      if (copyTV == null) {
        break missingId;
      }

      id = R.id.UO;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, R.id.UO);
      if (topView == null) {
        break missingId;
      }

      // The cast happens only after all four children are found, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new RoomPopMessageMoreBinding((LinearLayout) rootView, arrowIV, atTV, copyTV, topView);
    }
    // Turns the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
