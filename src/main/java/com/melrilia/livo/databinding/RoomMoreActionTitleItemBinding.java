/*
 * Wraps a layout made of a ConstraintLayout root and one AppCompatTextView child. Both inflate
 * overloads inflate the layout without attaching, optionally add it to the parent, and then
 * resolve the child through bind. bind is also the entry point for views inflated elsewhere.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomMoreActionTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvActionTitle;

  private RoomMoreActionTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvActionTitle) {
    this.rootView = rootView;
    this.tvActionTitle = tvActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMoreActionTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMoreActionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMoreActionTitleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.HP;
      AppCompatTextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      // Reached only when the child lookup succeeded. The root is cast here, so binding a view
      // whose root is any other type throws ClassCastException instead of the missing-view error.
      return new RoomMoreActionTitleItemBinding((ConstraintLayout) rootView, tvActionTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the NullPointerException
    // message identifies the absent view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
