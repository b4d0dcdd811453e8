/*
 * Binds a fragment layout that holds a SmartRefreshLayout, a CoordinatorLayout, a RecyclerView, a
 * title row and an image to typed fields. Both inflate methods end in bind, which looks up six
 * children by ID in a fixed order and throws with the resource name of the first absent one.
 * Otherwise every field is filled and the instance is returned. The root itself is exposed twice,
 * through getRoot and through the public root field.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout dynamicPullrefresh;

  @NonNull
  public final CoordinatorLayout dynamicResultContainer;

  @NonNull
  public final ImageView imgPublishDynamic;

  /**
   * Same object as rootView, because bind casts the root rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvDynamics;

  @NonNull
  public final ConstraintLayout titleContainerMain;

  @NonNull
  public final TextView tvTabName;

  private FragmentDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout dynamicPullrefresh,
      @NonNull CoordinatorLayout dynamicResultContainer, @NonNull ImageView imgPublishDynamic,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvDynamics,
      @NonNull ConstraintLayout titleContainerMain, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.dynamicPullrefresh = dynamicPullrefresh;
    this.dynamicResultContainer = dynamicResultContainer;
    this.imgPublishDynamic = imgPublishDynamic;
    this.root = root;
    this.rvDynamics = rvDynamics;
    this.titleContainerMain = titleContainerMain;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built; adding to it happens below, and a
    // null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.a7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks here with id still set to the view just sought, so only the first
    // missing view is reported and later ones are not searched.
    missingId: {
      id = R.id.oc;
      SmartRefreshLayout dynamicPullrefresh = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPullrefresh == null) {
        break missingId;
      }

      id = R.id.pc;
      CoordinatorLayout dynamicResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicResultContainer == null) {
        break missingId;
      }

      id = R.id.ml;
      ImageView imgPublishDynamic = ViewBindings.findChildViewById(rootView, id);
      if (imgPublishDynamic == null) {
        break missingId;
      }

      // This cast runs only after the first three lookups succeed. A root that is not a
      // ConstraintLayout then fails with a ClassCastException, unless one of those lookups has
      // already failed, in which case the missing-view error is thrown instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.MG;
      RecyclerView rvDynamics = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamics == null) {
        break missingId;
      }

      id = R.id.CO;
      ConstraintLayout titleContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (titleContainerMain == null) {
        break missingId;
      }

      id = R.id.ZY;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      return new FragmentDynamicBinding((ConstraintLayout) rootView, dynamicPullrefresh,
          dynamicResultContainer, imgPublishDynamic, root, rvDynamics, titleContainerMain, tvTabName);
    }
    // Resolves the numeric ID to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
