/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies, keeping that
 * parent and the GradualRecycleView found inside it. Unlike the other bindings, inflate always
 * attaches, and the binding's root is the parent itself rather than a newly created view.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.gradual.GradualRecycleView;

public final class GradualLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GradualRecycleView gradualList;

  private GradualLayoutBinding(@NonNull View rootView, @NonNull GradualRecycleView gradualList) {
    this.rootView = rootView;
    this.gradualList = gradualList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GradualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite the annotation, so a null parent fails here with a clear message
    // instead of somewhere inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent for
    // the list, and getRoot later returns parent.
    inflater.inflate(R.layout.V7, parent);
    return bind(parent);
  }

  @NonNull
  public static GradualLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.Ng;
      GradualRecycleView gradualList = ViewBindings.findChildViewById(rootView, id);
      if (gradualList == null) {
        break missingId;
      }

      return new GradualLayoutBinding(rootView, gradualList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
