/*
 * Binds layout R.layout.D4 to fields for a plain view, a ViewEmpty and a RecyclerView under a
 * ConstraintLayout root. Inflating always goes through bind, which looks up the three children in
 * order. It builds the instance only when all three exist, and otherwise throws with the resource
 * name of the first absent id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.ViewEmpty;

@SuppressWarnings("ALL")
public final class DialogDynamicTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogTopbar;

  @NonNull
  public final ViewEmpty loadingEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogDynamicTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogTopbar, @NonNull ViewEmpty loadingEmpty,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogTopbar = dialogTopbar;
    this.loadingEmpty = loadingEmpty;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogDynamicTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false flag lets the parent supply layout params while the inflater
    // still returns the layout root. With the null parent of the one-argument overload, no params
    // are made.
    View root = inflater.inflate(R.layout.D4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicTopicsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id the error shows. If recyclerView and loadingEmpty are both
    // absent, the message names R.id.vx, because that lookup comes first.
    missingId: {
      id = R.id.Eb;
      View dialogTopbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopbar == null) {
        break missingId;
      }

      id = R.id.vx;
      ViewEmpty loadingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmpty == null) {
        break missingId;
      }

      id = R.id.EE;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all three children are found.
      return new DialogDynamicTopicsBinding((ConstraintLayout) rootView, dialogTopbar, loadingEmpty,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
