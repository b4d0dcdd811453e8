/*
 * Binds layout R.layout.M: a FrameLayout root, an inner FrameLayout container and a shadow view.
 * inflate builds the tree and hands its root to bind, which looks up container and then shadow
 * before the private constructor stores them. If either is missing, bind throws with that view's
 * resource name.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;

public final class BizGiftAnimFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View vShadow;

  @NonNull
  public static BizGiftAnimFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftAnimFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root; it is attached afterwards only when requested, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.M, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftAnimFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a missing shadow after a found container reports R.id.th.
    missingId: {
      id = R.id.S3;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.th;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other type throws ClassCastException.
      return new BizGiftAnimFragmentBinding((FrameLayout) rootView, container, vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizGiftAnimFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull View vShadow) {
    this.rootView = rootView;
    this.container = container;
    this.vShadow = vShadow;
  }
}
