/*
 * Holds typed references to the views of one layout whose root is a LinearLayout. inflate()
 * creates the view tree and hands it to bind(), which looks up each required child by id and
 * builds the holder. bind() stops at the first child it cannot find and throws, so a holder exists
 * only when all four children were found.
 */
package com.galbedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbedex.R;
import com.galbedex.widget.BackView;
import com.galbedex.widget.crop.UCropView;

public final class ActivityGalleryCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackView backView;

  @NonNull
  public final UCropView cv;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvConfirm;

  private ActivityGalleryCropBinding(@NonNull LinearLayout rootView, @NonNull BackView backView,
      @NonNull UCropView cv, @NonNull FrameLayout toolbar, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.backView = backView;
    this.cv = cv;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the view is added afterwards only if asked.
    // With attachToParent true the parent must be non-null, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryCropBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed. The
    // code below turns that id into a resource name for the error message.
    missingId: {
      id = R.id.w0;
      BackView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.k1;
      UCropView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.H6;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.V6;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityGalleryCropBinding((LinearLayout) rootView, backView, cv, toolbar,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
